/*
 * Resolves layout ids, layout tags and BR ids for the data-binding runtime; only
 * activity_serviceorder_detail has a binding, so every other input yields null or 0.
 */
package android.databinding;

import android.view.View;

import com.dormelia.shop.R;
import com.dormelia.shop.databinding.ActivityServiceorderDetailBinding;

/**
 * Where DataBindingUtil looks bindings up: the app has one bound layout.
 */
class DataBinderMapper {

    /** The app's minimum SDK; ViewDataBinding reads it to choose how bindings are scheduled. */
    static final int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any other layout id, including the 0 that getLayoutId returns for an unknown tag, falls
        // through to null.
        if (layoutId == R.layout.activity_serviceorder_detail) {
            return ActivityServiceorderDetailBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Always null, so binding from several root views finds no binding for any layout.
        return null;
    }

    int getLayoutId(String tag) {
        // Any other tag, null included, maps to 0, which getDataBinder matches to no binding.
        return "layout/activity_serviceorder_detail_0".equals(tag) ? R.layout.activity_serviceorder_detail : 0;
    }

    String convertBrIdToString(int id) {
        return id == com.dormelia.shop.BR.bean ? "bean" : id == com.dormelia.shop.BR._all ? "_all" : null;
    }
}
