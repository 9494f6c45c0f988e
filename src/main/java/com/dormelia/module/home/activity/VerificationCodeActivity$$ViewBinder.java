/*
 * Attaches the verification screen's delete image, confirm button and code field to the activity's
 * fields by view id, and routes the button's clicks to buttonCK. Each lookup is required, so bind
 * fails if an id is absent from the layout, and the string names the field in the error. unbind
 * clears the three fields so the activity no longer holds the views.
 */
package com.dormelia.module.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class VerificationCodeActivity$$ViewBinder<T extends VerificationCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verification_img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.verification_img, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.verification_btn, "field 'mButton' and method 'buttonCK'");
    target.mButton = finder.castView(view, R.id.verification_btn, "field 'mButton'");
    // The debouncing listener ignores a click that follows another too closely, and buttonCK adds
    // its own fast-double-click check on top.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.buttonCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.verification_code_ed, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.verification_code_ed, "field 'mEditText'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
    target.mButton = null;
    target.mEditText = null;
  }
}
