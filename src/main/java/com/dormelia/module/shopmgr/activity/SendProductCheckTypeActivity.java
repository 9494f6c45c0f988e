/*
 * Lets the user pick a product type from a three-level category tree and broadcasts the chosen
 * third-level entry. loadData requests the top-level categories into mDataList, filtered by the
 * stored member role and business category; the base list shows them through ProtypeListAdapter,
 * and LswLoader shows the loading, empty and retry states. Tapping a top-level row opens a popup
 * with its second-level items. Tapping one of those opens a second popup, shifted further right,
 * with the third-level items. Picking a third-level item posts it on EventBus under the tag
 * "e-ProTypeChecked", closes both popups and finishes the activity.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.trinea.android.common.util.PreferencesUtils;
import cn.trinea.android.common.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.LswLoader;
import com.dormelia.app.UrlPool;
import com.dormelia.entity.ProType01Entity;
import com.dormelia.entity.ProType02Entity;
import com.dormelia.entity.ProType03Entity;
import com.dormelia.shop.R;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @描述：选择所属产品类型
 */
public class SendProductCheckTypeActivity extends BasicActivity {
    /**
     * mAdapter01 holds this same list instance, so loadData fills it in place and then only
     * notifies the adapter.
     */
    private List<ProType01Entity> mDataList = new ArrayList<ProType01Entity>();
    private ListView lsw_type01;
    private LswLoader loader;
    private ProtypeListAdapter mAdapter01;

