/*
 * Hosts one menu page chosen by the int extra PAGE. switchContent either puts a fragment into
 * menu_content and sets an action-bar title, or starts another activity. A missing or zero PAGE
 * finishes at once with result 404. A page that yields no fragment, including the two that launch
 * FeedBackActivity or NotifyActivity, finishes with result 0. initActionBar has to run before
 * switchContent, because setTitle writes to menuActionBar.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import com.dralera.android.KemuUtil;
import com.dralera.android.log.AppLogger;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.base.BaseThemeActivity;
import com.dralera.android.fragment.AboutFragment;
import com.dralera.android.fragment.AnalysisFragment;
import com.dralera.android.fragment.ChooseSubjectFragment;
import com.dralera.android.fragment.CourseFragment;
import com.dralera.android.fragment.WebContentFragment;
import com.dralera.android.util.ActionBarHelper;
import com.dralera.android.util.UrlBuilder;
import com.dralera.lib.R;
import com.dralera.android.LibSettings;

public class ShowMenuContent
  extends BaseThemeActivity
{
  private int currentPage = 0;
  private ActionBar menuActionBar;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu_content_frame);
    
    initActionBar();
    currentPage = getIntent().getIntExtra("PAGE", 0);
    if (currentPage == 0) {
        returnPage(404);
        return;
    }
    switchContent(currentPage);
  }
  
  private void initActionBar()
  {
    menuActionBar = getSupportActionBar();
    menuActionBar = ActionBarHelper.setup(this, menuActionBar);
    menuActionBar.show();
  }
  
  private void startAgent()
  {
    Intent intent = new Intent(this, 
      FeedBackActivity.class);
    startActivity(intent);
    setTitle("");
  }
  
  /**
   * Overloads Activity's setTitle for String arguments and writes straight to the support action
   * bar, so it depends on initActionBar having set menuActionBar.
   */
  public void setTitle(String title)
  {
    menuActionBar.setTitle(title);
  }
  
  private void returnPage(int action)
  {
    setResult(action);
    finish();
  }
  
  private void switchContent(int page)
  {
    BaseFragment mFrag = null;
    switch (page)
    {
    case 2: 
      mFrag = new AnalysisFragment();
      setTitle("数据统计");
      break;
    case 6: 
      startAgent();
      AppLogger.logActionEvent("menu", "启动", "意见反馈", 3);
      break;
    case 12: 
      startNotify();
      break;
    default: 
      break;
    case 15: 
      // Page 15 loads the rank page: the stage handler's base URL followed by the built path
      // carrying the current kemu.
      Bundle bundle = new Bundle();
      bundle.putString("tag_url", 
        LibSettings.stageHandler.getBaseUrl() + 
        UrlBuilder.buildUrl("/exer/toprank?kemu=" + 
        KemuUtil.getCurrentKemu()));
      
      mFrag = WebContentFragment.newInstance(bundle);
      setTitle("排行榜");
      break;
    case 18: 
      // Page 18 passes the launching intent's extras straight to the web fragment and takes the
      // title from their "title" entry.
      Bundle extras = getIntent().getExtras();
      mFrag = WebContentFragment.newInstance(extras);
      setTitle(extras.getString("title"));
      break;
    case 17: 
      Bundle options = new Bundle();
      options.putInt("type", 2);
      mFrag = ChooseSubjectFragment.newInstance(options);
      setTitle("错题本");
      break;
    case 13: 
      Bundle op = new Bundle();
      op.putInt("type", 3);
      mFrag = ChooseSubjectFragment.newInstance(op);
      setTitle("练习历史");
      break;
    case 5: 
      Bundle argu = new Bundle();
      argu.putInt("type", 1);
      mFrag = new CourseFragment();
      setTitle("我的收藏");
      break;
    case 9: 
      mFrag = new AboutFragment();
      setTitle("关于");
    }
    // A null fragment means either an unknown page or one that has already started another
    // activity; both finish here with result 0.
    if (mFrag == null) {
      returnPage(0);
    } else {
      replaceFragment(R.id.menu_content, mFrag);
    }
  }
  
  private void startNotify()
  {
    Intent intent = new Intent(this, NotifyActivity.class);
    startActivity(intent);
  }
  
  private void replaceFragment(int id, Fragment fra)
  {
    getSupportFragmentManager().beginTransaction()
      .replace(id, fra)
      .commit();
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The handled id closes the activity, and the event is still passed on to the superclass.
    switch (item.getItemId())
    {
    case 16908332: 
      finish();
      break;
    }
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  public boolean hasFragment()
  {
    return true;
  }
  
  @Override
  public String getPageName()
  {
    return getClass().getSimpleName();
  }
  
  @Override
  public void goBack()
  {
    finish();
  }
  
  @Override
  public boolean getNeedTheme()
  {
    return false;
  }
}
