/*
 * Shows the second-level ally list for the signed-in member and narrows it through a search box.
 * onCreate gets the member name, store id and pinyin helper, sets up the loading dialog and back
 * button, sends a GET request answered by AllyTwoCallback, and then builds an empty list bound to
 * the adapter. AllyTwoSearchWatcher is attached to the search box, and filterAllies turns a query
 * into a sublist that replaces the adapter's contents.
 */
package com.torvano.benben380.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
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
 * 二级盟友ListView实现
 */
@ContentView(R.layout.allies2)
public class AllyTwo_Activity extends BaseActivity implements View.OnClickListener {
    //上下文
    AllyTwo_Activity activity5;
    ProgressDialog progressDialog;
    //Adapter类
    AllyAdapter adapter;
    /**
     * Unfiltered source list for filterAllies; initList creates it empty after the request has
     * already been sent.
     */
    List<MyAllyBeanDatas> allyList;
    @ViewInject(R.id.listview2)
    ListView listView;

    @ViewInject(R.id.filter_edit2)
    private ClearEditText searchEditText;

    private PinyinHelper pinyinHelper;
    private String memberName;
    private int storeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity5 = this;
        // 获取会话信息
        memberName = UserSession.getInstance().getCurrentUserName();
        storeId = BenBenApplication.getInstance().getStoreId();
        // 获取汉语拼音工具类
        pinyinHelper = PinyinHelper.getInstance();
        progressDialog = new ProgressDialog(activity5);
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
        subTitle.setText("二级盟友");
    }

    private void loadData() {
        // 判断网络是否可用
        if (AppUtils.isNetworkConnected(activity5)) {
            progressDialog.show();
            // Ten-second connection timeout and no HTTP caching, so reopening the screen always
            // asks the server again.
            HttpUtils httpUtils = new HttpUtils(10000);
            httpUtils.configCurrentHttpCacheExpiry(0);
            // tag=2 asks for the second level; apart from that the request matches the third-level
            // screen's.
            String url = "http://203.0.113.10/mobile/index.php?act=api_generalize&op=generalize_info"
                    + "&tag=2" + "&membername=" + memberName + "&storeid=" + storeId;
            httpUtils.send(HttpMethod.GET, url, new AllyTwoCallback(this));
        } else {
            // Without a network only a toast appears; no request is made and the list stays empty.
            AppUtils.showToast(activity5, "请检查网络连接!");
        }
    }

    /**
     * 初始化List相关数据
     */
    private void initList() {
        allyList = new ArrayList<MyAllyBeanDatas>();
        adapter = new AllyAdapter(activity5, allyList);
        listView.setAdapter(adapter);
        // Search handling lives in a separate watcher class that is given this activity.
        searchEditText.addTextChangedListener(new AllyTwoSearchWatcher(this));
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
        // filterAllies is package-private and final, so other classes in this package can call it;
        // each call builds a fresh result and leaves allyList unchanged.
        List<MyAllyBeanDatas> filterDateList = new ArrayList<MyAllyBeanDatas>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = allyList;
        } else {
            // Numeric-looking input, starting with a digit, '/' or '+', is matched against
            // memberName after hyphens and spaces are removed; for example "+86 138" is searched
            // as "+86138".
            if (filterStr.matches("^([0-9]|[/+]).*")) {
                filterDateList.clear();
                String newStr = filterStr.replaceAll("\\-|\\s", "");
                for (MyAllyBeanDatas ally : allyList) {
                    String friendMobile = ally.memberName;
                    if (friendMobile == null) {
                        continue;
                    }
                    // Prevents the same ally from being added twice in the numeric branch.
                    if (friendMobile.contains(newStr) && !filterDateList.contains(ally)) {
                        filterDateList.add(ally);
                    }
                }
            } else {
                filterDateList.clear();

                for (MyAllyBeanDatas ally : allyList) {
                    String nick = ally.memberNickname;
                    // Allies without a usable nickname, empty or the text "null", are left out of
                    // text searches.
                    if (TextUtils.isEmpty(nick) || nick.equals("null")) {//用户昵称不能为空
                        continue;
                    }
                    // Text matches either as a substring of the nickname or as a prefix of its
                    // pinyin.
                    if (nick.indexOf(filterStr.toString()) != -1
                            || pinyinHelper.getPinyin(nick).startsWith(
                            filterStr.toString())) {
                        filterDateList.add(ally);
                    }
                }
            }
        }

        // For an empty query this receives the full allyList, so clearing the box shows every ally
        // again.
        adapter.updateList(filterDateList);
    }
}
