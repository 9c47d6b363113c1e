/*
 * Runs the full-screen splash that chooses a background from the launch-screen image cached in
 * UserSession and fades it in. On the first run it copies the address.db and main.db assets into
 * the app's files directory. It then sends three requests for this store id: launch-screen data,
 * app settings and the advert, each answered by a callback object that holds this activity.
 * onStart starts SplashNavigationRunnable on a new thread once per activity instance, and onResume
 * and onPause forward to JPush.
 */
package com.torvano.benben380.activity;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.torvano.benben380.R;
import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.utils.AppUtils;
import com.torvano.benben380.utils.ImageCache;
import com.torvano.benben380.utils.UserSession;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 启动引导页
 */
public class SplashActivity extends Activity{
	private RelativeLayout splashLayout;
	private int storeId;
	UserSession session;
	/**
	 * Holds the session's launch-screen name, and its null check decides whether any cached image
	 * is tried.
	 */
	String adImageUrl;
	/**
	 * Holds the session's launch-screen URL value, which is passed to ImageCache as the cached
	 * image path.
	 */
	String adImagePath;
	/**
	 * Guards onStart so the navigation thread is not started twice.
	 */
	private boolean navigationStarted;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Both window changes are made before setContentView, since a window feature can't be
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //强制隐藏当前Activity的标题 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN); //强制全屏
		setContentView(R.layout.activity_splash_main);
		BenBenApplication.getInstance().addActivity(this);
		
		//初始化ShareSDK
		ShareSDK.initSDK(SplashActivity.this);
		splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
		
		//检查首次运行时是否有图片，有图片则显示底图
		session = UserSession.getInstance();
		adImageUrl = session.getLaunchScreenName();
		adImagePath = session.getLaunchScreenUrl();
		// The default drawable is used in three cases: no name, no path, or ImageCache returning
		// null for the path; only a decoded bitmap replaces it.
		if(adImageUrl==null) {
			//没有广告URL,第一次使用也没有缓存图
			splashLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_bottom_default));
		}else {
			if(adImagePath!=null) {
				//图片存在，直接用做底图
				Bitmap adBitmap = ImageCache.loadCachedBitmap(this, adImagePath);
				if(adBitmap!=null) {
					Drawable adDrawable = new BitmapDrawable(adBitmap);
					splashLayout.setBackgroundDrawable(adDrawable);
				}else {
					//图片不存在
					splashLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_bottom_default));
				}
			}else {
				//图片不存在
				splashLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_bottom_default));
			}
		}
		
		// Fades the background in from 30% to full opacity over 1.5 seconds.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f,1.0f);
		alphaAnimation.setDuration(1500);
		splashLayout.startAnimation(alphaAnimation);
		
		//首次运行时将地址数据库拷贝到files文件夹下
		copyAddressDb();
		
		//首次运行时将db资源文件拷贝到files文件夹下
		copyMainDb();
		
		// storeId must be set before the three load calls below, since each puts it into its
		// request URL.
		storeId = BenBenApplication.getInstance().storeId;
		//联网加载数据
		loadLaunchScreen();
		//获取商家设置
		loadAppSetting();
		//加载广告图片(如果网络连接没问题)
		loadAdvert();
	}
	
	/**
	 * 加载主广告
	 */
	private void loadAdvert() {
		// The advert is requested only with a network; there is no toast here, because
		// loadLaunchScreen already warns when offline.
		if(AppUtils.isNetworkConnected(SplashActivity.this)) {
			HttpUtils advertUtils = new HttpUtils(10000);
			String advertSettingUrl = "http://203.0.113.10/phoneapi/index.php?act=store_setting&op=get_phone_adv&store_id="+storeId;
			advertUtils.send(HttpMethod.GET, advertSettingUrl,new SplashConfigCallback(this));
		}
	}

	/**
	 * 获取商家设置
	 */
	private void loadAppSetting() {
		HttpUtils storeSettingUtils = new HttpUtils(10000);
		String settingUrl = "http://203.0.113.10/phoneapi/index.php?act=system_setting&op=get_app_setting&store_id="+storeId;
		storeSettingUtils.send(HttpMethod.GET, settingUrl, new SplashSettingsCallback(this));
	}

	/**
	 * 加载启动页数据
	 */
	private void loadLaunchScreen() {
		//先检查网络
		if(AppUtils.isNetworkConnected(SplashActivity.this)) {
			HttpUtils lauchScreenHttpUtils = new HttpUtils(10000);
			String laucheScreenUrl = "http://203.0.113.10/mobile/index.php?act=api_launch_screen&op=get_launch_screen&storeid=" + storeId;
			lauchScreenHttpUtils.send(HttpMethod.GET, laucheScreenUrl, new LaunchScreenCallback(this));
		}else {
			AppUtils.showToast(SplashActivity.this, "当前网络不可用,请检查网络!");
		}		
	}

	/**
	 * 将数据库拷贝到应用的data文件夹下
	 */
	private void copyAddressDb() {
		AssetManager assetManager = this.getAssets();
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try{
			//将assets中的address.db拷贝到files目录下
			inputStream = assetManager.open("address.db");
			File filesDir = this.getFilesDir();
			File cityDbFile = new File(filesDir,"address.db");
			if(cityDbFile.exists()&&cityDbFile.length()>0) {
				//如果数据库已经存在,就不再重复复制 
			}else {
				outputStream = new FileOutputStream(cityDbFile);
				byte[] buffer = new byte[512];
				int count = 0;
				while( (count=inputStream.read(buffer)) != -1 ) {
					outputStream.write(buffer, 0, count);
				}
				inputStream.close();
				outputStream.flush();
				outputStream.close();
			}
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			// The asset stream is opened even when no copy is made, so the finally block closes
			// it, and closing an already closed stream here causes no trouble.
			closeQuietly(inputStream);
			closeQuietly(outputStream);
		}
	}

	/**
	 * 将数据库拷贝到应用的data文件夹下
	 */
	private void copyMainDb() {
		AssetManager assetManager = this.getAssets();
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try{
			//将assets中的main.db拷贝到files目录下
			inputStream = assetManager.open("main.db");
			File filesDir = this.getFilesDir();
			File cityDbFile = new File(filesDir,"main.db");
			if(cityDbFile.exists()&&cityDbFile.length()>0) {
				//如果数据库已经存在,就不再重复复制 
			}else {
				outputStream = new FileOutputStream(cityDbFile);
				byte[] buffer = new byte[512];
				int count = 0;
				while( (count=inputStream.read(buffer)) != -1 ) {
					outputStream.write(buffer, 0, count);
				}
				inputStream.close();
				outputStream.flush();
				outputStream.close();
			}
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			closeQuietly(inputStream);
			closeQuietly(outputStream);
		}
	}
	
	/**
	 * Ignores null, so it can take streams that were never opened; a close failure is printed, not
	 * thrown.
	 */
	private static void closeQuietly(Closeable stream) {
		if(stream!=null) {
			try{
				stream.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}
	
	protected void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible again, so the navigation
		// thread is started only on the first call.
		if(!navigationStarted) {
			navigationStarted = true;
			new Thread(new SplashNavigationRunnable(this)).start();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so JPush sees this activity come to the front and leave it.
		JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
