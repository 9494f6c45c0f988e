/*
 * Connects the detail screen's layout to ServiceMaintenanceDetailActivity. bind looks up each view
 * by resource id in the given source, casts it to the type of the matching field and stores it
 * there. unbind sets the same fields back to null. Six of the views also get a debouncing click
 * listener that passes the clicked view to the activity's ImageViewPoto, which tells them apart by
 * id. bind must run after the layout is inflated so that every id exists.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity. The fields it assigns
 * are package-private, so this class has to be in the activity's package.
 */
public class ServiceMaintenanceDetailActivity$$ViewBinder<T extends ServiceMaintenanceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern. findRequiredView throws an exception naming the quoted
   * field if the id is missing from source. castView throws the same way if the view is not of the
   * field's type. So a layout edit that drops or retypes a view fails when the screen is bound,
   * not later when the field is used.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each lookup overwrites it before the next field is bound.
    View view;
    view = finder.findRequiredView(source, R.id.service_tenance_detail_complaint_record_time, "field 'mMDetailRecordTime'");
    target.mMDetailRecordTime = finder.castView(view, R.id.service_tenance_detail_complaint_record_time, "field 'mMDetailRecordTime'");
    view = finder.findRequiredView(source, R.id.service_tenance_detail_complaint_state, "field 'mMDetailComplaintState'");
    target.mMDetailComplaintState = finder.castView(view, R.id.service_tenance_detail_complaint_state, "field 'mMDetailComplaintState'");
    view = finder.findRequiredView(source, R.id.service_tenance_detail_complaint_content, "field 'mMDetailComplaintContent'");
    target.mMDetailComplaintContent = finder.castView(view, R.id.service_tenance_detail_complaint_content, "field 'mMDetailComplaintContent'");
    view = finder.findRequiredView(source, R.id.service_tenance_detail_complaint_image_text, "field 'mMDetailContentImage'");
    target.mMDetailContentImage = finder.castView(view, R.id.service_tenance_detail_complaint_image_text, "field 'mMDetailContentImage'");
    // The description names both the field and ImageViewPoto because this view is bound twice: to
    // a field and to a click handler.
    view = finder.findRequiredView(source, R.id.complaint_body_content_text_imageView1, "field 'mMDetailContentImageView1' and method 'ImageViewPoto'");
    target.mMDetailContentImageView1 = finder.castView(view, R.id.complaint_body_content_text_imageView1, "field 'mMDetailContentImageView1'");
    // DebouncingOnClickListener lets only one click through until the main thread runs its next
    // pass, so a double tap on a picture does not open the gallery twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The raw view is passed on, and ImageViewPoto reads its id to choose the action, so all
          // six listeners can share one method.
          target.ImageViewPoto(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.complaint_body_content_text_imageView2, "field 'mMDetailContentImageView2' and method 'ImageViewPoto'");
    target.mMDetailContentImageView2 = finder.castView(view, R.id.complaint_body_content_text_imageView2, "field 'mMDetailContentImageView2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ImageViewPoto(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.complaint_body_content_text_imageView3, "field 'mMDetailContentImageView3' and method 'ImageViewPoto'");
    target.mMDetailContentImageView3 = finder.castView(view, R.id.complaint_body_content_text_imageView3, "field 'mMDetailContentImageView3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ImageViewPoto(p0);
        }
      });
    // Complaint result heading and text. The activity relabels or hides both depending on whether
    // a complaint has a compensation amount or follow-up content.
    view = finder.findRequiredView(source, R.id.service_tenance_detail_complaint_result_text, "field 'mMDetailComplaintResultText'");
    target.mMDetailComplaintResultText = finder.castView(view, R.id.service_tenance_detail_complaint_result_text, "field 'mMDetailComplaintResultText'");
    view = finder.findRequiredView(source, R.id.service_tenance_detail_complaint_result, "field 'mMDetailComplaintResult'");
    target.mMDetailComplaintResult = finder.castView(view, R.id.service_tenance_detail_complaint_result, "field 'mMDetailComplaintResult'");
    view = finder.findRequiredView(source, R.id.service_tenance_detail_complaint_record, "field 'mMDetailComplaintRecord'");
    target.mMDetailComplaintRecord = finder.castView(view, R.id.service_tenance_detail_complaint_record, "field 'mMDetailComplaintRecord'");
    view = finder.findRequiredView(source, R.id.order_number_text, "field 'order_number_text'");
    target.order_number_text = finder.castView(view, R.id.order_number_text, "field 'order_number_text'");
    view = finder.findRequiredView(source, R.id.order_state_text, "field 'order_state_text'");
    target.order_state_text = finder.castView(view, R.id.order_state_text, "field 'order_state_text'");
    view = finder.findRequiredView(source, R.id.order_tip_text, "field 'order_tip_text'");
    target.order_tip_text = finder.castView(view, R.id.order_tip_text, "field 'order_tip_text'");
    // The QR code image goes to the same handler, whose order_code_image case opens the enlarged
    // code dialog.
    view = finder.findRequiredView(source, R.id.order_code_image, "field 'order_code_image' and method 'ImageViewPoto'");
    target.order_code_image = finder.castView(view, R.id.order_code_image, "field 'order_code_image'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ImageViewPoto(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_multiInfos, "field 'order_multiInfos'");
    target.order_multiInfos = finder.castView(view, R.id.order_multiInfos, "field 'order_multiInfos'");
    // No castView here because the field is declared as plain View, which matches whatever widget
    // type the layout uses for this id.
    view = finder.findRequiredView(source, R.id.order_operate_layout, "field 'order_operate_layout'");
    target.order_operate_layout = view;
    // The edit and send buttons share ImageViewPoto with the pictures. The handler sends
    // editorder_text to a status re-check and send2owner_text to either the finish confirmation or
    // the chat hand-off.
    view = finder.findRequiredView(source, R.id.editorder_text, "field 'editorder_text' and method 'ImageViewPoto'");
    target.editorder_text = finder.castView(view, R.id.editorder_text, "field 'editorder_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ImageViewPoto(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.send2owner_text, "field 'send2owner_text' and method 'ImageViewPoto'");
    target.send2owner_text = finder.castView(view, R.id.send2owner_text, "field 'send2owner_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ImageViewPoto(p0);
        }
      });
    // Parts count and parts price fields, filled by addData only when the order has parts.
    view = finder.findRequiredView(source, R.id.maintenance_detail_number, "field 'mMDetailNumber'");
    target.mMDetailNumber = finder.castView(view, R.id.maintenance_detail_number, "field 'mMDetailNumber'");
    view = finder.findRequiredView(source, R.id.maintenance_detalis_totalprice, "field 'mMDetailTotalPrice'");
    target.mMDetailTotalPrice = finder.castView(view, R.id.maintenance_detalis_totalprice, "field 'mMDetailTotalPrice'");
    view = finder.findRequiredView(source, R.id.service_merchants_name, "field 'mMDetailStore'");
    target.mMDetailStore = finder.castView(view, R.id.service_merchants_name, "field 'mMDetailStore'");
    view = finder.findRequiredView(source, R.id.order_timeprice_text, "field 'order_timeprice_text'");
    target.order_timeprice_text = finder.castView(view, R.id.order_timeprice_text, "field 'order_timeprice_text'");
    view = finder.findRequiredView(source, R.id.service_maintenance_details_AllPrice, "field 'mMDetailAllPrice'");
    target.mMDetailAllPrice = finder.castView(view, R.id.service_maintenance_details_AllPrice, "field 'mMDetailAllPrice'");
    // Only the WebView reference is stored here; the activity loads the parts table HTML into it
    // later.
    view = finder.findRequiredView(source, R.id.order_partlist_web, "field 'order_partlist_web'");
    target.order_partlist_web = finder.castView(view, R.id.order_partlist_web, "field 'order_partlist_web'");
    // The countdown container and its four text fields are filled by the activity's timer, and
    // only for status 4.
    view = finder.findRequiredView(source, R.id.order_detail_endTime, "field 'mMDetailEndTime'");
    target.mMDetailEndTime = finder.castView(view, R.id.order_detail_endTime, "field 'mMDetailEndTime'");
    view = finder.findRequiredView(source, R.id.order_detail_endTime_day, "field 'mMDetailEndTimeDay'");
    target.mMDetailEndTimeDay = finder.castView(view, R.id.order_detail_endTime_day, "field 'mMDetailEndTimeDay'");
    view = finder.findRequiredView(source, R.id.order_detail_endTime_hour, "field 'mMDeailEndTimeHour'");
    target.mMDeailEndTimeHour = finder.castView(view, R.id.order_detail_endTime_hour, "field 'mMDeailEndTimeHour'");
    view = finder.findRequiredView(source, R.id.order_detail_endTime_min, "field 'mMDeailEndTimeMin'");
    target.mMDeailEndTimeMin = finder.castView(view, R.id.order_detail_endTime_min, "field 'mMDeailEndTimeMin'");
    view = finder.findRequiredView(source, R.id.order_detail_endTime_s, "field 'mMDetailEndTimeS'");
    target.mMDetailEndTimeS = finder.castView(view, R.id.order_detail_endTime_s, "field 'mMDetailEndTimeS'");
    // Empty-state label and parts-list bar. The activity shows one or the other depending on
    // whether any parts came back.
    view = finder.findRequiredView(source, R.id.service_maintenance_no_data_title, "field 'mServiceMaintenanceNoDataTitle'");
    target.mServiceMaintenanceNoDataTitle = finder.castView(view, R.id.service_maintenance_no_data_title, "field 'mServiceMaintenanceNoDataTitle'");
    view = finder.findRequiredView(source, R.id.service_maintenance_lising_bottms, "field 'mServiceMaintenaceLising'");
    target.mServiceMaintenaceLising = finder.castView(view, R.id.service_maintenance_lising_bottms, "field 'mServiceMaintenaceLising'");
  }

  /**
   * Clears every field set in bind, so the activity keeps no view references through them. The
   * views themselves and their listeners are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.mMDetailRecordTime = null;
    target.mMDetailComplaintState = null;
    target.mMDetailComplaintContent = null;
    target.mMDetailContentImage = null;
    target.mMDetailContentImageView1 = null;
    target.mMDetailContentImageView2 = null;
    target.mMDetailContentImageView3 = null;
    target.mMDetailComplaintResultText = null;
    target.mMDetailComplaintResult = null;
    target.mMDetailComplaintRecord = null;
    target.order_number_text = null;
    target.order_state_text = null;
    target.order_tip_text = null;
    target.order_code_image = null;
    target.order_multiInfos = null;
    target.order_operate_layout = null;
    target.editorder_text = null;
    target.send2owner_text = null;
    target.mMDetailNumber = null;
    target.mMDetailTotalPrice = null;
    target.mMDetailStore = null;
    target.order_timeprice_text = null;
    target.mMDetailAllPrice = null;
    target.order_partlist_web = null;
    target.mMDetailEndTime = null;
    target.mMDetailEndTimeDay = null;
    target.mMDeailEndTimeHour = null;
    target.mMDeailEndTimeMin = null;
    target.mMDetailEndTimeS = null;
    target.mServiceMaintenanceNoDataTitle = null;
    target.mServiceMaintenaceLising = null;
  }
}
