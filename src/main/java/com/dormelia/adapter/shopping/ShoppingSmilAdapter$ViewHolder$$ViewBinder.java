/*
 * Butter Knife view binder for ShoppingSmilAdapter.ViewHolder, used when the adapter calls
 * ButterKnife.bind(holder, convertView). bind looks up each of twelve views by ID in the inflated
 * cart row, casts it to the field's type and assigns it to the holder. unbind sets those same
 * twelve fields back to null. bind must run before the holder's fields are used, and the IDs here
 * must match the @Bind annotations on the holder.
 */
package com.dormelia.adapter.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

/**
 * The generic bound lets the same binder fill any subclass of ViewHolder.
 */
public class ShoppingSmilAdapter$ViewHolder$$ViewBinder<T extends ShoppingSmilAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
           View view;
            // findRequiredView fails when the ID is absent from the row. The quoted field
            // description is what Butter Knife puts in that error message.
            view = (View) finder.findRequiredView(source, R.id.hopcartsmilcheckBox2, "field 'checkBox'");
            // castView checks that the found view is of the field's type and reports the same
            // description on a mismatch.
            target.checkBox = (CheckBox) finder.castView(view, R.id.hopcartsmilcheckBox2, "field 'checkBox'");

            view = (View) finder.findRequiredView(source,  R.id.shopcartsmilname, "field 'shopTextView'");
            target.shopTextView = (TextView) finder.castView(view, R.id.shopcartsmilname, "field 'shopTextView'");

            view = (View) finder.findRequiredView(source,  R.id.tolley_allmoney, "field 'tolley_allmoney'");
            target.tolley_allmoney = (TextView) finder.castView(view, R.id.tolley_allmoney, "field 'tolley_allmoney'");

            view = (View) finder.findRequiredView(source,  R.id.proSaleAttrsView, "field 'proSaleAttrsView'");
            target.proSaleAttrsView = (TextView) finder.castView(view, R.id.proSaleAttrsView, "field 'proSaleAttrsView'");

            view = (View) finder.findRequiredView(source,  R.id.shopping_trolley_jianTextView, "field 'shopping_trolley_jianTextView'");
            target.shopping_trolley_jianTextView = (TextView) finder.castView(view, R.id.shopping_trolley_jianTextView, "field 'shopping_trolley_jianTextView'");

            view = (View) finder.findRequiredView(source,  R.id.shopping_trolley_plusTextView, "field 'shopping_trolley_plusTextView'");
            target.shopping_trolley_plusTextView = (TextView) finder.castView(view, R.id.shopping_trolley_plusTextView, "field 'shopping_trolley_plusTextView'");

            view = (View) finder.findRequiredView(source,  R.id.shopping_trolley_numberEditText, "field 'shopping_trolley_numberEditText'");
            // The quantity view is bound as a TextView, matching the holder's field type.
            target.shopping_trolley_numberEditText = (TextView) finder.castView(view, R.id.shopping_trolley_numberEditText, "field 'shopping_trolley_numberEditText'");

        view = (View) finder.findRequiredView(source,  R.id.shopping_trolley_jianTextView_lin, "field 'shopping_trolley_jianTextView_lin'");
        target.shopping_trolley_jianTextView_lin = (LinearLayout) finder.castView(view, R.id.shopping_trolley_jianTextView_lin, "field 'shopping_trolley_jianTextView_lin'");

        view = (View) finder.findRequiredView(source,  R.id.shopping_trolley_plusTextView_lin, "field 'shopping_trolley_plusTextView_lin'");
        target.shopping_trolley_plusTextView_lin = (LinearLayout) finder.castView(view, R.id.shopping_trolley_plusTextView_lin, "field 'shopping_trolley_plusTextView_lin'");

            view = (View) finder.findRequiredView(source,  R.id.shopCartsmilitemimageView_onclick, "field 'shopCartsmilitemimageView'");
            // The field shopCartsmilitemimageView is bound from the ID ending in "_onclick", the
            // same ID given in the holder's @Bind.
            target.shopCartsmilitemimageView = (ImageView) finder.castView(view, R.id.shopCartsmilitemimageView_onclick, "field 'shopCartsmilitemimageView'");

            view = (View) finder.findRequiredView(source,  R.id.xiajia_image, "field 'xiajiaImage'");
            target.xiajiaImage = (ImageView) finder.castView(view, R.id.xiajia_image, "field 'xiajiaImage'");

            view = (View) finder.findRequiredView(source,  R.id.jj_layout, "field 'jjLayout'");
            // jjLayout is a plain View field, so the found view is assigned without a cast.
            target.jjLayout =view;

    }

    @Override
    public void unbind(T target)
    {
        // Clears each reference that bind set, so the holder no longer holds on to the row's
        // views.
        target.checkBox = null;
        target.shopTextView = null;
        target.tolley_allmoney = null;
        target.proSaleAttrsView = null;
        target.shopping_trolley_jianTextView = null;
        target.shopping_trolley_plusTextView = null;
        target.shopping_trolley_numberEditText = null;
        target.shopping_trolley_jianTextView_lin = null;
        target.shopping_trolley_plusTextView_lin = null;
        target.shopCartsmilitemimageView = null;
        target.xiajiaImage = null;
        target.jjLayout = null;
    }



}
