/*
 * Connects the search-result activity's view fields to widgets in its inflated layout. bind looks
 * up each id through the ButterKnife Finder, casts the view to the field's declared type and
 * stores it on the target. unbind sets the same eleven fields back to null so the target stops
 * holding the views. Any widget that bind looks up and does not find makes findRequiredView throw,
 * so the layout must contain every id listed here.
 */
package com.dormelia.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.FixedEditText;
import com.dormelia.shop.R;

public class SearchResultActivity$$ViewBinder<T extends com.dormelia.activity.search.SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two Finder calls: findRequiredView locates the view by id inside source, and
   * castView converts it to the field type. The quoted string only names the field in the error
   * raised when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.searchLayout = (LinearLayout) finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.search_editText, "field 'mSearch_EditText'");
    // The field type is the library's FixedEditText, not a plain EditText, so the widget with this
    // id in the layout must be that class or the cast fails.
    target.mSearch_EditText = (FixedEditText) finder.castView(view, R.id.search_editText, "field 'mSearch_EditText'");
    view = finder.findRequiredView(source, R.id.sraech_top_type_name, "field 'sraech_top_type_name'");
    target.sraech_top_type_name = (TextView) finder.castView(view, R.id.sraech_top_type_name, "field 'sraech_top_type_name'");
    view = finder.findRequiredView(source, R.id.search_Lin_type, "field 'search_Lin_type'");
    target.search_Lin_type = (LinearLayout) finder.castView(view, R.id.search_Lin_type, "field 'search_Lin_type'");
    view = finder.findRequiredView(source, R.id.searchResult_type_lin, "field 'searchResult_type_lin'");
    target.searchResult_type_lin = (LinearLayout) finder.castView(view, R.id.searchResult_type_lin, "field 'searchResult_type_lin'");
    view = finder.findRequiredView(source, R.id.searchResult_type_textView1, "field 'searchResult_type_textView1'");
    target.searchResult_type_textView1 = (TextView) finder.castView(view, R.id.searchResult_type_textView1, "field 'searchResult_type_textView1'");
    view = finder.findRequiredView(source, R.id.searchResult_type_textView2, "field 'searchResult_type_textView2'");
    target.searchResult_type_textView2 = (TextView) finder.castView(view, R.id.searchResult_type_textView2, "field 'searchResult_type_textView2'");
    view = finder.findRequiredView(source, R.id.searchResult_type_textView3, "field 'searchResult_type_textView3'");
    target.searchResult_type_textView3 = (TextView) finder.castView(view, R.id.searchResult_type_textView3, "field 'searchResult_type_textView3'");
    view = finder.findRequiredView(source, R.id.search_true_imageView, "field 'search_true_imageView'");
    target.search_true_imageView = (ImageView) finder.castView(view, R.id.search_true_imageView, "field 'search_true_imageView'");
    view = finder.findRequiredView(source, R.id.search_buquan_listView, "field 'search_buquan_listView'");
    target.search_buquan_listView = (ListView) finder.castView(view, R.id.search_buquan_listView, "field 'search_buquan_listView'");
    view = finder.findRequiredView(source, R.id.search_body_lin_result, "field 'search_body_lin_result'");
    target.search_body_lin_result = (LinearLayout) finder.castView(view, R.id.search_body_lin_result, "field 'search_body_lin_result'");
  }

  /**
   * Nulls exactly the fields that bind assigned, one for one. Any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.searchLayout = null;
    target.mSearch_EditText = null;
    target.sraech_top_type_name = null;
    target.search_Lin_type = null;
    target.searchResult_type_lin = null;
    target.searchResult_type_textView1 = null;
    target.searchResult_type_textView2 = null;
    target.searchResult_type_textView3 = null;
    target.search_true_imageView = null;
    target.search_buquan_listView = null;
    target.search_body_lin_result = null;
  }
}
