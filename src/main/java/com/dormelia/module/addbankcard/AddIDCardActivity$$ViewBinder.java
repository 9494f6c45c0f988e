/*
 * Binds the views of the add-ID-card screen into its activity. bind looks up each required view by
 * id and casts it into the matching activity field. It attaches a click listener to the
 * card-number, protocol and card-address views that forwards to onViewClicked. unbind clears the
 * same ten fields.
 */
package com.dormelia.module.addbankcard;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class AddIDCardActivity$$ViewBinder<T extends AddIDCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs each lookup against source through finder, so the same code serves any root that holds
     * the layout. A missing id makes findRequiredView fail with the description text, so no field
     * is left half bound.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so an error for a missing
        // card_num view points at both uses.
        view = finder.findRequiredView(source, R.id.card_num, "field 'mChangeCard' and method 'onViewClicked'");
        target.mChangeCard = finder.castView(view, R.id.card_num, "field 'mChangeCard'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so fast repeated
        // taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.id_num, "field 'mEtIdCard'");
        target.mEtIdCard = finder.castView(view, R.id.id_num, "field 'mEtIdCard'");
        view = finder.findRequiredView(source, R.id.phone_num, "field 'mEtPhoneNum'");
        target.mEtPhoneNum = finder.castView(view, R.id.phone_num, "field 'mEtPhoneNum'");
        view = finder.findRequiredView(source, R.id.protocol, "field 'mProtocol' and method 'onViewClicked'");
        target.mProtocol = finder.castView(view, R.id.protocol, "field 'mProtocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The Next button is bound here without a click listener; the activity attaches its own
        // double-click guard in initListener.
        view = finder.findRequiredView(source, R.id.next, "field 'mNext'");
        target.mNext = finder.castView(view, R.id.next, "field 'mNext'");

        // The keyboard view and its enclosing layout form the custom on-screen keyboard panel that
        // the activity shows and hides for the ID field.
        view = finder.findRequiredView(source, R.id.keyboard_view, "field 'mKeyboardView'");
        target.mKeyboardView = finder.castView(view, R.id.keyboard_view, "field 'mKeyboardView'");
        view = finder.findRequiredView(source, R.id.lyt_licenceinfo_keyboard, "field 'mLytLicenceinfoKeyboard'");
        target.mLytLicenceinfoKeyboard = finder.castView(view, R.id.lyt_licenceinfo_keyboard, "field 'mLytLicenceinfoKeyboard'");
        // rl is the anchor view the bank-selection popup is shown against.
        view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = finder.castView(view, R.id.rl, "field 'rl'");

        view = finder.findRequiredView(source, R.id.card_addr, "field 'mCardAddr' and method 'onViewClicked'");
        target.mCardAddr = finder.castView(view, R.id.card_addr, "field 'mCardAddr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field bind set, so nothing in the activity may touch these views after this
     * runs.
     */
    public void unbind(T target) {
        target.mChangeCard = null;
        target.mEtName = null;
        target.mEtIdCard = null;
        target.mEtPhoneNum = null;
        target.mProtocol = null;
        target.mNext = null;
        target.mKeyboardView = null;
        target.mLytLicenceinfoKeyboard = null;
        target.rl = null;
        target.mCardAddr = null;
    }
}
