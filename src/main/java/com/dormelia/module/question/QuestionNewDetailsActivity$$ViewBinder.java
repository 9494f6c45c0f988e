/*
 * Connects the details screen's fields and click handlers to the views of its layout, in the form
 * ButterKnife's ViewBinder interface expects. bind goes through the ids one by one. For each id it
 * looks the view up through the given Finder, casts it to the field's type and stores it on the
 * target. For the ids that have handlers it also installs a debouncing click listener that calls
 * the target's method. unbind later clears the same fields. The activity calls ButterKnife.bind
 * right after setContentView, so every lookup here runs against an already inflated layout.
 */
package com.dormelia.module.question;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnetec.widget.RecordProgressBar;
import com.dormelia.shop.R;
import com.dormelia.utils.MediaUtil.ChatRecordBtn;

public class QuestionNewDetailsActivity$$ViewBinder<T extends QuestionNewDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, so a missing view stops binding
   * at that point and leaves every field after it null. The quoted text names the field and, where
   * there is one, the handler. It is used only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener reads target rather than view, so the
    // reuse never changes which handler a click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.solve_listview_type, "field 'mSolveListViewType'");
    // castView casts to the declared type of mSolveListViewType. If a view's class changes in the
    // layout but the field type does not, binding fails here rather than at first use.
    target.mSolveListViewType = finder.castView(view, R.id.solve_listview_type, "field 'mSolveListViewType'");
    view = finder.findRequiredView(source, R.id.solve_listview_car_title, "field 'mSolveCarTitle'");
    target.mSolveCarTitle = finder.castView(view, R.id.solve_listview_car_title, "field 'mSolveCarTitle'");
    view = finder.findRequiredView(source, R.id.solve_listview_static, "field 'mSolveStatic'");
    target.mSolveStatic = finder.castView(view, R.id.solve_listview_static, "field 'mSolveStatic'");
    view = finder.findRequiredView(source, R.id.solve_listview_time, "field 'mSolveTimes'");
    target.mSolveTimes = finder.castView(view, R.id.solve_listview_time, "field 'mSolveTimes'");
    view = finder.findRequiredView(source, R.id.solve_packet_images, "field 'mSolvePacketImages'");
    target.mSolvePacketImages = finder.castView(view, R.id.solve_packet_images, "field 'mSolvePacketImages'");
    view = finder.findRequiredView(source, R.id.solve_voice_images_anm, "field 'mSolveVoiceImageAnm'");
    target.mSolveVoiceImageAnm = finder.castView(view, R.id.solve_voice_images_anm, "field 'mSolveVoiceImageAnm'");
    view = finder.findRequiredView(source, R.id.solve_voice_times, "field 'mSolveVoiceTimes'");
    target.mSolveVoiceTimes = finder.castView(view, R.id.solve_voice_times, "field 'mSolveVoiceTimes'");
    view = finder.findRequiredView(source, R.id.solve_gv, "field 'mImgGv'");
    target.mImgGv = finder.castView(view, R.id.solve_gv, "field 'mImgGv'");
    view = finder.findRequiredView(source, R.id.solve_number_question, "field 'mSolveNumberQuestion'");
    target.mSolveNumberQuestion = finder.castView(view, R.id.solve_number_question, "field 'mSolveNumberQuestion'");
    view = finder.findRequiredView(source, R.id.solve_price_monery, "field 'mSolvePriceMoney'");
    target.mSolvePriceMoney = finder.castView(view, R.id.solve_price_monery, "field 'mSolvePriceMoney'");
    view = finder.findRequiredView(source, R.id.question_voice_layout, "field 'mVoiceQuestionLayout'");
    target.mVoiceQuestionLayout = finder.castView(view, R.id.question_voice_layout, "field 'mVoiceQuestionLayout'");
    view = finder.findRequiredView(source, R.id.solve_message_content, "field 'mTv_questionText'");
    target.mTv_questionText = finder.castView(view, R.id.solve_message_content, "field 'mTv_questionText'");
    view = finder.findRequiredView(source, R.id.question_tocking_imageView, "field 'mQuestionRecordingImages'");
    target.mQuestionRecordingImages = finder.castView(view, R.id.question_tocking_imageView, "field 'mQuestionRecordingImages'");
    view = finder.findRequiredView(source, R.id.solve_question_reply, "field 'mSolveQuestionReply'");
    target.mSolveQuestionReply = finder.castView(view, R.id.solve_question_reply, "field 'mSolveQuestionReply'");
    view = finder.findRequiredView(source, R.id.solve_details_voice, "field 'mVoiceReplyLayout'");
    target.mVoiceReplyLayout = finder.castView(view, R.id.solve_details_voice, "field 'mVoiceReplyLayout'");
    view = finder.findRequiredView(source, R.id.text_reply_content, "field 'text_reply_content'");
    target.text_reply_content = finder.castView(view, R.id.text_reply_content, "field 'text_reply_content'");
    view = finder.findRequiredView(source, R.id.solve_question_detail_bottom_Lin, "field 'mSolveQuestionDetailButtonLin'");
    target.mSolveQuestionDetailButtonLin = finder.castView(view, R.id.solve_question_detail_bottom_Lin, "field 'mSolveQuestionDetailButtonLin'");
    // This id both fills a field and gets a click handler, which is why its description names
    // both. The listener set next goes on the same view instance that was just stored in
    // tv_toReply.
    view = finder.findRequiredView(source, R.id.solve_question_detail_Continue, "field 'tv_toReply' and method 'onContinueCK'");
    target.tv_toReply = finder.castView(view, R.id.solve_question_detail_Continue, "field 'tv_toReply'");
    // ButterKnife's debouncing listener uses one flag shared by every such listener. A second tap
    // on this or any other debounced view is dropped until the reset posted after the first tap
    // has run, so a fast double tap reaches onContinueCK once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContinueCK(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_maintenance_state, "field 'tv_maintenance_state'");
    target.tv_maintenance_state = finder.castView(view, R.id.tv_maintenance_state, "field 'tv_maintenance_state'");
    // Same pattern as the continue button: the field is stored, then the same view gets a
    // debounced call to maintenanceClick.
    view = finder.findRequiredView(source, R.id.tv_make_maintenance, "field 'tv_make_maintenance' and method 'maintenanceClick'");
    target.tv_make_maintenance = finder.castView(view, R.id.tv_make_maintenance, "field 'tv_make_maintenance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.maintenanceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_send_reply, "field 'layout_send_reply'");
    target.layout_send_reply = finder.castView(view, R.id.layout_send_reply, "field 'layout_send_reply'");
    // The mode icon is both stored and clickable. onSwithReplyModeCK swaps this image between
    // keyboard and speech icons as the mode toggles.
    view = finder.findRequiredView(source, R.id.img_reply_mode, "field 'img_reply_mode' and method 'onSwithReplyModeCK'");
    target.img_reply_mode = finder.castView(view, R.id.img_reply_mode, "field 'img_reply_mode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSwithReplyModeCK(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sendmessage, "field 'et_sendmessage'");
    target.et_sendmessage = finder.castView(view, R.id.et_sendmessage, "field 'et_sendmessage'");
    // The send button is stored so the activity can show or hide it when the reply mode changes.
    // Its click goes to onTextReplyCK.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onTextReplyCK'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextReplyCK(p0);
      }
    });
    // Cast to ChatRecordBtn. The activity installs its record listener on this field in
    // initVoiceBtuuon, which only works because bind has already filled it.
    view = finder.findRequiredView(source, R.id.question_details_new_voice_images, "field 'mQuestionDetailsNewVoiceBtn'");
    target.mQuestionDetailsNewVoiceBtn = finder.castView(view, R.id.question_details_new_voice_images, "field 'mQuestionDetailsNewVoiceBtn'");
    view = finder.findRequiredView(source, R.id.solve_details_top_images, "field 'mSolveDetailsStoreImages'");
    target.mSolveDetailsStoreImages = finder.castView(view, R.id.solve_details_top_images, "field 'mSolveDetailsStoreImages'");
    view = finder.findRequiredView(source, R.id.solve_details_title_name, "field 'mSolveDetailTitleName'");
    target.mSolveDetailTitleName = finder.castView(view, R.id.solve_details_title_name, "field 'mSolveDetailTitleName'");
    view = finder.findRequiredView(source, R.id.solve_details_message, "field 'mSolveDetailsMessage'");
    target.mSolveDetailsMessage = finder.castView(view, R.id.solve_details_message, "field 'mSolveDetailsMessage'");
    view = finder.findRequiredView(source, R.id.solve_question_details_shijian, "field 'mSolveQuestionDetailsTimes'");
    target.mSolveQuestionDetailsTimes = finder.castView(view, R.id.solve_question_details_shijian, "field 'mSolveQuestionDetailsTimes'");
    view = finder.findRequiredView(source, R.id.solve_voice_details_images_anm, "field 'mSolveVoiceDetailsImagesAnm'");
    target.mSolveVoiceDetailsImagesAnm = finder.castView(view, R.id.solve_voice_details_images_anm, "field 'mSolveVoiceDetailsImagesAnm'");
    view = finder.findRequiredView(source, R.id.solve_details_caina, "field 'tv_isAccept'");
    target.tv_isAccept = finder.castView(view, R.id.solve_details_caina, "field 'tv_isAccept'");
    view = finder.findRequiredView(source, R.id.solve_voice_details_times, "field 'mSolveVoiceDetailsTimes'");
    target.mSolveVoiceDetailsTimes = finder.castView(view, R.id.solve_voice_details_times, "field 'mSolveVoiceDetailsTimes'");
    view = finder.findRequiredView(source, R.id.solve_details_types, "field 'mSolveDetailsType'");
    target.mSolveDetailsType = finder.castView(view, R.id.solve_details_types, "field 'mSolveDetailsType'");
    view = finder.findRequiredView(source, R.id.solve_question_details_layout, "field 'mSolveQuestionDetailsLayouts'");
    target.mSolveQuestionDetailsLayouts = finder.castView(view, R.id.solve_question_details_layout, "field 'mSolveQuestionDetailsLayouts'");
    // These two ids come from the com.zalnetec resources. Their views must still be in this
    // activity's layout, or the lookup throws.
    view = finder.findRequiredView(source, com.zalnetec.R.id.imgv_pop_record_anm, "field 'mImgRecordAnm'");
    target.mImgRecordAnm = finder.castView(view, com.zalnetec.R.id.imgv_pop_record_anm, "field 'mImgRecordAnm'");
    view = finder.findRequiredView(source, com.zalnetec.R.id.pb_pop_record_progress, "field 'mPbRecord'");
    target.mPbRecord = finder.castView(view, com.zalnetec.R.id.pb_pop_record_progress, "field 'mPbRecord'");
    // The field is declared as a plain View, so no cast is needed and any view class under this id
    // is accepted.
    view = finder.findRequiredView(source, R.id.layout_hourglass, "field 'layout_hourglass'");
    target.layout_hourglass = view;
    view = finder.findRequiredView(source, R.id.img_hourglass, "field 'img_hourglass'");
    target.img_hourglass = finder.castView(view, R.id.img_hourglass, "field 'img_hourglass'");
    // The next four ids only receive click handlers and have no field, so the view is looked up
    // for its listener and not stored.
    view = finder.findRequiredView(source, R.id.solve_details_phone2, "method 'QuesPhoneCK2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.QuesPhoneCK2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.solve_voice_images, "method 'onVoiceCK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVoiceCK(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.solve_voice_details_images, "method 'onVoiceDetailsCK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVoiceDetailsCK(p0);
      }
    });
    // Last lookup. Switching the bottom bar back to the button row goes through onBottomSwithCK.
    view = finder.findRequiredView(source, R.id.img_swithmeau, "method 'onBottomSwithCK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBottomSwithCK(p0);
      }
    });
  }

  /**
   * Clears every field that bind stored, in the same order, so the activity does not keep
   * references to its views. The listeners attached in bind stay on their views, and the four ids
   * that only got handlers have no field to clear.
   */
  @Override public void unbind(T target) {
    target.mSolveListViewType = null;
    target.mSolveCarTitle = null;
    target.mSolveStatic = null;
    target.mSolveTimes = null;
    target.mSolvePacketImages = null;
    target.mSolveVoiceImageAnm = null;
    target.mSolveVoiceTimes = null;
    target.mImgGv = null;
    target.mSolveNumberQuestion = null;
    target.mSolvePriceMoney = null;
    target.mVoiceQuestionLayout = null;
    target.mTv_questionText = null;
    target.mQuestionRecordingImages = null;
    target.mSolveQuestionReply = null;
    target.mVoiceReplyLayout = null;
    target.text_reply_content = null;
    target.mSolveQuestionDetailButtonLin = null;
    target.tv_toReply = null;
    target.tv_maintenance_state = null;
    target.tv_make_maintenance = null;
    target.layout_send_reply = null;
    target.img_reply_mode = null;
    target.et_sendmessage = null;
    target.btn_send = null;
    target.mQuestionDetailsNewVoiceBtn = null;
    target.mSolveDetailsStoreImages = null;
    target.mSolveDetailTitleName = null;
    target.mSolveDetailsMessage = null;
    target.mSolveQuestionDetailsTimes = null;
    target.mSolveVoiceDetailsImagesAnm = null;
    target.tv_isAccept = null;
    target.mSolveVoiceDetailsTimes = null;
    target.mSolveDetailsType = null;
    target.mSolveQuestionDetailsLayouts = null;
    target.mImgRecordAnm = null;
    target.mPbRecord = null;
    target.layout_hourglass = null;
    target.img_hourglass = null;
  }
}
