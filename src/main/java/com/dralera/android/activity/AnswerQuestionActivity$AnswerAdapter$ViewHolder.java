/*
 * Holds the widgets of one answer row so the adapter can rebind data without repeated lookups. The
 * constructor stores the owning adapter and then calls ButterKnife.inject, which fills the
 * annotated fields from the row view; the fields can be used only after the constructor returns.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.widget.TouchHighlightImage;
import com.telvivia.tifenapp.R;

class AnswerQuestionActivity$AnswerAdapter$ViewHolder
{
  @InjectView(R.id.accept)
  Button accept;
  @InjectView(R.id.answercontent)
  TextView answercontent;
  @InjectView(R.id.answerimage)
  TouchHighlightImage answerimage;
  @InjectView(R.id.answertime)
  TextView answertime;
  @InjectView(R.id.headicon)
  ImageView headicon;
  @InjectView(R.id.itemview)
  View itemview;
  @InjectView(R.id.reply)
  TextView reply;
  @InjectView(R.id.solver)
  ImageView solver;
  @InjectView(R.id.username)
  TextView username;
  @InjectView(R.id.zan)
  TextView zan;
  final AnswerQuestionActivity$AnswerAdapter owner;

  public AnswerQuestionActivity$AnswerAdapter$ViewHolder(AnswerQuestionActivity$AnswerAdapter owner, View paramView)
  {
    this.owner = owner;
    // Must receive the already inflated row, and each id annotated above has to exist in that
    // layout or injection fails.
    ButterKnife.inject(this, paramView);
  }
}
