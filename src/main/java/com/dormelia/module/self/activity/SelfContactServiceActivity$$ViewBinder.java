/*
 * Binds the contact-service screen. The title layout and four contact rows go into public fields.
 * The QQ, WeChat and email rows get long-press handlers, and the telephone row, email row and the
 * leftLayout back area get debounced taps routed to clickItem. unbind nulls the five fields.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SelfContactServiceActivity$$ViewBinder<T extends SelfContactServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headLayout, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.headLayout, "field 'headLayout'");
    // One lookup serves both the field and the listener, so the description names both for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.contact_qq, "field 'contact_qq_layout' and method 'clicksqq'");
    target.contact_qq_layout = finder.castView(view, R.id.contact_qq, "field 'contact_qq_layout'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's boolean is returned unchanged and decides whether Android treats the long
        // press as consumed.
        return target.clicksqq(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_weichat, "field 'contact_weichat_layout' and method 'clicksweichat'");
    target.contact_weichat_layout = finder.castView(view, R.id.contact_weichat, "field 'contact_weichat_layout'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.clicksweichat(p0);
      }
    });
    // The email row carries both a tap listener and a long-press listener.
    view = finder.findRequiredView(source, R.id.contact_email, "field 'contact_email_layout', method 'clickItem', and method 'clicksemail'");
    target.contact_email_layout = finder.castView(view, R.id.contact_email, "field 'contact_email_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.clicksemail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_telephone, "field 'contact_telephone_layout' and method 'clickItem'");
    target.contact_telephone_layout = finder.castView(view, R.id.contact_telephone, "field 'contact_telephone_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    // leftLayout is bound only for its click and has no field.
    view = finder.findRequiredView(source, R.id.leftLayout, "method 'clickItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headLayout = null;
    target.contact_qq_layout = null;
    target.contact_weichat_layout = null;
    target.contact_email_layout = null;
    target.contact_telephone_layout = null;
  }
}
