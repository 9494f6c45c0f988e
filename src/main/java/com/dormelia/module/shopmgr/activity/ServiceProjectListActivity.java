/*
 * Shows an editable list of service content entries passed in through the launching intent.
 * Swiping a row reveals a single delete button, tapping a row opens ServiceProjectAddActivity for
 * that entry, and the title bar's right button opens it empty to add one. Changes reach other
 * screens over EventBus: a delete posts the removed index under "deleteIndex", and an edit posts
 * the whole list under "EditServiceProjOk". Added and edited entries arrive through the
 * "AddServiceProject" and "EditServiceProject" subscribers, and both handlers change the same list
 * the adapter displays.
 */
package com.dormelia.module.shopmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.dormelia.app.BasicActivity;
import com.dormelia.app.TitleHolder;
import com.dormelia.entity.servicemgr.NewServiceContent;
import com.dormelia.module.shopmgr.adapter.NewServiceProjListAdapter;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;
import com.dormelia.view.pulltoswiplistview.SwipeMenu;
import com.dormelia.view.pulltoswiplistview.SwipeMenuCreator;
import com.dormelia.view.pulltoswiplistview.SwipeMenuItem;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ServiceProjectListActivity extends BasicActivity {
    private Context mContext;
    private PullToRefreshSwipeMenuListView mListView;
    private NewServiceProjListAdapter mAdapter;
    private List<NewServiceContent> serviceContentList;
    /**
     * Cleared when a swipe starts and set again only by onSwipeEnd, so row taps are ignored while
     * a swipe is in progress.
     */
    private boolean isItemClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmgr_serviceproj_list);
        mContext = this;
        Bundle bundel = getIntent().getExtras();
        // The intent must carry extras, and the key is lowercased to "servicecontentlist", so the
        // sender has to use that exact key.
        serviceContentList = (List<NewServiceContent>) bundel.getSerializable("serviceContentList".toLowerCase());
        initHeadLayout();
        initListView();
        // The subscriber handlers use mAdapter and serviceContentList, so both are set up before
        // this call.
        openEventBus();
    }

    private void initListView() {
        mListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.lsw_serviceProj);
        // The adapter wraps the same list object, so a change to serviceContentList shows up after
        // notifyDataSetChanged without rebuilding the adapter.
        mAdapter = new NewServiceProjListAdapter(serviceContentList);
        mListView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both off because the list only holds the data passed
        // in, with nothing to fetch.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);


        // Each row gets exactly one menu item, which is why onMenuItemClick only handles index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.icon_shanchu_01);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);
        // listener menu item click event
        mListView.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The entry is removed before the adapter is notified, and the same
                        // position is then posted so subscribers can drop the matching index from
                        // their own copy.
                        serviceContentList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(position,"deleteIndex");
                        break;
                }
            }
        });
        // set SwipeListener
        mListView.setOnSwipeListener(new PullToRefreshSwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
                isItemClickable = false;
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
                if (position == -1) {
                    // Only an end position of -1 makes rows clickable again; any other value
                    // leaves clicks blocked until a later swipe ends with -1.
                    isItemClickable = true;
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isItemClickable) {
                    Intent it = new Intent(mContext, ServiceProjectAddActivity.class);
                    // Row positions here are one higher than list indices, so the row at position
                    // 1 maps to serviceContentList index 0. The chosen entry is kept in editEntity
                    // so the later edit event can update it.
                    editEntity = serviceContentList.get(position - 1);
                    it.putExtra("entity".toLowerCase(), (Serializable) serviceContentList.get(position - 1));
                    it.setFlags(2);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * The entry most recently opened for editing; it is null until a row is tapped, and it is the
     * same object that is stored in serviceContentList.
     */
    NewServiceContent editEntity;

    private void initHeadLayout() {
        TitleHolder titleHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        titleHolder.defineTitle("服务内容");
        titleHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleHolder.defineRight(R.drawable.icon_jiahao_02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with no extras, which is the add case; a new entry comes back through
                // the "AddServiceProject" event.
                startActivity(new Intent(ServiceProjectListActivity.this, ServiceProjectAddActivity.class));
            }
        });
    }

    @Subscriber(tag = "AddServiceProject")
    private void OnAddServiceProj(NewServiceContent serviceContent) {
        // A null event still refreshes the list but adds nothing.
        if(serviceContent!=null){
            serviceContentList.add(serviceContent);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Subscriber(tag = "EditServiceProject")
    private void OnEditServiceProj(NewServiceContent entity) {
        // Name, price and quantity are copied into the existing object instead of replacing it, so
        // its place in the list and any other references to it stay valid. If no row was tapped
        // first, nothing changes, but the list is still refreshed and posted.
        if (editEntity != null) {
            editEntity.setName(entity.getName());
            editEntity.setPrice(entity.getPrice());
            editEntity.setQuantity(entity.getQuantity());
        }

        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(serviceContentList, "EditServiceProjOk");
    }

    /**
     * Converts using the screen density, so 90 dp at a density of 2.0 gives 180 px; the cast
     * truncates any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
