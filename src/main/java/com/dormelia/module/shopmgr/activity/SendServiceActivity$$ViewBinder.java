/*
 * Connects each view field of SendServiceActivity to its widget in the layout and sends taps on
 * the clickable ones to the activity's one onClick handler. bind looks up every id through the
 * Finder, which fails when a required view is missing, and casts the view to the field's declared
 * type. For clickable ids it then puts a DebouncingOnClickListener on the same view, and that
 * listener passes the tapped view to target.onClick. unbind nulls every field that bind assigned.
 * The ids and field types here must match the @Bind and @OnClick annotations on the activity.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SendServiceActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.SendServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each setOnClickListener call must come
   * directly after its own findRequiredView, before view is reassigned to the next widget. The
   * quoted description strings only end up in the error that findRequiredView or castView raises
   * when an id is missing or has the wrong widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id name and the field name differ here (et_serviceTitle_content versus
    // et_service_title), so renaming either side means editing both the activity annotation and
    // this line.
    view = finder.findRequiredView(source, R.id.et_serviceTitle_content, "field 'et_service_title'");
    target.et_service_title = finder.castView(view, R.id.et_serviceTitle_content, "field 'et_service_title'");
    // When an id carries both a field and a click method, one lookup serves both: the view is cast
    // into the field, and that same instance then receives the listener.
    view = finder.findRequiredView(source, R.id.iv_serviceType, "field 'iv_serviceType' and method 'onClick'");
    target.iv_serviceType = finder.castView(view, R.id.iv_serviceType, "field 'iv_serviceType'");
    // DebouncingOnClickListener ignores any further click until its re-enable runnable has been
    // posted back to the main thread, so a quick burst of taps reaches doClick only once. Some
    // onClick branches also apply their own KuUtils.isFastDoubleClick check on top of this.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener in bind forwards to the same target.onClick, which tells the widgets
          // apart with v.getId(). A new clickable id therefore also needs its own case in that
          // switch, or the tap only runs the shared prelude (soft-input call and hiding the unit
          // pickers).
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_serviceType_content, "field 'tv_serviceType' and method 'onClick'");
    target.tv_serviceType = finder.castView(view, R.id.tv_serviceType_content, "field 'tv_serviceType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime' and method 'onClick'");
    target.tv_startTime = finder.castView(view, R.id.tv_startTime, "field 'tv_startTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime' and method 'onClick'");
    target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // et_workTime is bound without a listener, unlike et_bookTime below. A tap on et_bookTime also
    // unticks the no-appointment checkbox in onClick.
    view = finder.findRequiredView(source, R.id.et_workTime_content, "field 'et_workTime'");
    target.et_workTime = finder.castView(view, R.id.et_workTime_content, "field 'et_workTime'");
    view = finder.findRequiredView(source, R.id.et_bookTime_content, "field 'et_bookTime' and method 'onClick'");
    target.et_bookTime = finder.castView(view, R.id.et_bookTime_content, "field 'et_bookTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_isneedAppointment, "field 'check_isneedAppointment' and method 'onClick'");
    target.check_isneedAppointment = finder.castView(view, R.id.check_isneedAppointment, "field 'check_isneedAppointment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The price field is bound as an EditText with no click handling; the activity shows, hides
    // and enables it when the negotiated-price checkbox changes.
    view = finder.findRequiredView(source, R.id.et_servicePrice_content, "field 'et_servicePrice'");
    target.et_servicePrice = finder.castView(view, R.id.et_servicePrice_content, "field 'et_servicePrice'");
    view = finder.findRequiredView(source, R.id.tv_priceyuan, "field 'tv_priceyuan'");
    target.tv_priceyuan = finder.castView(view, R.id.tv_priceyuan, "field 'tv_priceyuan'");
    view = finder.findRequiredView(source, R.id.check_isfacePrice, "field 'check_isFacePrice' and method 'onClick'");
    target.check_isFacePrice = finder.castView(view, R.id.check_isfacePrice, "field 'check_isFacePrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Containers that the activity only shows or hides are kept as plain View, so no castView call
    // is needed and any widget type in the layout is accepted.
    view = finder.findRequiredView(source, R.id.layout_timetype01, "field 'layout_timetype01'");
    target.layout_timetype01 = view;
    view = finder.findRequiredView(source, R.id.tv_day01, "field 'tv_day01' and method 'onClick'");
    target.tv_day01 = finder.castView(view, R.id.tv_day01, "field 'tv_day01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hour01, "field 'tv_hour01' and method 'onClick'");
    target.tv_hour01 = finder.castView(view, R.id.tv_hour01, "field 'tv_hour01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_minute01, "field 'tv_minute01' and method 'onClick'");
    target.tv_minute01 = finder.castView(view, R.id.tv_minute01, "field 'tv_minute01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_timeType01, "field 'tv_timeType01' and method 'onClick'");
    target.tv_timeType01 = finder.castView(view, R.id.tv_timeType01, "field 'tv_timeType01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_timetype02, "field 'layout_timetype02'");
    target.layout_timetype02 = view;
    view = finder.findRequiredView(source, R.id.tv_day02, "field 'tv_day02' and method 'onClick'");
    target.tv_day02 = finder.castView(view, R.id.tv_day02, "field 'tv_day02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hour02, "field 'tv_hour02' and method 'onClick'");
    target.tv_hour02 = finder.castView(view, R.id.tv_hour02, "field 'tv_hour02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_minute02, "field 'tv_minute02' and method 'onClick'");
    target.tv_minute02 = finder.castView(view, R.id.tv_minute02, "field 'tv_minute02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_timeType02, "field 'tv_timeType02' and method 'onClick'");
    target.tv_timeType02 = finder.castView(view, R.id.tv_timeType02, "field 'tv_timeType02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // layout_serviceProjs is the header row of the service-items section; the activity hides it
    // together with the list and the total whenever negotiated pricing is on.
    view = finder.findRequiredView(source, R.id.layout_serviceProjs, "field 'layout_serviceProjs'");
    target.layout_serviceProjs = view;
    view = finder.findRequiredView(source, R.id.tv_addService, "field 'tv_addService' and method 'onClick'");
    target.tv_addService = finder.castView(view, R.id.tv_addService, "field 'tv_addService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_serviceProjs_edit, "field 'tv_editService' and method 'onClick'");
    target.tv_editService = finder.castView(view, R.id.tv_serviceProjs_edit, "field 'tv_editService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // If the layout declares these widgets with a different class than the field types
    // (MeasureListView, RelativeLayout), castView fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.lsw_serviceProj, "field 'lsw_serviceProj'");
    target.lsw_serviceProj = finder.castView(view, R.id.lsw_serviceProj, "field 'lsw_serviceProj'");
    view = finder.findRequiredView(source, R.id.layout_serviceProjTotalPrice, "field 'layout_serviceProjTotalPrice'");
    target.layout_serviceProjTotalPrice = finder.castView(view, R.id.layout_serviceProjTotalPrice, "field 'layout_serviceProjTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_projTotolPrice, "field 'tv_projTotolPrice'");
    target.tv_projTotolPrice = finder.castView(view, R.id.tv_projTotolPrice, "field 'tv_projTotolPrice'");
    view = finder.findRequiredView(source, R.id.layout_serviceProcess, "field 'layout_serviceProcess'");
    target.layout_serviceProcess = view;
    // The WebView bound here is detached from its parent and destroyed by the activity's
    // onDestroy, which runs before any unbind.
    view = finder.findRequiredView(source, R.id.web_serviceProcess, "field 'web_serviceProcess'");
    target.web_serviceProcess = finder.castView(view, R.id.web_serviceProcess, "field 'web_serviceProcess'");
    view = finder.findRequiredView(source, R.id.et_serviceDescription, "field 'et_serviceDescription'");
    target.et_serviceDescription = finder.castView(view, R.id.et_serviceDescription, "field 'et_serviceDescription'");
    // The three photo slots and the three delete buttons are all routed to onClick. There, the
    // slot index is matched against the combined server-then-local photo list.
    view = finder.findRequiredView(source, R.id.iv_service_img01, "field 'iv_service_img01' and method 'onClick'");
    target.iv_service_img01 = finder.castView(view, R.id.iv_service_img01, "field 'iv_service_img01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_service_img02, "field 'iv_service_img02' and method 'onClick'");
    target.iv_service_img02 = finder.castView(view, R.id.iv_service_img02, "field 'iv_service_img02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_service_img03, "field 'iv_service_img03' and method 'onClick'");
    target.iv_service_img03 = finder.castView(view, R.id.iv_service_img03, "field 'iv_service_img03'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_service_delete01, "field 'iv_service_delete01' and method 'onClick'");
    target.iv_service_delete01 = finder.castView(view, R.id.iv_service_delete01, "field 'iv_service_delete01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_service_delete02, "field 'iv_service_delete02' and method 'onClick'");
    target.iv_service_delete02 = finder.castView(view, R.id.iv_service_delete02, "field 'iv_service_delete02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_service_delete03, "field 'iv_service_delete03' and method 'onClick'");
    target.iv_service_delete03 = finder.castView(view, R.id.iv_service_delete03, "field 'iv_service_delete03'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ma_service_cartype_layout, "field 'carType_layout'");
    target.carType_layout = view;
    // check_isfacePrice1 is a LinearLayout with no click listener. The activity only copies the
    // visibility of check_isFacePrice onto it.
    view = finder.findRequiredView(source, R.id.check_isfacePrice1, "field 'check_isfacePrice1'");
    target.check_isfacePrice1 = finder.castView(view, R.id.check_isfacePrice1, "field 'check_isfacePrice1'");
    // mCarTypeGridView is a FlowLayout that the activity fills through a FlowLayoutAdapter holding
    // the selected car brands.
    view = finder.findRequiredView(source, R.id.ma_service_cartype_gv, "field 'mCarTypeGridView'");
    target.mCarTypeGridView = finder.castView(view, R.id.ma_service_cartype_gv, "field 'mCarTypeGridView'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // mEtServicePriceCopies is bound last, but each lookup is independent of the others, so the
    // order of these blocks does not affect the result.
    view = finder.findRequiredView(source, R.id.et_servicePrice_copies, "field 'mEtServicePriceCopies'");
    target.mEtServicePriceCopies = finder.castView(view, R.id.et_servicePrice_copies, "field 'mEtServicePriceCopies'");
  }

  /**
   * unbind only nulls the fields; the click listeners set in bind stay attached to the views
   * themselves. Any code that touches these fields after unbind will see null.
   */
  @Override public void unbind(T target) {
    target.et_service_title = null;
    target.iv_serviceType = null;
    target.tv_serviceType = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.et_workTime = null;
    target.et_bookTime = null;
    target.check_isneedAppointment = null;
    target.et_servicePrice = null;
    target.tv_priceyuan = null;
    target.check_isFacePrice = null;
    target.layout_timetype01 = null;
    target.tv_day01 = null;
    target.tv_hour01 = null;
    target.tv_minute01 = null;
    target.tv_timeType01 = null;
    target.layout_timetype02 = null;
    target.tv_day02 = null;
    target.tv_hour02 = null;
    target.tv_minute02 = null;
    target.tv_timeType02 = null;
    target.layout_serviceProjs = null;
    target.tv_addService = null;
    target.tv_editService = null;
    target.lsw_serviceProj = null;
    target.layout_serviceProjTotalPrice = null;
    target.tv_projTotolPrice = null;
    target.layout_serviceProcess = null;
    target.web_serviceProcess = null;
    target.et_serviceDescription = null;
    target.iv_service_img01 = null;
    target.iv_service_img02 = null;
    target.iv_service_img03 = null;
    target.iv_service_delete01 = null;
    target.iv_service_delete02 = null;
    target.iv_service_delete03 = null;
    target.carType_layout = null;
    target.check_isfacePrice1 = null;
    target.mCarTypeGridView = null;
    target.tv_submit = null;
    target.mEtServicePriceCopies = null;
  }
}
