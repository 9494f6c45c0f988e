/*
 * Binds one service order detail entity onto the service order detail layout. The constructor maps
 * the layout's 21 view slots into fields, clears the tags of the bound ones, and calls
 * invalidateAll to request a first pass. setBean and invalidateAll only set dirty bits under the
 * object lock and request a rebind. executeBindings later takes and clears those bits. When bit
 * 0x1 or 0x2 is set, it reads each entity getter once and writes the texts, the refund and
 * non-refund row visibility, and the state colour. The static inflate and bind methods create
 * instances, and bind rejects any root view whose tag doesn't match this layout.
 */
package com.dormelia.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormelia.entity.ServiceOrderDetailEntity;
import com.dormelia.shop.BR;
import com.dormelia.shop.R;

public class ActivityServiceorderDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two views have ids but no bound expressions. They sit in slots 19 and 20, and they
        // are the only views whose tags the constructor leaves in place.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 19);
        sViewsWithIds.put(R.id.tv_refund_count, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView buyAccountText;
    @NonNull
    private final android.widget.TextView stateStrText;
    @NonNull
    private final android.widget.LinearLayout nonRefundLayout;
    @NonNull
    private final android.widget.LinearLayout refundMoneyLayout;
    @NonNull
    private final android.widget.LinearLayout refundOrderIdLayout;
    @NonNull
    private final android.widget.LinearLayout refundTimeLayout;
    @NonNull
    private final android.widget.TextView stateValueText;
    @NonNull
    private final android.widget.TextView serviceNameText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView priceSumText;
    @NonNull
    private final android.widget.LinearLayout refundLayout;
    /**
     * Public fields are the views with ids; textView1 and tvRefundCount are never written by
     * executeBindings.
     */
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView tvOrderId;
    @NonNull
    public final android.widget.TextView tvOrderPrice;
    @NonNull
    public final android.widget.TextView tvOrderState;
    @NonNull
    public final android.widget.TextView tvOrderTime;
    @NonNull
    public final android.widget.TextView tvRefundCount;
    @NonNull
    public final android.widget.TextView tvRefundMoney;
    @NonNull
    public final android.widget.TextView tvRefundOrderId;
    @NonNull
    public final android.widget.TextView tvRefundTime;
    // variables
    @Nullable
    private ServiceOrderDetailEntity mBean;

    /**
     * The 0 passed to super is the number of observed local fields, which is why onFieldChange has
     * nothing to handle.
     */
    public ActivityServiceorderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every slot from 0 to 20 is used: the bound views take 0 through 18, and the id-only
        // views take 19 and 20. The root view is slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once it is mapped, so layout tags used during mapping
        // don't stay on the views.
        this.rootLayout.setTag(null);
        this.buyAccountText = (android.widget.TextView) bindings[1];
        this.buyAccountText.setTag(null);
        this.stateStrText = (android.widget.TextView) bindings[10];
        this.stateStrText.setTag(null);
        this.nonRefundLayout = (android.widget.LinearLayout) bindings[12];
        this.nonRefundLayout.setTag(null);
        this.refundMoneyLayout = (android.widget.LinearLayout) bindings[14];
        this.refundMoneyLayout.setTag(null);
        this.refundOrderIdLayout = (android.widget.LinearLayout) bindings[16];
        this.refundOrderIdLayout.setTag(null);
        this.refundTimeLayout = (android.widget.LinearLayout) bindings[17];
        this.refundTimeLayout.setTag(null);
        this.stateValueText = (android.widget.TextView) bindings[2];
        this.stateValueText.setTag(null);
        this.serviceNameText = (android.widget.TextView) bindings[3];
        this.serviceNameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[4];
        this.priceText.setTag(null);
        this.priceSumText = (android.widget.TextView) bindings[5];
        this.priceSumText.setTag(null);
        this.refundLayout = (android.widget.LinearLayout) bindings[8];
        this.refundLayout.setTag(null);
        this.textView1 = (android.widget.TextView) bindings[19];
        this.tvOrderId = (android.widget.TextView) bindings[7];
        this.tvOrderId.setTag(null);
        this.tvOrderPrice = (android.widget.TextView) bindings[13];
        this.tvOrderPrice.setTag(null);
        this.tvOrderState = (android.widget.TextView) bindings[6];
        this.tvOrderState.setTag(null);
        this.tvOrderTime = (android.widget.TextView) bindings[11];
        this.tvOrderTime.setTag(null);
        this.tvRefundCount = (android.widget.TextView) bindings[20];
        this.tvRefundMoney = (android.widget.TextView) bindings[18];
        this.tvRefundMoney.setTag(null);
        this.tvRefundOrderId = (android.widget.TextView) bindings[9];
        this.tvRefundOrderId.setTag(null);
        this.tvRefundTime = (android.widget.TextView) bindings[15];
        this.tvRefundTime.setTag(null);
        // Tags the root view with this binding so it can be found again from the view.
        setRootTag(root);
        // Requests the first full binding; until executeBindings runs, the views keep their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only bit 0x2. executeBindings treats 0x1
                // and 0x2 alike, so the result is a full rebind from the current mBean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, meaning a setBean or invalidateAll has not yet
            // been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.bean is accepted; any other id returns false and changes nothing. A non-null
        // value of another type throws ClassCastException at the cast.
        if (BR.bean == variableId) {
            setBean((ServiceOrderDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed; executeBindings then shows the defaults described there. The views change
     * only when the requested rebind runs, not inside this call.
     */
    public void setBean(@Nullable ServiceOrderDetailEntity Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed; it is set under the same lock that
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    @Nullable
    public ServiceOrderDetailEntity getBean() {
        return mBean;
    }

    /**
     * No observable fields are tracked, so changes inside the entity show up only after another
     * setBean or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setBean during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when bean is null: null strings, prices of 0.0, isRefund false and
        // state 0.
        java.lang.String beanStateValue = null;
        java.lang.String buyAccountTextBuyAccountBeanBuyerAccount = null;
        double beanPrice = 0.0;
        double beanRefundAmount = 0.0;
        java.lang.String stringValueOfBeanPrice = null;
        int beanIsRefundViewVISIBLEViewGONE = 0;
        java.lang.String beanStateStr = null;
        boolean beanIsRefund = false;
        java.lang.String yenStringValueOfBeanPrice = null;
        java.lang.String stringValueOfBeanRefundAmount = null;
        int beanIsRefundViewGONEViewVISIBLE = 0;
        int beanState = 0;
        boolean beanStateOne = false;
        java.lang.String yenStringValueOfBeanRefundAmount = null;
        java.lang.String beanBuyerAccount = null;
        java.lang.String beanCurrentUseTime = null;
        java.lang.String beanRefundId = null;
        java.lang.String beanServiceName = null;
        int beanStateOneTextColor = 0;
        java.lang.String beanRefundTime = null;
        ServiceOrderDetailEntity bean = mBean;
        java.lang.String beanOrderId = null;

        // The 0x3 mask covers setBean's 0x1 and invalidateAll's 0x2; with neither set, no getter
        // runs and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, the price texts become "¥0.0", the buyer text ends in "null",
                // the refund rows are hidden and the non-refund row is shown, and the state text
                // gets colour 0xFF999999.
                if (bean != null) {
                    // read bean.stateValue
                    beanStateValue = bean.getStateValue();
                    // read bean.price
                    beanPrice = bean.getPrice();
                    // read bean.refundAmount
                    beanRefundAmount = bean.getRefundAmount();
                    // read bean.stateStr
                    beanStateStr = bean.getStateStr();
                    // read bean.isRefund
                    beanIsRefund = bean.isRefund();
                    // read bean.state
                    beanState = bean.getState();
                    // read bean.buyerAccount
                    beanBuyerAccount = bean.getBuyerAccount();
                    // read bean.currentUseTime
                    beanCurrentUseTime = bean.getCurrentUseTime();
                    // read bean.refundId
                    beanRefundId = bean.getRefundId();
                    // read bean.serviceName
                    beanServiceName = bean.getServiceName();
                    // read bean.refundTime
                    beanRefundTime = bean.getRefundTime();
                    // read bean.orderId
                    beanOrderId = bean.getOrderId();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // The local flags record which isRefund branch was taken (0x8 and 0x20 for refund,
                // 0x4 and 0x10 otherwise); mDirtyFlags is not touched.
                if(beanIsRefund) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read String.valueOf(bean.price)
                stringValueOfBeanPrice = String.valueOf(beanPrice);
                // read String.valueOf(bean.refundAmount)
                stringValueOfBeanRefundAmount = String.valueOf(beanRefundAmount);


                // read bean.isRefund ? View.VISIBLE : View.GONE
                beanIsRefundViewVISIBLEViewGONE = ((beanIsRefund) ? (View.VISIBLE) : (View.GONE));

                // read bean.isRefund ? View.GONE : View.VISIBLE
                beanIsRefundViewGONEViewVISIBLE = ((beanIsRefund) ? (View.GONE) : (View.VISIBLE));
            // read bean.state == 1
            beanStateOne = (beanState) == (1);
            // read buyAccountText.getResources().getString(R.string.buy_account) + bean.buyerAccount
            buyAccountTextBuyAccountBeanBuyerAccount = (buyAccountText.getResources().getString(R.string.buy_account)) + (beanBuyerAccount);
                if((dirtyFlags & 0x3L) != 0) {
                    // In the same way, 0x80 records state == 1 and 0x40 records any other state,
                    // in the local copy only.
                    if(beanStateOne) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read "¥" + String.valueOf(bean.price)
                yenStringValueOfBeanPrice = ("\u00a5") + (stringValueOfBeanPrice);
                // read "¥" + String.valueOf(bean.refundAmount)
                yenStringValueOfBeanRefundAmount = ("\u00a5") + (stringValueOfBeanRefundAmount);


                // read bean.state == 1 ? 0xFFFE8026 : 0xFF999999
                beanStateOneTextColor = ((beanStateOne) ? (0xFFFE8026) : (0xFF999999));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The label is the buy_account resource string followed by the buyer account; a null
            // account appends the text "null".
            TextViewBindingAdapter.setText(this.buyAccountText, buyAccountTextBuyAccountBeanBuyerAccount);
            TextViewBindingAdapter.setText(this.stateStrText, beanStateStr);
            // A true isRefund shows refundMoneyLayout, refundOrderIdLayout, refundTimeLayout and
            // refundLayout and hides nonRefundLayout; false does the reverse, so only one group is
            // visible at a time.
            this.nonRefundLayout.setVisibility(beanIsRefundViewGONEViewVISIBLE);
            this.refundMoneyLayout.setVisibility(beanIsRefundViewVISIBLEViewGONE);
            this.refundOrderIdLayout.setVisibility(beanIsRefundViewVISIBLEViewGONE);
            this.refundTimeLayout.setVisibility(beanIsRefundViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.stateValueText, beanStateValue);
            // State 1 gets colour 0xFFFE8026; every other state, including 0 from a null bean,
            // gets 0xFF999999.
            this.stateValueText.setTextColor(beanStateOneTextColor);
            TextViewBindingAdapter.setText(this.serviceNameText, beanServiceName);
            // priceText, priceSumText and tvOrderPrice all show "¥" plus String.valueOf(price);
            // for example, a price of 12 shows "¥12.0" and 9.9 shows "¥9.9".
            TextViewBindingAdapter.setText(this.priceText, yenStringValueOfBeanPrice);
            TextViewBindingAdapter.setText(this.priceSumText, yenStringValueOfBeanPrice);
            this.refundLayout.setVisibility(beanIsRefundViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvOrderId, beanOrderId);
            TextViewBindingAdapter.setText(this.tvOrderPrice, yenStringValueOfBeanPrice);
            // tvOrderState repeats the stateValue text, but without the state colour applied to
            // stateValueText.
            TextViewBindingAdapter.setText(this.tvOrderState, beanStateValue);
            TextViewBindingAdapter.setText(this.tvOrderTime, beanCurrentUseTime);
            // The refund amount is formatted the same way as the price, so a refund of 5 shows
            // "¥5.0".
            TextViewBindingAdapter.setText(this.tvRefundMoney, yenStringValueOfBeanRefundAmount);
            TextViewBindingAdapter.setText(this.tvRefundOrderId, beanRefundId);
            TextViewBindingAdapter.setText(this.tvRefundTime, beanRefundTime);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityServiceorderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceorderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and binds it in one step, attaching it to root only
        // when attachToRoot is true.
        return DataBindingUtil.<ActivityServiceorderDetailBinding>inflate(inflater, R.layout.activity_serviceorder_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityServiceorderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceorderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the same root-tag check applies.
        return bind(inflater.inflate(R.layout.activity_serviceorder_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityServiceorderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityServiceorderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/activity_serviceorder_detail_0" is accepted; any
        // other tag, including null, throws RuntimeException before a binding is built.
        if (!"layout/activity_serviceorder_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServiceorderDetailBinding(bindingComponent, view);
    }
}
