/*
 * Binds the five views of one answer-list row to a ViewHolder. The adapter runs this once for each
 * newly inflated row and stores the holder as the row's tag.
 */
package com.dormelia.module.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class QuesDetailActivity$AnswerlistAdapter$ViewHolder$$ViewBinder<T extends QuesDetailActivity.AnswerlistAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Only fields are bound here. The row's click listeners are set in getView each time a row is
   * shown. Each lookup throws if the row layout lacks the id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ques_deta_items_date, "field 'mQuesDetaItemsDate'");
    target.mQuesDetaItemsDate = finder.castView(view, R.id.ques_deta_items_date, "field 'mQuesDetaItemsDate'");
    view = finder.findRequiredView(source, R.id.ques_deta_items_content, "field 'mQueDetaItemsContent'");
    target.mQueDetaItemsContent = finder.castView(view, R.id.ques_deta_items_content, "field 'mQueDetaItemsContent'");
    view = finder.findRequiredView(source, R.id.question_voice_imageviewes, "field 'quesVoicImages'");
    target.quesVoicImages = finder.castView(view, R.id.question_voice_imageviewes, "field 'quesVoicImages'");
    view = finder.findRequiredView(source, R.id.question_voice_timesa, "field 'quesVoiceTimes'");
    target.quesVoiceTimes = finder.castView(view, R.id.question_voice_timesa, "field 'quesVoiceTimes'");
    view = finder.findRequiredView(source, R.id.question_imageas, "field 'quesImages1'");
    target.quesImages1 = finder.castView(view, R.id.question_imageas, "field 'quesImages1'");
  }

  /**
   * Clears the five holder fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mQuesDetaItemsDate = null;
    target.mQueDetaItemsContent = null;
    target.quesVoicImages = null;
    target.quesVoiceTimes = null;
    target.quesImages1 = null;
  }
}
