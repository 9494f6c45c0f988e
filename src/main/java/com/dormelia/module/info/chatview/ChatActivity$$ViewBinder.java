/*
 * Binds the chat screen's header, voice and record-popup views by id onto the matching fields of a
 * ChatActivity, and routes clicks on the delete icon and voice bubble to that activity's handlers.
 * bind must run after the layout is set, and unbind clears the fields again.
 */
package com.dormelia.module.info.chatview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is first looked up with findRequiredView, which throws if the id is absent from
   * source, and then cast to the field's declared type by castView; the quoted description names
   * the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same two-step pattern, so adding a bound view means adding one
    // lookup and one cast here and one null assignment in unbind.
    view = finder.findRequiredView(source, R.id.lyt_chat_qes, "field 'mLytQes'");
    target.mLytQes = finder.castView(view, R.id.lyt_chat_qes, "field 'mLytQes'");
    view = finder.findRequiredView(source, R.id.tv_chat_qes_servicename, "field 'mTvServiceName'");
    target.mTvServiceName = finder.castView(view, R.id.tv_chat_qes_servicename, "field 'mTvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_chat_qes_carname, "field 'mTvCarName'");
    target.mTvCarName = finder.castView(view, R.id.tv_chat_qes_carname, "field 'mTvCarName'");
    view = finder.findRequiredView(source, R.id.tv_chat_qes_time, "field 'mTvQesTime'");
    target.mTvQesTime = finder.castView(view, R.id.tv_chat_qes_time, "field 'mTvQesTime'");
    view = finder.findRequiredView(source, R.id.tv_chat_qes_money, "field 'mTvQesMoney'");
    target.mTvQesMoney = finder.castView(view, R.id.tv_chat_qes_money, "field 'mTvQesMoney'");
    view = finder.findRequiredView(source, R.id.iv_chat_qes_head, "field 'mIvQesHead'");
    target.mIvQesHead = finder.castView(view, R.id.iv_chat_qes_head, "field 'mIvQesHead'");
    view = finder.findRequiredView(source, R.id.iv_chat_qes_voice, "field 'mIvQesVoice'");
    target.mIvQesVoice = finder.castView(view, R.id.iv_chat_qes_voice, "field 'mIvQesVoice'");
    view = finder.findRequiredView(source, R.id.tv_chat_qes_voicelen, "field 'mTvVoiceLen'");
    target.mTvVoiceLen = finder.castView(view, R.id.tv_chat_qes_voicelen, "field 'mTvVoiceLen'");
    view = finder.findRequiredView(source, R.id.tv_chat_qes_content, "field 'mTvQesContent'");
    target.mTvQesContent = finder.castView(view, R.id.tv_chat_qes_content, "field 'mTvQesContent'");
    view = finder.findRequiredView(source, R.id.lyt_chat_qes_voice, "field 'mLytQesVoice'");
    target.mLytQesVoice = finder.castView(view, R.id.lyt_chat_qes_voice, "field 'mLytQesVoice'");
    view = finder.findRequiredView(source, R.id.lyt_record_pop, "field 'mLytRecordPop'");
    target.mLytRecordPop = finder.castView(view, R.id.lyt_record_pop, "field 'mLytRecordPop'");
    // These ids come from the com.zalnetec resources, so activity_chat must include that library's
    // record pop views.
    view = finder.findRequiredView(source, com.zalnetec.R.id.imgv_pop_record_anm, "field 'mImgvRecordPop'");
    target.mImgvRecordPop = finder.castView(view, com.zalnetec.R.id.imgv_pop_record_anm, "field 'mImgvRecordPop'");
    view = finder.findRequiredView(source, com.zalnetec.R.id.pb_pop_record_progress, "field 'mRecordProgressBar'");
    target.mRecordProgressBar = finder.castView(view, com.zalnetec.R.id.pb_pop_record_progress, "field 'mRecordProgressBar'");
    // Method bindings only attach listeners and assign no field, so unbind has nothing to reset
    // for them.
    view = finder.findRequiredView(source, R.id.iv_chat_qes_delete, "method 'clickQesDelete'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap calls clickQesDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickQesDelete(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_chat_qes_bub, "method 'clickQesVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickQesVoice(p0);
      }
    });
  }

  /**
   * Nulls all thirteen bound fields so the activity stops referencing its views; it does not
   * detach the two click listeners.
   */
  @Override public void unbind(T target) {
    target.mLytQes = null;
    target.mTvServiceName = null;
    target.mTvCarName = null;
    target.mTvQesTime = null;
    target.mTvQesMoney = null;
    target.mIvQesHead = null;
    target.mIvQesVoice = null;
    target.mTvVoiceLen = null;
    target.mTvQesContent = null;
    target.mLytQesVoice = null;
    target.mLytRecordPop = null;
    target.mImgvRecordPop = null;
    target.mRecordProgressBar = null;
  }
}
