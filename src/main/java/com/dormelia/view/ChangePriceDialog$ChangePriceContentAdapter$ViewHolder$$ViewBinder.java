/*
 * Looks up one price row's name label and its price and freight edit fields in a row view and
 * stores them on the row holder, then clears them on unbind. Every lookup is required, so the row
 * layout must contain all three ids.
 */
package com.dormelia.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ChangePriceDialog$ChangePriceContentAdapter$ViewHolder$$ViewBinder<T extends ChangePriceDialog.ChangePriceContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    // The id is singeprice_edit while the field is price_edit; the description string names the
    // field, so a failed lookup or cast reports price_edit.
    view = finder.findRequiredView(source, R.id.singeprice_edit, "field 'price_edit'");
    target.price_edit = finder.castView(view, R.id.singeprice_edit, "field 'price_edit'");
    view = finder.findRequiredView(source, R.id.freight_edit, "field 'freight_edit'");
    target.freight_edit = finder.castView(view, R.id.freight_edit, "field 'freight_edit'");
  }

  @Override public void unbind(T target) {
    target.name_text = null;
    target.price_edit = null;
    target.freight_edit = null;
  }
}
