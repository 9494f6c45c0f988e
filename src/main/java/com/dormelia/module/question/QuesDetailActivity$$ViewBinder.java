/*
 * Connects a QuesDetailActivity to the views in its inflated layout. bind stores each view in a
 * field on the target, and unbind clears those fields. Each bind step looks up a required view by
 * id, casts it to the field's declared type and assigns it. For clickable views it then attaches a
 * listener that forwards the click to one of the activity's handler methods. The quoted strings
 * only name the field or method for the error raised when a view is missing or has the wrong type.
 * The activity calls ButterKnife.bind after setContentView, so every id used here must exist in
 * that layout.
 */
package com.dormelia.module.question;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;
import com.dormelia.utils.MediaUtil.QesRecordBtn;

/**
 * The class is generic over T so any subclass of QuesDetailActivity binds through the same code.
 * The target's fields and handlers must not be private, because they are assigned and called
 * directly here.
 */
public class QuesDetailActivity$$ViewBinder<T extends QuesDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call its handlers
   * later. One local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and its message uses the quoted
    // text. castView then converts the view to the field's type, here a TextView, and throws if
    // the view is not one.
    view = finder.findRequiredView(source, R.id.ques_detail_carName, "field 'mQuesCarName'");
    target.mQuesCarName = finder.castView(view, R.id.ques_detail_carName, "field 'mQuesCarName'");
    view = finder.findRequiredView(source, R.id.ques_detail_date, "field 'mQuesDetailDate'");
    target.mQuesDetailDate = finder.castView(view, R.id.ques_detail_date, "field 'mQuesDetailDate'");
    view = finder.findRequiredView(source, R.id.ques_detail_content, "field 'mQuesDetailContent'");
    target.mQuesDetailContent = finder.castView(view, R.id.ques_detail_content, "field 'mQuesDetailContent'");
    view = finder.findRequiredView(source, R.id.ques_detail_list, "field 'mQuesDetailListVeiw'");
    target.mQuesDetailListVeiw = finder.castView(view, R.id.ques_detail_list, "field 'mQuesDetailListVeiw'");
    // All three question images share the handler mImagesCK, which tells them apart by the clicked
    // view's id and opens the gallery at that image.
    view = finder.findRequiredView(source, R.id.question_image1, "field 'mQuestionImages1' and method 'mImagesCK'");
    target.mQuestionImages1 = finder.castView(view, R.id.question_image1, "field 'mQuestionImages1'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, so a quick double tap calls doClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mImagesCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.question_image2, "field 'mQuestionImages2' and method 'mImagesCK'");
    target.mQuestionImages2 = finder.castView(view, R.id.question_image2, "field 'mQuestionImages2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mImagesCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.question_image3, "field 'mQuestionImages3' and method 'mImagesCK'");
    target.mQuestionImages3 = finder.castView(view, R.id.question_image3, "field 'mQuestionImages3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mImagesCK(p0);
        }
      });
    // DtailButtonCK either opens chat or shows the reply input, depending on how many replies the
    // question already has.
    view = finder.findRequiredView(source, R.id.ques_detail_Button, "field 'mQues_detailButton' and method 'DtailButtonCK'");
    target.mQues_detailButton = finder.castView(view, R.id.ques_detail_Button, "field 'mQues_detailButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.DtailButtonCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ques_detail_tockLayout, "field 'mQuesTockLayout'");
    target.mQuesTockLayout = finder.castView(view, R.id.ques_detail_tockLayout, "field 'mQuesTockLayout'");
    view = finder.findRequiredView(source, R.id.question_fila, "field 'mQuestuionFila'");
    target.mQuestuionFila = finder.castView(view, R.id.question_fila, "field 'mQuestuionFila'");
    // A tap on this view switches between voice input and text input through SwithcImageCK.
    view = finder.findRequiredView(source, R.id.switch_images, "field 'mSwitchImage' and method 'SwithcImageCK'");
    target.mSwitchImage = finder.castView(view, R.id.switch_images, "field 'mSwitchImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.SwithcImageCK(p0);
        }
      });
    // Only the field is bound for the record button. Its press and record callbacks are attached
    // in the activity's setLinearKeyListener.
    view = finder.findRequiredView(source, R.id.question_details_voice_button, "field 'mQuestionDetailVoiceButton'");
    target.mQuestionDetailVoiceButton = finder.castView(view, R.id.question_details_voice_button, "field 'mQuestionDetailVoiceButton'");
    // mQuestionEditView is declared as a plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.question_edit_view, "field 'mQuestionEditView'");
    target.mQuestionEditView = view;
    // The text field is bound both as a field and as a click target. Its text watcher is added
    // separately in the activity.
    view = finder.findRequiredView(source, R.id.question_edit, "field 'mQuestionedit' and method 'mEditextCK'");
    target.mQuestionedit = finder.castView(view, R.id.question_edit, "field 'mQuestionedit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mEditextCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_question_ask, "field 'mEditLay'");
    target.mEditLay = finder.castView(view, R.id.my_question_ask, "field 'mEditLay'");
    view = finder.findRequiredView(source, R.id.question_bar, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.question_bar, "field 'mMainView'");
    // The switch icon calls SwitchCK, which shows the text row and opens or hides the keyboard
    // depending on mIskeyboard.
    view = finder.findRequiredView(source, R.id.question_switch, "field 'mQuestionSwitch' and method 'SwitchCK'");
    target.mQuestionSwitch = finder.castView(view, R.id.question_switch, "field 'mQuestionSwitch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.SwitchCK(p0);
        }
      });
    // The send button is visible only while the text field holds text, as set by the activity's
    // text watcher.
    view = finder.findRequiredView(source, R.id.chat_send_btn, "field 'mChat_send_btn' and method 'ChatSendBtnCK'");
    target.mChat_send_btn = finder.castView(view, R.id.chat_send_btn, "field 'mChat_send_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ChatSendBtnCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.question_tocking_imageView, "field 'mQuetionTockingImage'");
    target.mQuetionTockingImage = finder.castView(view, R.id.question_tocking_imageView, "field 'mQuetionTockingImage'");
    view = finder.findRequiredView(source, R.id.nickCartype_text, "field 'mNickCarType'");
    target.mNickCarType = finder.castView(view, R.id.nickCartype_text, "field 'mNickCarType'");
    view = finder.findRequiredView(source, R.id.imgv_question_head, "field 'mIconImage'");
    target.mIconImage = finder.castView(view, R.id.imgv_question_head, "field 'mIconImage'");
    // A tap on the header voice icon calls VoiceCK, which plays the question's own recording.
    view = finder.findRequiredView(source, R.id.question_voice_imageview, "field 'mQuesVoiceimg' and method 'VoiceCK'");
    target.mQuesVoiceimg = finder.castView(view, R.id.question_voice_imageview, "field 'mQuesVoiceimg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.VoiceCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.question_voice_times, "field 'mQuesvoiceTime'");
    target.mQuesvoiceTime = finder.castView(view, R.id.question_voice_times, "field 'mQuesvoiceTime'");
    view = finder.findRequiredView(source, R.id.ques_detail_scro, "field 'mQuesDatilScrc'");
    target.mQuesDatilScrc = finder.castView(view, R.id.ques_detail_scro, "field 'mQuesDatilScrc'");
    view = finder.findRequiredView(source, R.id.question_tocking_voices_times, "field 'mQuestionTockingVoiceTimes'");
    target.mQuestionTockingVoiceTimes = finder.castView(view, R.id.question_tocking_voices_times, "field 'mQuestionTockingVoiceTimes'");
    view = finder.findRequiredView(source, R.id.quest_dowm_buju, "field 'mQuestionDowmBuju'");
    target.mQuestionDowmBuju = finder.castView(view, R.id.quest_dowm_buju, "field 'mQuestionDowmBuju'");
    // The last three ids bind click handlers only. No field holds these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ques_detail_maintenance, "method 'mDetailMaintenanceCK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mDetailMaintenanceCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.question_image_send, "method 'mQuestionImageSendCK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mQuestionImageSendCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ques_detail_im, "method 'QuesDetaIMCK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.QuesDetaIMCK(p0);
        }
      });
  }

  /**
   * Nulls each of the 26 fields that bind assigned, so the target no longer holds these views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mQuesCarName = null;
    target.mQuesDetailDate = null;
    target.mQuesDetailContent = null;
    target.mQuesDetailListVeiw = null;
    target.mQuestionImages1 = null;
    target.mQuestionImages2 = null;
    target.mQuestionImages3 = null;
    target.mQues_detailButton = null;
    target.mQuesTockLayout = null;
    target.mQuestuionFila = null;
    target.mSwitchImage = null;
    target.mQuestionDetailVoiceButton = null;
    target.mQuestionEditView = null;
    target.mQuestionedit = null;
    target.mEditLay = null;
    target.mMainView = null;
    target.mQuestionSwitch = null;
    target.mChat_send_btn = null;
    target.mQuetionTockingImage = null;
    target.mNickCarType = null;
    target.mIconImage = null;
    target.mQuesVoiceimg = null;
    target.mQuesvoiceTime = null;
    target.mQuesDatilScrc = null;
    target.mQuestionTockingVoiceTimes = null;
    target.mQuestionDowmBuju = null;
  }
}
