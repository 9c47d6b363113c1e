/*
 * Shows the third-level ally list for the signed-in member and filters it as the user types.
 * onCreate reads the member name and store id, prepares a spinner dialog, wires the back button,
 * sends a GET request whose reply goes to AllyThreeCallback, and then builds an empty list bound
 * to the adapter. Each text change in the search box runs filterAllies over allyList and hands the
 * result to the adapter's updateList.
 */
package com.torvano.benben380.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.AllyAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.MyAllyBean.MyAllyBeanDatas;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.PinyinHelper;
import com.torvano.benben380.utils.UserSession;
import com.torvano.benben380.view.ClearEditText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级盟友ListView
 */
@ContentView(R.layout.allies)
public class AllyThree_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Full, unfiltered source for searches; it is created empty in initList and the same list is
     * given to the adapter.
     */
    List<MyAllyBeanDatas> allyList;
    //上下文
    AllyThree_Activity activity4;
    ProgressDialog progressDialog;
    //Adapter类
    AllyAdapter adapter;
    @ViewInject(R.id.listview)
    ListView listView;
    private int storeId;
    private PinyinHelper pinyinHelper;
    private String memberName;
    @ViewInject(R.id.filter_edit)
    private ClearEditText searchEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity4 = this;
        memberName = UserSession.getInstance().getCurrentUserName();
        storeId = BenBenApplication.getInstance().getStoreId();
        pinyinHelper = PinyinHelper.getInstance();
        // The dialog is built here so it exists before loadData shows it, and it is shown only
        // when a network is present.
        progressDialog = new ProgressDialog(activity4);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载数据,请稍候");
        initSystemBar();
        loadData();
        initList();
    }

    private void initSystemBar() {
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.ll_left);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setClickable(true);
        backBtn.setOnClickListener(this);
        TextView subTitle = (TextView) findViewById(R.id.allies_sub_text);
        subTitle.setText("三级盟友");
    }

    private void loadData() {
        // With no connection no request is sent and the list stays empty; only a toast is shown.
        if (AppUtils.isNetworkConnected(activity4)) {
            progressDialog.show();
            // 10000 is the connection timeout in milliseconds, and cache expiry 0 makes each visit
            // fetch fresh data instead of a cached reply.
            HttpUtils httpUtils = new HttpUtils(10000);
            httpUtils.configCurrentHttpCacheExpiry(0);
            // tag=3 selects the third level; the member name and store id are joined into the
            // query string as they are.
            String url = "http://203.0.113.10/mobile/index.php?act=api_generalize&op=generalize_info"
                    + "&tag=3" + "&membername=" + memberName + "&storeid=" + storeId;
            httpUtils.send(HttpMethod.GET, url, new AllyThreeCallback(this));
        } else {
            AppUtils.showToast(activity4, "请检查网络连接!");
        }
    }

    private void initList() {
        allyList = new ArrayList<MyAllyBeanDatas>();
        adapter = new AllyAdapter(activity4, allyList);
        listView.setAdapter(adapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the box itself and trimmed, so a query of only spaces
                // counts as empty and restores the full list.
                String filterStr = searchEditText.getText().toString().trim();
                filterAllies(filterStr);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 过滤好友
     */
    final void filterAllies(String filterStr) {
        // A new list is built on each call, so a search never reorders or trims allyList itself.
        List<MyAllyBeanDatas> filterDateList = new ArrayList<MyAllyBeanDatas>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query passes allyList itself to the adapter, so every ally is shown again.
            filterDateList = allyList;
        } else {
            // Input whose first character is a digit, '/' or '+' is taken as a number and matched
            // against memberName instead of the nickname.
            if (filterStr.matches("^([0-9]|[/+]).*")) {
                filterDateList.clear();
                // Hyphens and whitespace are dropped first, so "138-0013" is searched as
                // "1380013"; allies with a null memberName are skipped.
                String newStr = filterStr.replaceAll("\\-|\\s", "");
                for (MyAllyBeanDatas ally : allyList) {
                    String friendMobile = ally.memberName;
                    if (friendMobile == null) {
                        continue;
                    }
                    // The contains check stops an ally from being added twice when allyList holds
                    // it more than once.
                    if (friendMobile.contains(newStr) && !filterDateList.contains(ally)) {
                        filterDateList.add(ally);
                    }
                }
            } else {
                filterDateList.clear();
                for (MyAllyBeanDatas ally : allyList) {
                    String nick = ally.memberNickname;
                    // Nicknames that are empty or the literal text "null" never match a text
                    // search.
                    if (TextUtils.isEmpty(nick) || nick.equals("null")) {//用户昵称不能为空
                        continue;
                    }
                    // A match is either the query anywhere in the nickname or the nickname's
                    // pinyin starting with the query, so typing the start of a romanized name
                    // finds it.
                    if (nick.indexOf(filterStr.toString()) != -1
                            || pinyinHelper.getPinyin(nick).startsWith(filterStr.toString())) {
                        filterDateList.add(ally);
                    }
                }
            }
        }
        adapter.updateList(filterDateList);
    }
}
