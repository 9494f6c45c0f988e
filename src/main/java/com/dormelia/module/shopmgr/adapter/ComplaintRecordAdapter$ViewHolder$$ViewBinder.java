/*
 * Binds a complaint-record row holder to the ten child views of its layout, and releases them
 * again. bind finds each view by resource id in the source through the finder, casts it to the
 * type of the matching holder field, and stores it there; unbind sets the same fields back to
 * null. ComplaintRecordAdapter.getView triggers bind once per newly inflated row through
 * ButterKnife.bind. After that, the holder is reused for every later position shown in that row.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ComplaintRecordAdapter$ViewHolder$$ViewBinder<T extends ComplaintRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup here is required: findRequiredView raises an error, naming the quoted field, when
   * the source lacks that id. A layout missing one of these ids therefore fails at bind time
   * instead of leaving a null field for getView to hit later. The single view local is reused for
   * each lookup, and castView takes its target type from the field being assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.complaint_body_title_record, "field 'mCombodytitleRecord'");
    target.mCombodytitleRecord = finder.castView(view, R.id.complaint_body_title_record, "field 'mCombodytitleRecord'");
      view = finder.findRequiredView(source, R.id.complaint_body_title_time, "field 'mCombodytitleTime'");
    target.mCombodytitleTime = finder.castView(view, R.id.complaint_body_title_time, "field 'mCombodytitleTime'");
      view = finder.findRequiredView(source, R.id.complaint_body_title_start, "field 'mCombodytitleStart'");
    target.mCombodytitleStart = finder.castView(view, R.id.complaint_body_title_start, "field 'mCombodytitleStart'");
      view = finder.findRequiredView(source, R.id.complaint_body_content_text, "field 'mCombodycontentText'");
    target.mCombodycontentText = finder.castView(view, R.id.complaint_body_content_text, "field 'mCombodycontentText'");
      view = finder.findRequiredView(source, R.id.complaint_body_content_text_imageView1, "field 'mCombodycententImageView1'");
    target.mCombodycententImageView1 = finder.castView(view, R.id.complaint_body_content_text_imageView1, "field 'mCombodycententImageView1'");
      view = finder.findRequiredView(source, R.id.complaint_body_content_text_imageView2, "field 'mCombodycententImageView2'");
    target.mCombodycententImageView2 = finder.castView(view, R.id.complaint_body_content_text_imageView2, "field 'mCombodycententImageView2'");
      view = finder.findRequiredView(source, R.id.complaint_body_content_text_imageView3, "field 'mCombodycententImageView3'");
    target.mCombodycententImageView3 = finder.castView(view, R.id.complaint_body_content_text_imageView3, "field 'mCombodycententImageView3'");
      view = finder.findRequiredView(source, R.id.complaint_body_result, "field 'mCombodyResultRela'");
    target.mCombodyResultRela = finder.castView(view, R.id.complaint_body_result, "field 'mCombodyResultRela'");
      view = finder.findRequiredView(source, R.id.complaint_body_result_deal_with, "field 'mCombodyresultdealWith'");
    target.mCombodyresultdealWith = finder.castView(view, R.id.complaint_body_result_deal_with, "field 'mCombodyresultdealWith'");
      view = finder.findRequiredView(source, R.id.complaint_body_result_instructions, "field 'mCombodyresultInstructions'");
    target.mCombodyresultInstructions = finder.castView(view, R.id.complaint_body_result_instructions, "field 'mCombodyresultInstructions'");
  }

  /**
   * Clears exactly the fields that bind assigns, so the target holds no view references
   * afterwards. Any binding added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mCombodytitleRecord = null;
    target.mCombodytitleTime = null;
    target.mCombodytitleStart = null;
    target.mCombodycontentText = null;
    target.mCombodycententImageView1 = null;
    target.mCombodycententImageView2 = null;
    target.mCombodycententImageView3 = null;
    target.mCombodyResultRela = null;
    target.mCombodyresultdealWith = null;
    target.mCombodyresultInstructions = null;
  }
}
