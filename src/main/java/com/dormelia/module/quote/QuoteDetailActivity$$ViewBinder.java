/*
 * Finds each of QuoteDetailActivity's ten required views by id and assigns it to the matching
 * field. unbind sets every one of those fields back to null.
 */
package com.dormelia.module.quote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;

public class QuoteDetailActivity$$ViewBinder<T extends QuoteDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id. The
    // text only serves that error message.
    view = finder.findRequiredView(source,R.id.lsw_parts,"field 'mPartsListView'");
    target.mPartsListView = finder.castView(view,R.id.lsw_parts,"field 'mPartsListView'");
    view = finder.findRequiredView(source,R.id.tv_partTotal,"field 'tv_partTotal'");
    target.tv_partTotal = finder.castView(view,R.id.tv_partTotal,"field 'tv_partTotal'");
    view = finder.findRequiredView(source,R.id.service_layout,"field 'service_layout'");
    // service_layout is declared as a plain View, so it is assigned without castView.
    target.service_layout = view;
    view = finder.findRequiredView(source,R.id.tv_workHours,"field 'tv_workHours'");
    target.tv_workHours = finder.castView(view,R.id.tv_workHours,"field 'tv_workHours'");
    view = finder.findRequiredView(source,R.id.tv_deliveryDays,"field 'tv_deliveryDays'");
    target.tv_deliveryDays = finder.castView(view,R.id.tv_deliveryDays,"field 'tv_deliveryDays'");
    view = finder.findRequiredView(source,R.id.tv_workCost,"field 'tv_workCost'");
    target.tv_workCost = finder.castView(view,R.id.tv_workCost,"field 'tv_workCost'");
    view = finder.findRequiredView(source,R.id.tv_total_price,"field 'tv_total_price'");
    target.tv_total_price = finder.castView(view,R.id.tv_total_price,"field 'tv_total_price'");
    view = finder.findRequiredView(source,R.id.tv_bottomInfo,"field 'tv_bottomInfo'");
    target.tv_bottomInfo = finder.castView(view,R.id.tv_bottomInfo,"field 'tv_bottomInfo'");
    // The field name tv_miaoshu differs from its id inquiry_miaoshu. Renaming either one means
    // this pair of lines must follow.
    view = finder.findRequiredView(source,R.id.inquiry_miaoshu,"field 'tv_miaoshu'");
    target.tv_miaoshu = finder.castView(view,R.id.inquiry_miaoshu,"field 'tv_miaoshu'");
    view = finder.findRequiredView(source,R.id.ll_content,"field 'mLlContent'");
    target.mLlContent = finder.castView(view,R.id.ll_content,"field 'mLlContent'");
  }

  @Override 
  public void unbind(T target) {
    // Clears the fields in the same order bind sets them.
    target.mPartsListView = null;
    target.tv_partTotal = null;
    target.service_layout = null;
    target.tv_workHours = null;
    target.tv_deliveryDays = null;
    target.tv_workCost = null;
    target.tv_total_price = null;
    target.tv_bottomInfo = null;
    target.tv_miaoshu = null;
    target.mLlContent = null;
  }
}
