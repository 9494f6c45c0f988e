/*
 * Shows a dialog listing order items so each item's unit price and freight fee can be edited, and
 * keeps the edited values for the caller to read. create builds and shows the dialog, copies each
 * item's id, price and freight into mDataList, then attaches an adapter whose rows show those
 * copies. Each row's two edit fields carry a watcher that writes every change back into mDataList
 * at the row's position, so mDataList and the item list must keep the same order and size. The
 * confirm button runs only the caller's listener; reading getChangedResult and closing the dialog
 * are left to that listener.
 */
package com.dormelia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnetec.utils.EditUtil;
import com.zalnetec.widget.MaxHeightListView;
import com.dormelia.entity.ProductOrderItemEntity;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 改价弹窗
 */
public class ChangePriceDialog {
    private Context mContext;
    private AlertDialog dialog;
    /**
     * One editable copy per order item, indexed like the item list; rows read their starting text
     * from it and watchers write into it.
     */
    List<ChangedOrder>  mDataList = new ArrayList<ChangedOrder>();

    @Bind(R.id.lsw_pricecontent)
    MaxHeightListView mListView;
    @Bind(R.id.tv_customdialog_leftbtn)
    TextView mCancelBtn;
    @Bind(R.id.tv_customdialog_rightbtn)
    TextView mOkBtn;

    public ChangePriceDialog create(Context context, List<ProductOrderItemEntity> orderItemList, View.OnClickListener sureListener) {
        mContext = context;
        dialog = new AlertDialog.Builder(context).create();
        View mDialogView = View.inflate(context, R.layout.view_changeprice, null);
        // Binding fills mListView, mCancelBtn and mOkBtn from the inflated view, and the steps
        // below use them, so it must come first.
        ButterKnife.bind(this, mDialogView);

        // 设置点击外侧消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        // The content view is put into the window after show, because an AlertDialog installs its
        // own layout when first shown and would otherwise replace this one.
        window.setContentView(mDialogView);
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置背景变暗
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 设置背景色的灰度数值，0.0f为完全透明，1.0f为完全的黑色
        params.dimAmount= 0.5f;
        window.setAttributes(params);

        // This must run before the adapter is set, since getView reads mDataList by position.
        initDataList(orderItemList);

        mListView.setListViewHeight(500);
        // The adapter gets the same list passed to initDataList, so row positions line up with
        // mDataList indexes.
        mListView.setAdapter(new ChangePriceContentAdapter(orderItemList));
        // Nothing here closes the dialog on confirm; only cancel dismisses it.
        mOkBtn.setOnClickListener(sureListener);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Returns this so a caller can keep the instance and later call getChangedResult or
        // dismiss on it.
        return this;
    }

    public void show() {
        // Does nothing before create, because dialog is null until then.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public List<ChangedOrder> getChangedResult(){
        // Logs the list at warning level, then returns the live list rather than a copy, so edits
        // made while the dialog stays open keep changing what the caller holds.
        Log.w("mDataList", mDataList.toString());
        return mDataList;
    }

    //初始化数据
    private void initDataList(List<ProductOrderItemEntity> itemList){
        // Clearing first stops a second create on the same instance from appending to the old
        // entries. Example: two items give a list of size 2, each entry holding that item's id,
        // price and freight as strings.
        mDataList.clear();
        for (ProductOrderItemEntity entity : itemList){
            mDataList.add(new ChangedOrder(entity.getOrderItemId(), entity.getPrice(), entity.getFreightFee()));
        }
    }

    /**
     * One row per order item; each row's name comes from the item, while its editable values come
     * from mDataList.
     */
    class ChangePriceContentAdapter extends BaseAdapter{
        List<ProductOrderItemEntity> list;

        public ChangePriceContentAdapter(List<ProductOrderItemEntity> orderItemList){
            list = orderItemList;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public ProductOrderItemEntity getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ProductOrderItemEntity entity = getItem(position);
            // A new row is inflated on every call and convertView is ignored, so each EditText
            // carries only the two watchers for this position.
            convertView = View.inflate(mContext, R.layout.item_chengeprice, null);
            final ViewHolder holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
            holder.name_text.setText(entity.getGoodsName());
            // Text comes from mDataList rather than the item, so values typed earlier reappear
            // when the row is rebuilt after scrolling.
            holder.price_edit.setText(mDataList.get(position).getPrice());
            holder.freight_edit.setText(mDataList.get(position).getFreightFee());
            EditUtil.Limit(holder.price_edit, 6, 2, 0f);
            EditUtil.Limit(holder.freight_edit, 5, 2, 0f);
            // Watchers are added after setText, so filling in the starting text does not write
            // back; type 0 writes the price and type 1 the freight fee at this position.
            holder.price_edit.addTextChangedListener(new MyTextChangeListener(position, 0));
            holder.freight_edit.addTextChangedListener(new MyTextChangeListener(position, 1));
            return convertView;
        }

        /**
         * Filled by ButterKnife.bind(holder, row) and kept as the row's tag.
         */
        class ViewHolder{
            @Bind(R.id.name_text)
            TextView name_text;
            @Bind(R.id.singeprice_edit)
            EditText price_edit;
            @Bind(R.id.freight_edit)
            EditText freight_edit;
        }
    }

    /**
     * Copies the finished text of one edit field into the matching mDataList entry.
     */
    class MyTextChangeListener implements TextWatcher{
        private int pos;
        private int editType;

        /**
         * @param pos      改变ListView中的那一项
         * @param editType 0为改的价格，1为改的物流费
         */
        public MyTextChangeListener(int pos, int editType) {
            this.pos = pos;
            this.editType = editType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any editType other than 0 or 1 is ignored. Example: typing 12.5 into row 2's price
            // field sets entry 2's price to "12.5"; clearing the field stores an empty string.
            if (editType == 0)
                mDataList.get(pos).setPrice(s.toString());
            else if (editType == 1)
                mDataList.get(pos).setFreightFee(s.toString());
        }
    }

    /**
     * Holds the three values as strings exactly as typed, with no numeric parsing; as an inner
     * class, each instance is tied to its enclosing dialog.
     */
    public class ChangedOrder {
        private String orderItemId;
        private String price;
        private String freightFee;

        public ChangedOrder(String orderItemId, String price, String freightFee) {
            this.orderItemId = orderItemId;
            this.price = price;
            this.freightFee = freightFee;
        }

        public String getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(String orderItemId) {
            this.orderItemId = orderItemId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFreightFee() {
            return freightFee;
        }

        public void setFreightFee(String freightFee) {
            this.freightFee = freightFee;
        }

        @Override
        public String toString() {
            // This text is what getChangedResult writes to the log.
            return "ChangedOrder [orderItemId=" + orderItemId + ", price=" + price
                    + ", freightFee=" + freightFee + "]";
        }

    }

}
