/*
 * Lists contacts sorted by the pinyin of their names, with a letter side bar and a search box.
 * Views are injected through the ContentView and ViewInject annotations. initSystemBar sets up the
 * pinyin helper and comparator, starts LoadContactsTask, and attaches the side bar and item click
 * listeners. buildSortModels tags each named contact with a first letter. filterContacts narrows
 * allContacts by name or pinyin prefix, sorts the result and hands it to the adapter.
 * filterContacts reads allContacts and adapter, which must be assigned before it runs.
 */
package com.torvano.benben380.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.adapter.ContactAdapter;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.domain.SortModel;
import com.torvano.benben380.utils.PinyinHelper;
import com.torvano.benben380.utils.SortModelComparator;
import com.torvano.benben380.view.ClearEditText;
import com.torvano.benben380.view.LoadingView;
import com.torvano.benben380.view.SideBar;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录
 * 
 *
 */
@ContentView(R.layout.activity_addressbook)
public class AddressBookActivity extends BaseActivity {
	

	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BenBenApplication.getInstance().addActivity(this);
		context = this;
		initSystemBar();
	}

	@ViewInject(R.id.dialog) private TextView letterOverlay; //显示拼音字母的提示框
	@ViewInject(R.id.sidrbar) private SideBar sideBar; //字母表
	@ViewInject(R.id.loading_view) private LoadingView loadingView;
	@ViewInject(R.id.filter_edit) ClearEditText searchEdit; //查找框
	@ViewInject(R.id.country_lvcountry) ListView contactList; //联系人列表
	ContactAdapter adapter;
	
	SortModelComparator pinyinComparator;
	
	List<SortModel> sortedList; //拼音排序后的联系人List
	List<SortModel> allContacts; //所有联系人的List
	
	//获取字符的拼音的类
	private PinyinHelper pinyinHelper;
	
	private void initSystemBar(){
		//初始化字符转拼音的对象
		pinyinHelper = PinyinHelper.getInstance();
		//拼音排序对象
		pinyinComparator = new SortModelComparator();
		//设置右侧SideBar的字母提示框
		sideBar.setTextView(letterOverlay);
		
		// The helper and comparator are created above this call, so they exist before the task
		// starts.
		new LoadContactsTask(this, loadingView).execute(0);
		
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new LetterScrollListener(this));
		
		contactList.setOnItemClickListener(new ContactItemClickListener(this));
		
	}
	
	/**
	 * 为ListView填充数据
	 * 
	 * @param list
	 * @return
	 */
	List<SortModel> buildSortModels(List<SortModel> list) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < list.size(); i++) {
			SortModel sortModel = new SortModel();
			String name = list.get(i).getName();
			String number = list.get(i).getPhoneNumber();
			sortModel.setName(name);
			sortModel.setPhoneNumber(number);
			//汉字转换成拼音，将sortModel中的字母全拼设置为name的字符串转成大写
			if(!TextUtils.isEmpty(name)){
				String pinyin = pinyinHelper.getPinyin(name);
				// Takes the first pinyin character in upper case; this assumes getPinyin returns a
				// non-empty string for a non-empty name.
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}
		}
		return mSortList;

	}

	/**
	 * 根据搜索框里的内容过滤联系人
	 * 
	 * @param filterStr
	 *            输入框字符串
	 */
	void filterContacts(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		if (TextUtils.isEmpty(filterStr)) {
			// An empty filter uses the allContacts list itself rather than a copy, so the sort
			// below reorders allContacts in place.
			filterDateList = allContacts;
		} else {
			filterDateList.clear();

			for (SortModel sortModel : allContacts) {
				String info = sortModel.getName();
				// A contact matches if the filter appears anywhere in the name or starts its
				// pinyin; both tests are case-sensitive.
				if (info.indexOf(filterStr.toString()) != -1
						|| pinyinHelper.getPinyin(info).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.setSortModels(filterDateList);
	}
	
	@Override
	public void back(View view){
		finish();
	}
}
