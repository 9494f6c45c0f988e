/*
 * Runs the search screen: the user picks a search kind (service, product or shop), then types or
 * taps a keyword. The keyword is sent to a results screen and saved to the local search history.
 * Two ints hold the mode together: type chooses the destination screen and the quick-tag set, and
 * typeclass controls remote autocomplete and is passed on to the product and shop results. In
 * product mode each text change asks the server for suggestions, and the reply swaps the body area
 * for a suggestion list. The history list reloads from the database on every resume and after each
 * kind switch, and a blank trailing row clears it.
 */
package com.dormelia.module.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnetec.widget.FixedEditText;
import com.zalnetec.widget.Toaster;
import com.dormelia.activity.search.SearchResultActivity;
import com.dormelia.adapter.search.MyBuQuanAdapter;
import com.dormelia.adapter.search.SearchCollAdapter;
import com.dormelia.app.BasicActivity;
import com.dormelia.app.DbMgr;
import com.dormelia.app.TitleHolder;
import com.dormelia.app.UrlPool;
import com.dormelia.db.entity.SearchColl;
import com.dormelia.entity.SearchBQentity;
import com.dormelia.module.shopmgr.activity.ServiceListActivity;
import com.dormelia.module.shopping.adapter.SearchTabsAdapter;
import com.dormelia.shop.R;
import com.squareup.okhttp.DataJson_Cb;
import com.squareup.okhttp.OkHttp;
import com.squareup.okhttp.Params;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BasicActivity {

    @Bind(R.id.search_editText)
    FixedEditText Search_EditText;
    @Bind(R.id.search_check_imageButton)
    ImageView Search_Check_ImageButton;
    @Bind(R.id.search_check_textview)
    TextView Search_Check_TextView;

    @Bind(R.id.partsLayout)
    LinearLayout partsLayout;
    @Bind(R.id.refer_gridview)
    GridView searchTab_gridView;
    @Bind(R.id.search_true_imageView)
    ImageView search_true_imageView;
    @Bind(R.id.search_Lin_type)
    LinearLayout search_Lin_type;//类型
    //记录
    @Bind(R.id.search_record_listView)
    ListView search_record_listView;
    //假装自己有个头
    @Bind(R.id.sraech_top_type_name)
    TextView sraech_top_type_name;

    /**
     * 不全
     */
    @Bind(R.id.search_buquan_listView)
    public ListView search_buquan_listView;
    /**
     * A new adapter is built on every suggestion reply and each time product mode is chosen; the
     * old one is not reused.
     */
    MyBuQuanAdapter BQadapter;
    //选择分类
    @Bind(R.id.search_type_lin)
    LinearLayout search_type_lin;
    @Bind(R.id.search_type_textView1)
    TextView search_type_textView1;
    @Bind(R.id.search_type_textView2)
    TextView search_type_textView2;
    @Bind(R.id.search_type_textView3)
    TextView search_type_textView3;

    @Bind(R.id.search_body_lin)
    LinearLayout search_body_lin;

    @Bind(R.id.searchLayout)
    LinearLayout searchLayout;
    @Bind(R.id.titleLayout)
    LinearLayout titleLayout;

    /**
     * The grid's item click indexes these arrays by tapped position, choosing the array by type,
     * so the grid's adapter and type must always be switched together.
     */
    private static final String[] serviceTypeTabs = {
            "汽车美容", "快修", "镀膜", "洗车", "贴膜", "全车隔音",
    };
    private static final String[] partTypeTabs = {
            "汽车座垫", "润滑油", "汽修工具", "香水", "滤清器", "机油",
    };

    private int type = 1;//0服务，1搜索商品默认，2搜索店铺
    List<SearchColl> mCollList = new ArrayList<SearchColl>();
    /**
     * Each suggestion reply replaces this list as a whole; nothing is appended.
     */
    List<SearchBQentity> BQ = new ArrayList<SearchBQentity>();

    //3:搜索不全1:服务4:店铺，查询类型
    private int typeclass = 3;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = this;
        // A "type" extra of 1 opens the screen in service mode below. Any other value, or none,
        // keeps product autocomplete (3).
        typeclass = getIntent().getIntExtra("type".toLowerCase(), 3);
        // Binding must come before initTitle and initViews, which use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initViews();
        if (typeclass == 1) {
            // performClick runs onClick's service case, which sets type to 0 and typeclass to 1,
            // loads the service tags and reloads history.
            search_type_textView3.performClick();
        }
        Bundle bundle = getIntent().getExtras();
        // A true "isservice" extra also switches to service mode, even when the type extra was not
        // 1.
        if (bundle != null && bundle.getBoolean("isService".toLowerCase()) && bundle.getBoolean("isService".toLowerCase())) {
            clickServcie();
        }
    }

    private void initTitle() {
        TitleHolder mHolder = new TitleHolder(ButterKnife.findById(this, R.id.titlebar));
        mHolder.defineLeft(R.drawable.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mHolder.defineTitle("搜索");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows keywords that searchByKeyWord saved just before opening a
        // results screen.
        loadSearchColl();
    }

    private void loadSearchColl() {
        // The list from loadAll is reversed in place and only then extended, so the blank sentinel
        // always ends up last.
        mCollList = DbMgr.daoSession.loadAll(SearchColl.class);
        Collections.reverse(mCollList);
        // The sentinel is added only when history exists. For example, three saved keywords give
        // four rows, and tapping position 3 clears the table. Empty history gets no clear row.
        if (mCollList.size() > 0) {
            mCollList.add(new SearchColl());
        }
        search_record_listView.setAdapter(new SearchCollAdapter(this, mCollList));
    }

    private void initViews() {
        searchTab_gridView.setAdapter(new SearchTabsAdapter(partTypeTabs, this));
        searchTab_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // For position 2, type 0 searches the third service tag and any other type
                // searches the third part tag, using the current type as the kind.
                searchByKeyWord(type == 0 ? serviceTypeTabs[i] : partTypeTabs[i]);
            }
        });
        Search_EditText.setHint("请输入搜索内容！");
        Search_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(Search_EditText.getText().toString())) {
                    // Suggestions are requested on every keystroke, but only while typeclass is 3.
                    // Service (1) and shop (4) modes never call the server while the user types.
                    if (typeclass == 3) {//搜索商品时
                        BQjson(Search_EditText.getText().toString());
                    }
                    // Non-empty text places a drawable at the field's end; the else branch removes
                    // it when the text is empty.
                    Search_EditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.apliy_quxiao_btn, 0);
                } else {
                    if (typeclass == 3) {
                        // Emptying the field in product mode swaps the suggestion list back out
                        // for the history and tag body.
                        search_body_lin.setVisibility(View.VISIBLE);
                        search_buquan_listView.setVisibility(View.GONE);
                    }
                    Search_EditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once there is text, the search button replaces the check button and label and
                // the type picker closes.
                if (s.length() > 0) {
                    search_true_imageView.setVisibility(View.VISIBLE);
                    Search_Check_ImageButton.setVisibility(View.GONE);
                    Search_Check_TextView.setVisibility(View.GONE);
                    search_type_lin.setVisibility(View.GONE);
                }
            }
        });
        search_record_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The last row is the blank sentinel from loadSearchColl. Tapping it deletes all
                // history and reloads the list; any other row replays the saved keyword with its
                // saved kind.
                if (i == mCollList.size() - 1) {
                    DbMgr.daoSession.getSearchCollDao().deleteAll();
                    loadSearchColl();
                } else {
                    SearchColl coll = mCollList.get(i);
                    // The kind was saved as a decimal string, so "2" replays as a shop search; a
                    // non-numeric value would throw NumberFormatException.
                    searchByKeyWord(coll.getItem(), Integer.valueOf(coll.getType()));
                }
            }
        });

    }

    /**
     * One handler serves seven views and dispatches on view id; the generated binder attaches it
     * through debounced listeners.
     */
    @OnClick({R.id.search_type_textView1, R.id.search_type_textView3, R.id.search_type_textView2, R.id.titleLayout, R.id.search_Lin_type, R.id.search_editText, R.id.search_true_imageView})
    void onClick(View view) {
        switch (view.getId()) {
            // Service mode never fetches suggestions, so the suggestion list is hidden and the
            // body is shown.
            case R.id.search_type_textView3://服务
                search_type_lin.setVisibility(View.GONE);
                type = 0;
                clickServcie();
                search_buquan_listView.setVisibility(View.GONE);
                search_body_lin.setVisibility(View.VISIBLE);
                loadSearchColl();
                break;
            case R.id.search_type_textView2://店铺
                search_type_lin.setVisibility(View.GONE);
                sraech_top_type_name.setText("店铺");
                // clickParts forces type to 1 and shows the part tags. That is why type is set to
                // 2 after it, and the tag area it just showed is hidden again.
                typeclass = 4;
                clickParts();
                type = 2;
                search_buquan_listView.setVisibility(View.GONE);
                search_body_lin.setVisibility(View.VISIBLE);
                partsLayout.setVisibility(View.GONE);
                loadSearchColl();
                break;
            case R.id.search_type_textView1://商品
                search_type_lin.setVisibility(View.GONE);
                sraech_top_type_name.setText("商品");
                type = 1;
                // typeclass 3 turns autocomplete back on. A new adapter over the current
                // suggestions is built with the new type and typeclass.
                typeclass = 3;
                clickParts();
                BQadapter = new MyBuQuanAdapter(this, BQ, type, typeclass, search_buquan_listView, search_body_lin);
                search_buquan_listView.setAdapter(BQadapter);
                loadSearchColl();
                break;
            case R.id.titleLayout:
                titleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // The field is made focusable before requestFocus so that it can take focus and
                // receive the keyboard the next line toggles.
                Search_EditText.setFocusable(true);
                Search_EditText.setFocusableInTouchMode(true);
                Search_EditText.requestFocus();
                InputMethodManager m = (InputMethodManager) Search_EditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                search_type_lin.setVisibility(View.GONE);
                break;
            case R.id.search_Lin_type://类型选择
                search_type_lin.setVisibility(View.VISIBLE);
                break;
            case R.id.search_editText:
                search_type_lin.setVisibility(View.GONE);
                Search_Check_ImageButton.setVisibility(View.GONE);
                Search_Check_TextView.setVisibility(View.GONE);
                Search_EditText.setHint("请输入搜索内容！");
                // The keyboard's search action is handled only after the field has been clicked
                // once. Each click installs a new listener that replaces the previous one.
                Search_EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (TextUtils.isEmpty(Search_EditText.getText())) {
                                Toaster.show(mContext, "请输入搜索内容");
                            } else {
                                //隐藏软键盘
                                InputMethodManager imm = (InputMethodManager) Search_EditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                searchByKeyWord(Search_EditText.getText().toString());
                                search_buquan_listView.setVisibility(View.GONE);
                                search_body_lin.setVisibility(View.VISIBLE);
                            }
                            // Returning true consumes the search action even for empty text, so
                            // only the toast appears. Other actions return false and keep the
                            // default handling.
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case R.id.search_true_imageView://搜索键
                search_type_lin.setVisibility(View.GONE);
                if (TextUtils.isEmpty(Search_EditText.getText())) {
                    Toaster.show(mContext, "请输入搜索内容");
                } else {
                    searchByKeyWord(Search_EditText.getText().toString());
                    search_body_lin.setVisibility(View.VISIBLE);
                    search_buquan_listView.setVisibility(View.GONE);
                    // The button is unclickable for 1000 ms after a search, so a second tap cannot
                    // open another results screen or write history again in that window.
                    search_true_imageView.setClickable(false);
                    search_true_imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            search_true_imageView.setClickable(true);
                        }
                    }, 1000);
                }
                break;
        }
    }

    /**
     * 直接搜索关键字
     */
    private void searchByKeyWord(String keyWord) {
        // Uses the kind currently selected on screen; history taps pass their own saved kind
        // instead.
        searchByKeyWord(keyWord, type);
    }

    /**
     * 根据特定的搜索种类对关键字进行搜索,搜索类型(0服务 1商品 2店铺)
     */
    private void searchByKeyWord(String keyWord, int searchType) {

        // Kind 0 opens the service list with only the keyword. Kinds 1 and 2 open the result
        // screen with the keyword, the kind and the current typeclass. Every key is lower-cased,
        // so readers must look up "key", "type" and "typeclass".
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (searchType == 0) {
            bundle.putString("key".toLowerCase(), keyWord);
            intent.putExtras(bundle);
            intent.setClass(this, ServiceListActivity.class);
        } else {
            bundle.putString("key".toLowerCase(), keyWord);
            bundle.putInt("type".toLowerCase(), searchType);
            bundle.putInt("typeclass".toLowerCase(), typeclass);
            intent.putExtras(bundle);
            intent.setClass(this, SearchResultActivity.class);
        }
        startActivity(intent);

        // The kind is stored as a string alongside the keyword, so a history tap can replay it
        // through Integer.valueOf.
        SearchColl newColl = new SearchColl();
        newColl.setItem(keyWord);
        newColl.setType("" + searchType);
        DbMgr.daoSession.getSearchCollDao().insertOrReplace(newColl);
    }


    private void clickParts() {
        // This always sets type to 1, so a caller that needs another kind must assign type after
        // the call, as the shop case does.
        type = 1;
        initSearchTabs(type);
        partsLayout.setVisibility(View.VISIBLE);
        Search_EditText.setHint("请输入搜索关键字");

    }

    private void clickServcie() {
        type = 0;
        initSearchTabs(type);
        partsLayout.setVisibility(View.GONE);
        sraech_top_type_name.setText("服务");
        // typeclass 1 stops the text watcher from requesting suggestions while in service mode.
        typeclass = 1;
        Search_EditText.setHint("请输入搜索关键字");
    }

    /**
     * 初始化搜索关键字tag，服务or配件
     */
    private void initSearchTabs(int type) {
        // Any type other than 0 or 1 leaves the current grid adapter in place.
        if (type == 0) {
            searchTab_gridView.setAdapter(new SearchTabsAdapter(serviceTypeTabs, this));
        } else if (type == 1) {
            searchTab_gridView.setAdapter(new SearchTabsAdapter(partTypeTabs, this));
        }
    }

    String json;
    boolean isServcie;

    /**
     * 不完全搜索
     */
    private void BQjson(String keyName) {
        Params mParams = new Params();
        // The typed text goes to the autocomplete endpoint as the "Key" parameter, and TAG is
        // handed to the HTTP helper along with the request.
        mParams.add("Key", keyName);
        OkHttp.get(UrlPool.AutoTip, mParams, new DataJson_Cb() {

            @Override
            public void onFailure(int errorCode, String message) {
            }

            @Override
            public void onSuccess(String data) {
                // The reply is read as a JSON object whose "list" field holds an array of
                // suggestion entities; that array replaces BQ.
                String jsonData = JSON.parseObject(data).getString("list");
                BQ = JSON.parseArray(jsonData, SearchBQentity.class);
                handleMessage();
            }
        }, TAG);
    }

    private void handleMessage() {
        // Hides the body, shows the suggestion list and installs a new adapter over BQ with the
        // current type, typeclass and both views.
        search_body_lin.setVisibility(View.GONE);
        search_buquan_listView.setVisibility(View.VISIBLE);
        BQadapter = new MyBuQuanAdapter(this, BQ, type, typeclass, search_buquan_listView, search_body_lin);
        search_buquan_listView.setAdapter(BQadapter);
        BQadapter.refreshData(BQ);
    }
}
