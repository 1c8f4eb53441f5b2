/*
 * An exercise screen that first prepares test data on AppContext, then loads app/test.html with an
 * empty title.
 */
package com.dralera.android.activity;

import com.dralera.android.AppContext;
import com.dralera.android.base.BaseExerciseActivity;

public class TestActivity
  extends BaseExerciseActivity
{
  @Override
  public String initLoadingPage()
  {
    AppContext.appData.initTestData();
    return "app/test.html";
  }
  
  @Override
  public String initTitle()
  {
    return "";
  }
  
  @Override
  public String getActivityName()
  {
    return "Exercise";
  }
}
