/*
 * Collects a rating and a text review for each item of an order and posts them together as one
 * JSON array to UrlPool.DoCredit. onCreate reads the item list, the trade id and the shop id from
 * the intent extras and hands the items to a list adapter that draws one row per item. On submit,
 * getList reads each row's radio choice and trimmed text, and getJsonData pairs them by index with
 * smallOrderList to build the request body. A successful post broadcasts two refresh events and
 * closes the screen.
 */
package com.dormelia.module.self.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnetec.widget.MeasureListView;
import com.zalnetec.widget.Toaster;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.EvaluateEnty2;
import com.dormelia.entity.PurchaseOrderItemListEntity;
import com.dormelia.module.shopmgr.adapter.ListViewMyOrderEvaluateAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.SuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class MyCenterMyOrderEvaluateActivity extends BasicActivity implements View.OnClickListener {


    /**
     * Item rows to rate; index i here must match row i of listView and entry i of getList's
     * result.
     */
    List<PurchaseOrderItemListEntity> smallOrderList;
    private String tradeId; // 大订单号
    ListViewMyOrderEvaluateAdapter adpater;
    Button submitBtn;
    private MeasureListView listView;
    private CheckBox isAnonymousCommentsImageView;

    /**
     * Hides the right-hand area and the left text, leaving a back icon that closes the screen.
     */
    private void initTitle() {
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.leftLayout);
        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.rightLayout);
        ImageView leftImageView = (ImageView) findViewById(R.id.leftImageView);
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        TextView leftTextView = (TextView) findViewById(R.id.leftTextView);
        rightLayout.setVisibility(View.GONE);
        leftTextView.setVisibility(View.GONE);
        titleTextView.setText("订单评价");
        leftImageView.setImageResource(R.drawable.ic_k2_back_btn);
        leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        this.setContentView(R.layout.activity_mycenter_myorder_evaluate);
        this.initTitle();

        // All three extras are looked up by lowercased keys, so the lookups use smallorderlist,
        // tradeid and shopid.
        Bundle bundler = this.getIntent().getExtras();
        this.smallOrderList = (List<PurchaseOrderItemListEntity>) bundler.getSerializable("smallOrderList".toLowerCase());
        this.tradeId = bundler.getString("tradeId".toLowerCase());
        this.findViews();
        this.setListener();
        // The same shopid extra is read again in getJsonData for every review.
        adpater = new ListViewMyOrderEvaluateAdapter(this, smallOrderList, listView, getIntent().getStringExtra("shopid".toLowerCase()));
        this.listView.setAdapter(adpater);
    }

    private void findViews() {
        listView = (MeasureListView) findViewById(R.id.listView);
        isAnonymousCommentsImageView = (CheckBox) findViewById(R.id.isAnonymousCommentsImageView);
        submitBtn = (Button) findViewById(R.id.submitBtn);
    }

    private void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                // getList returns null as soon as any row has empty text, so one blank review
                // blocks the whole submit.
                if (getList() == null) {
                    Toaster.show(getContext(), "评论内容不能为空！");
                } else {
                    // Disabled until a callback runs, so repeated taps cannot send the same
                    // reviews twice.
                    submitBtn.setClickable(false);
                    String jsonData = getJsonData(getList());
                    String jsonDataFinal = jsonData;
                    Params params = new Params();
                    params.add("Jsondata", jsonDataFinal);
                    OkHttp.post(UrlPool.DoCredit, params, new SuccessCallback() {

                        @Override
                        public void onSuccess(Boolean flag) {
                            if (flag) {
                                Toaster.show(getContext(), "评论成功");
                                // The two tagged events let other screens reload the order list
                                // and the order detail.
                                EventBus.getDefault().post(0, "e-RefreshPurchaseOrderList");
                                EventBus.getDefault().post(0, "e-RefreshPurchaseOrderDeatil");
                                finish();
                            }
                            // Re-enabled even when flag is false, so the user can try again
                            // without the screen closing.
                            submitBtn.setClickable(true);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            Toaster.show(getContext(), msg);
                            submitBtn.setClickable(true);
                        }
                    }, TAG);

                }

                break;

            default:
                break;
        }
    }

    /**
     * Builds one EvaluateEnty2 per smallOrderList item and joins their toString output into an
     * array text; evluateList must have at least smallOrderList.size() entries, in the same order.
     */
    public String getJsonData(List<Map<String, String>> evluateList) {

        String AppraiseType;
        List<EvaluateEnty2> list = new ArrayList<EvaluateEnty2>();

        for (int i = 0; i < smallOrderList.size(); i++) {

            String type = evluateList.get(i).get("checkedId");
            // checkedId is stored as text, so it is compared with the resource ids turned into
            // strings: vType gives 0, nType gives 1, and anything else gives 2, including "-1"
            // when no radio button in the row is checked.
            if (type.equals(R.id.vType + "")) {
                AppraiseType = "0";
            } else if (type.equals(R.id.nType + "")) {
                AppraiseType = "1";
            } else {
                AppraiseType = "2";
            }
            EvaluateEnty2 evaluat = new EvaluateEnty2(tradeId, getIntent().getStringExtra("shopid".toLowerCase()),
                    AccountMgr.getString(getContext(), "memberid"), smallOrderList.get(i).getProductId(),
                    smallOrderList.get(i).getGoodsName(), AppraiseType, evluateList.get(i).get("content"),
                    isAnonymousCommentsImageView.isChecked());
            list.add(evaluat);
        }

        // Output starts with a space before the bracket; for two items it is " [a,b]", and for
        // none it is " []".
        StringBuffer sb = new StringBuffer(" [");
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).toString());
            if (i < list.size() - 1)
                sb.append(",");
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Reads the review from each child row of listView into a map holding "content" (trimmed text)
     * and "checkedId" (radio button id as text).
     */
    private List<Map<String, String>> getList() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        // Counts only the child views the list currently holds, one per row it has laid out.
        int count = listView.getChildCount();
        int i = 0;
        while (i < count) {
            Map<String, String> map = new HashMap<String, String>();
            LinearLayout layout = (LinearLayout) listView.getChildAt(i);

            EditText editText = (EditText) layout.findViewById(R.id.editText);
            RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.radioGroup);
            int checkedId = radioGroup.getCheckedRadioButtonId();
            String content = editText.getText().toString().trim();
            // Whitespace-only text counts as empty after trim, and the whole result becomes null
            // rather than a partial list.
            if (TextUtils.isEmpty(content)) {
                list = null;
                break;
            }
            map.put("content", content);
            map.put("checkedId", checkedId + "");
            list.add(map);
            i++;
        }
        return list;
    }

    public Context getContext() {
        return this;
    }
}
