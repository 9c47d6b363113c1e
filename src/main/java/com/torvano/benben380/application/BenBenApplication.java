package com.torvano.benben380.application;

import android.app.Activity;
import android.app.Application;
import android.webkit.CookieSyncManager;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torvano.benben380.BenBenHelper;
import com.torvano.benben380.domain.SortModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：全局单例、店铺编号、Activity栈和通讯录缓存
 */
public class BenBenApplication extends Application {

	/** 本应用所属店铺的编号（39：环信账号不追加店铺编号） */
	public static final int STORE_ID = 39;

	private static BenBenApplication instance;

	/** 环信登录后同步给环信的昵称 */
	public static String currentUserNick = "";

	/** 店铺编号，拼进每个服务器请求 */
	public final int storeId = STORE_ID;
	/** 每个用户数据库文件名的一部分：用户名 + userKey + "_benben.db" */
	public final String userKey = "_" + STORE_ID;

	private final List<Activity> activities = new LinkedList<Activity>();
	/** 手机通讯录缓存 */
	private final List<SortModel> contacts = new ArrayList<SortModel>();

	public static BenBenApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		BenBenHelper.getInstance().init2(this);
		JPushInterface.init(this);
		SMSSDK.initSDK(this, "benben_sms_appkey", "benben_sms_appsecret");
		// 商城等网页界面同步cookie前需要
		CookieSyncManager.createInstance(this);
	}

	public int getStoreId() {
		return storeId;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void registerActivity(Activity activity) {
		addActivity(activity);
	}

	/** 关闭栈中这一类的Activity */
	public void finishActivity(Class<? extends Activity> type) {
		for (Activity activity : activities) {
			if (activity.getClass() == type && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/** 关闭所有Activity并退出 */
	public void exitApp() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** 缓存的通讯录联系人，未缓存时返回null */
	public List<SortModel> getContactList() {
		synchronized (contacts) {
			return contacts.isEmpty() ? null : new ArrayList<SortModel>(contacts);
		}
	}

	public List<SortModel> getCachedContacts() {
		return getContactList();
	}

	public void addSortModel(SortModel model) {
		synchronized (contacts) {
			contacts.add(model);
		}
	}

	public void clearContacts() {
		synchronized (contacts) {
			contacts.clear();
		}
	}

	public static BenBenApplication getCacheManager() {
		return instance;
	}
}