    /**
     * The title bar's root view; both popups drop down below it.
     */
    private View headView;
    /**
     * Level-2 popup; a new instance replaces it each time a top-level row is tapped, and it is
     * kept so selection and back press can close it.
     */
    private PopupWindow typeWindow01;
    /**
     * Level-3 popup, kept for the same reason as typeWindow01.
     */
    private PopupWindow typeWindow02;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendproductchecktype);
        mContext = this;
        initHeadtitle();

        lsw_type01 = (ListView) this.findViewById(R.id.lsw_type01);
        loader = new LswLoader(lsw_type01);
        mAdapter01 = new ProtypeListAdapter(mDataList, 1);
        lsw_type01.setAdapter(mAdapter01);
        lsw_type01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mDataList directly; at level 2 the last argument is not
                // read.
                showChildTypeView(mDataList.get(position), 2, 0);//展示二级
            }
        });

        loadData();
    }

    private void initHeadtitle() {
        headView = this.findViewById(R.id.headLayout);
        View leftLayout = headView.findViewById(R.id.leftLayout);
        ImageView leftImage = (ImageView) headView.findViewById(R.id.leftImageView);
        TextView tv_title = (TextView) headView.findViewById(R.id.titleTextView);

        leftImage.setImageResource(R.drawable.icon_head_back);
        tv_title.setText("选择产品类型");

        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 读取数据
     */
    private void loadData() {
        loader.loading();
        Params params = new Params();
        //如果是维修厂0 4 S店 1
        int userRole = PreferencesUtils.getInt(mContext, "memberrole");
        // Roles other than 3 and 4 send no categoryType at all.
        if (userRole == 4) {
            params.add("categoryType", 1);
        } else if (userRole == 3) {
            params.add("categoryType", 0);
        }
        params.add("BusinessType", PreferencesUtils.getInt(mContext, "category"));
        params.add("memberid", AccountMgr.getMemberId(this));

        OkHttp.get(UrlPool.Get_ProductTypes, params, new RespondCallBack<List<ProType01Entity>>() {
            @Override
            protected List<ProType01Entity> convert(String response) {
                // The top-level list is taken from the categoryList field of the response object.
                String categoryList = JSON.parseObject(response).getString("categoryList");
                List<ProType01Entity> categories = JSON.parseArray(categoryList, ProType01Entity.class);
                return categories;
            }

            @Override
            public void onSuccess(List<ProType01Entity> result) {
                // Results are appended, not swapped in, so each successful call adds to whatever
                // the list already holds.
                mDataList.addAll(result);
                mAdapter01.notifyDataSetChanged();
                // loadEnd only changes the loader when the list is still empty after this call.
                loadEnd();
                Log.w("onSuccess", result.toString());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.w("onFailure", msg);
                // The error view's retry button calls loadData again.
                loadError();
            }
        }, TAG);
    }

    /**
     * 展示子类型列表
     *
     * @param entity
     * @param level
     * @param position02
     */
    private void showChildTypeView(final ProType01Entity entity, final int level, final int position02) {
        View contentView = View.inflate(mContext, R.layout.page_prochildtype, null);
        TextView tv_typeName = (TextView) contentView.findViewById(R.id.tv_proTypeName);
        ListView lsw_type = (ListView) contentView.findViewById(R.id.lsw_protypelist);
        contentView.findViewById(R.id.protype_empty);

        ProtypeListAdapter adapter;
        // The level chooses which list and which constructor are used. Level 3 reaches its items
        // through the second-level entry at position02.
        if (level == 2) {
            tv_typeName.setText(entity.getName());
            adapter = new ProtypeListAdapter(entity.getItems(), level, 0);
            lsw_type.setAdapter(adapter);
        } else if (level == 3) {
            tv_typeName.setText(entity.getItems().get(position02).getName());
            adapter = new ProtypeListAdapter(entity.getItems().get(position02).getItems(), level, 0, 0);
            lsw_type.setAdapter(adapter);
        }

        // At level 2 a tap opens level 3 for that row. At level 3 the event carries the
        // third-level entity at the tapped row, found through the position02 captured when this
        // popup was built.
        lsw_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (level == 2) {
                    showChildTypeView(entity, 3, position);//展示三级
                } else if (level == 3) {
                    //选中三级
                    EventBus.getDefault().post(entity.getItems().get(position02).getItems().get(position),
                            "e-ProTypeChecked");
                    // Both popups are closed before finish, so neither window is left open after
                    // the activity ends.
                    if (typeWindow01 != null) {
                        typeWindow01.dismiss();
                    }
                    if (typeWindow02 != null) {
                        typeWindow02.dismiss();
                    }
                    finish();
                }
            }
        });

        if (level == 2) {
            typeWindow01 = new PopupWindow();
            // The offset grows 70dp per level: at density 3, level 2 gets 210px and level 3 gets
            // 420px.
            showChildWindow(typeWindow01, contentView, ScreenUtils.dpToPxInt(mContext, 70f) * (level - 1));
        } else if (level == 3) {
            typeWindow02 = new PopupWindow();
            showChildWindow(typeWindow02, contentView, ScreenUtils.dpToPxInt(mContext, 70f) * (level - 1));
        }
    }

    /**
     * 展示子类型弹窗
     *
     * @param childWindow
     * @param contentView
     * @param xOff
     */
    private void showChildWindow(PopupWindow childWindow, View contentView, int xOff) {
        PopupWindow window = childWindow;
        window.setContentView(contentView);
        // Width is the screen width minus the offset, so each popup reaches the right edge. On a
        // 1080px screen at density 3 this gives 870px for level 2 and 660px for level 3.
        window.setWidth(ScreenUtils.getScreenWidth(mContext) - xOff);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // Half-transparent black background behind the popup content.
        final ColorDrawable cd = new ColorDrawable(Color.parseColor("#80000000"));
        window.setBackgroundDrawable(cd);
        // Anchored below the header and shifted right by xOff, so the level-3 popup leaves part of
        // the level-2 popup visible.
        window.showAsDropDown(headView, xOff, 0);
    }

    @Override
    public void onBackPressed() {
        // Both popups are closed before the default back handling finishes the activity.
        if (typeWindow01 != null) {
            typeWindow01.dismiss();
        }
        if (typeWindow02 != null) {
            typeWindow02.dismiss();
        }
        super.onBackPressed();
    }

    /**
     * 加载错误状态
     */
    private void loadError() {
        if (loader != null) {
            loader.loadError(R.drawable.nofind, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    /**
     * 加载完成状态
     */
    private void loadEnd() {
        // The "no data" state is shown only when nothing was loaded.
        if (loader != null && mDataList.size() == 0) {
            loader.loadEnd(R.drawable.nofind, "暂未获取到数据");
        }
    }

    /**
     * Only one of the three lists is set per instance, and typeLevel selects which one getCount
     * and getItem read. A null list or an unknown level gives a count of 0.
     */
    class ProtypeListAdapter extends BaseAdapter {
        private int typeLevel;
        private List<ProType01Entity> list01;
        private List<ProType02Entity> list02;
        private List<ProType03Entity> list03;

        public ProtypeListAdapter(List<ProType01Entity> list, int typeLevel) {
            this.list01 = list;
            this.typeLevel = typeLevel;
        }

        /**
         * The trailing ints are never read. They only give each constructor a distinct parameter
         * list, since the three List types erase to the same signature.
         */
        public ProtypeListAdapter(List<ProType02Entity> list, int typeLevel, int aa) {
            this.list02 = list;
            this.typeLevel = typeLevel;
        }

        public ProtypeListAdapter(List<ProType03Entity> list, int typeLevel, int aa, int bb) {
            this.list03 = list;
            this.typeLevel = typeLevel;
        }

        @Override
        public int getCount() {
            if (typeLevel == 1) {
                return list01 != null ? list01.size() : 0;
            } else if (typeLevel == 2) {
                return list02 != null ? list02.size() : 0;
            } else if (typeLevel == 3) {
                return list03 != null ? list03.size() : 0;
            }
            return 0;
        }

        @Override
        public String getItem(int position) {
            if (typeLevel == 1) {
                return list01.get(position).getName();
            } else if (typeLevel == 2) {
                return list02.get(position).getName();
            } else if (typeLevel == 3) {
                return list03.get(position).getName();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String typeName = getItem(position);
            // A recycled view is assumed to be a LinearLayout built below, holding one TextView.
            LinearLayout current = (LinearLayout) convertView;
            TextView typeTextView;
            if (current == null) {
                current = new LinearLayout(mContext);
                typeTextView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPxInt(mContext, 44f));
                // The margins are raw pixels, while the row height is converted from 44dp.
                params.setMargins(30, 0, 20, 0);
                typeTextView.setLayoutParams(params);
                typeTextView.setGravity(Gravity.CENTER_VERTICAL);
                current.addView(typeTextView);
                // Level-3 rows are leaves and show no arrow; rows at the other levels show a right
                // arrow, marking that a tap opens the next level.
                if (typeLevel == 3) {
                    typeTextView.setCompoundDrawables(null, null, null, null);
                } else {
                    typeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().
                            getDrawable(R.drawable.sendpro_arrowright), null);
                }
            } else {
                // The TextView is the only child added when the row was created.
                typeTextView = (TextView) current.getChildAt(0);
            }
            typeTextView.setText(typeName);
            return current;
        }
    }

}
