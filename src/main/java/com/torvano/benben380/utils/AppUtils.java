/*
 * Static helpers used across the app: phone-number checks and formatting, region lookup against
 * SQLite files in the app's files directory, date and count formatting, WebView cookie and login
 * handling, and request signing. Region lookups go through getPhoneLocation and getPhoneLocation2,
 * which catch any exception from the database helpers and return an empty string instead. The
 * request token and the parameter signature both end in HashCodec's hash with no salt. The mutable
 * static state is the debug flag and tag read by logDebug and the last-click time kept by
 * isRapidClick.
 */
package com.torvano.benben380.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.torvano.benben380.application.BenBenApplication;
import com.torvano.benben380.image.ImagePagerActivity;
import com.torvano.benben380.utils.crypto.HashCodec;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class AppUtils {
	public static boolean debugEnabled = false;
	public static String logTag = "----benben----";
	public static void logDebug(String msg) {
		// Nothing is logged unless debugEnabled has been set to true somewhere; both fields are
		// public and can be changed at runtime.
		if(debugEnabled) Log.d(logTag, msg);
	}
	
	public static void showToast(Activity context, CharSequence message){
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	
	// 检测手机是否有网络判断
	public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Returns true as soon as any reported network is CONNECTED; a missing service or a
            // null array gives false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

	
	public static String getAppVersionName(Context context) {
		String versionName=null;
		try {
			// Yields null when the package lookup fails, so callers must handle a null version
			// name.
			versionName=context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
		
	}
	
	
    /**
     * 判断是否是手机号码
     */
    public static boolean isMobileNumber(String mobiles) {
    	// Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18, e.g. "13812345678" matches
    	// but "16812345678" and "138 1234 5678" do not; a null argument throws.
    	String strPattern="^((13[0-9])|(14[0-9])|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
	
	
	/**手机号码按3-4-4格式插入空格，已含空格则不处理*/
	public static String formatPhoneNumber(String detailPhone) {
		// Any space at all skips formatting, so "13812345678" becomes "138 1234 5678"; input
		// without a space and shorter than 7 characters throws StringIndexOutOfBoundsException.
		boolean flag=detailPhone.contains(" ");
		if (!flag) {
			String prefix=detailPhone.substring(0, 3);
			String firstSpace=" ";
			String middle=detailPhone.substring(3, 7);
			String secondSpace=" ";
			String suffix=detailPhone.substring(7);
			String formatted=prefix.concat(firstSpace).concat(middle).concat(secondSpace).concat(suffix);
			return formatted;
		}
		return detailPhone;
	}
	
	
	/**返回手机号的归属地
	 *  @param phoneNumber 处理过的手机号码
	 * */
	public static String getLocationByMobile(Context context,String phoneNumber) {
	
		boolean flag=phoneNumber.contains(" ");
		String outKey="";
		if (flag) {
			phoneNumber=phoneNumber.replace(" ", "");
		}
		//打开资料库文件
		String path1=context.getFilesDir().getAbsolutePath();
    	SQLiteDatabase sqld1=SQLiteDatabase.openDatabase(path1+"/address.db", null, SQLiteDatabase.OPEN_READONLY);
		// The first 7 digits are looked up as an id in data1, and its outkey selects the data2 row
		// whose location is returned; no match leaves "". Fewer than 7 digits or a missing
		// address.db throws, which getPhoneLocation2 turns into "".
		Cursor cursor=sqld1.rawQuery("select * from data2 where id = (select outkey from data1 where id= ? );", new String[]{phoneNumber.substring(0, 7)});
		if (cursor.moveToNext()) {
			outKey= cursor.getString(cursor.getColumnIndex("location"));
			
		}
		cursor.close();
		sqld1.close();
		return outKey;
	}
	
	public static String getCityNameByCode(Context context,String code){
		if(code.contains(" ")){
			code = code.replace(" ", "");
		}
    	String cityName = "";
        //打开SQLite3的资料库
    	String path_main = context.getFilesDir().getAbsolutePath();
        SQLiteDatabase sqd = SQLiteDatabase.openDatabase(path_main+"/main.db", null, SQLiteDatabase.OPEN_READONLY);		
        //选出要用到的资料
        Cursor dbCursor = sqd.rawQuery("select * from citycode where citycode= ? ;", new String[]{code.substring(0, 3)});
		if (dbCursor.moveToNext()) {
			cityName =dbCursor.getString(dbCursor.getColumnIndex("cityname"));
		}
		dbCursor.close();
		dbCursor = sqd.rawQuery("select * from citycode where citycode= ?", new String[]{code.substring(0, 4)});
		if(dbCursor.moveToNext()){
			int index = dbCursor.getColumnIndex("cityname");
			cityName =dbCursor.getString(0);
			
		}
		dbCursor.close();
		sqd.close();
		return cityName;
    }
    
	/** 固定电话的归属地(区号查本地库)，查不到返回"" */
	public static String getPhoneLocation(String number) {
		try {
			return getCityNameByCode(BenBenApplication.getInstance(), number);
		} catch (Exception e) {
			return "";
		}
	}

	/** 手机号码的归属地(号段查本地库)，查不到返回"" */
	public static String getPhoneLocation2(String number) {
		try {
			return getLocationByMobile(BenBenApplication.getInstance(), number);
		} catch (Exception e) {
			return "";
		}
	}

	/** 在线查询归属地：该在线服务在此不可用，视为查不到，返回"" */
	public static String getHaoMaLookupPhoneLocation(String number) {
		return "";
	}
	
    /** 判断是否是手机号码，会先去除其中的空格 */
    public static boolean isMobileNumberIgnoringSpaces(String detailPhone){
    	boolean flag=detailPhone.contains(" ");
		if (flag) {
			// Spaces are removed first, so "138 1234 5678" is accepted here although
			// isMobileNumber rejects it.
			detailPhone = detailPhone.replace(" ", "");
		}
		String strPattern = "^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0,1-9]))\\d{8}$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(detailPhone);
		return m.matches();

	}
    
    /** 判断是否是固定电话,区号+号码，区号3-4位，号码7-8位 */
	public static boolean isFixedLinePhone(String fixedPhone) {
		if(fixedPhone.startsWith("0")){
			// With the leading 0 required, the pattern amounts to 10 to 12 digits in total, e.g.
			// "01012345678" (11 digits) passes.
			String phoneNum4 = "\\d{3,4}\\d{7,8}";
			Pattern p = Pattern.compile(phoneNum4);
			Matcher matcher = p.matcher(fixedPhone);
			return matcher.matches();
		}else{
			return false;
		}
			
	}
	
	public static int getVersionCode(Context context) {
		// getPackageInfo2 returns null when the lookup fails, which makes this line throw
		// NullPointerException.
		return getPackageInfo2(context).versionCode;
	}

	private static PackageInfo getPackageInfo2(Context context) {

		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_CONFIGURATIONS);
			return pi;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}
	
	 // 屏蔽快速点击  
    private static long lastClickTime;  
    public static boolean isRapidClick(){  
        long time = System.currentTimeMillis();    
        long timeD = time - lastClickTime; 
        // A click less than 500 ms after the last accepted one counts as rapid and is not
        // recorded, so the window keeps running from the accepted click: accepted at t, t+300 is
        // rapid, t+600 is accepted. A difference of 0 counts as not rapid.
        boolean isFastClick = 0 < timeD && timeD < 500;
        if (!isFastClick){
        	lastClickTime = time;
        }
        return isFastClick;  
    }
    
    @SuppressLint("SimpleDateFormat")
	public static String formatTimestamp(String timestampString) {
    	long timestamp = 0;
    	try{
    		if(timestampString!=null){
    			timestamp = Long.parseLong(timestampString);
    			// A 10-digit value is taken as seconds and scaled to milliseconds; null or
    			// unparsable input stays 0 and formats as the epoch in the default time zone.
    			if(timestampString.length()==10){
    				timestamp *= 1000;
    			}
    		}
    	}catch(Exception e){}
    	Date d = new Date(timestamp);
    	
    	// The two-space pattern is the same one formatRelativeTime parses, so its output can be
    	// fed back there.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
    	return sdf.format(d);
    }

    @SuppressWarnings("deprecation")
	public static void clearCookies(Context context){ 
        // createInstance has to run before CookieSyncManager.getInstance, which the sync call
        // below depends on.
        CookieSyncManager.createInstance(context);  
        CookieManager cookieManager = CookieManager.getInstance();  
        cookieManager.removeAllCookie();  
        CookieSyncManager.getInstance().sync();  
    }
    
    /**将dp转换为与之相等的px*/
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * scale + 0.5f);
    }
    
    public static int getStatusBarHeight(Context context){   
        int statusBarHeight = 0;   
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");   
        // When the platform does not define status_bar_height, the height stays 0.
        if (resourceId > 0) {   
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);   
        }    
        return statusBarHeight;    
    }   
    
    /**截取电话号码前11位*/
	public static String truncate(String text, int index) {
		if(text==null||text.equals(""))
			return null;
		// Index 39 returns the text unchanged; any other index takes the first 11 characters, and
		// shorter text throws inside the try so null is returned.
		if(index==39){
			return text;
		}else{
			try{
				return text.substring(0,11);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static String appendNumber(String text, int index) {
		if(text==null||text.equals(""))
			return null;
		if(index==39){
			return text;
		}else{
			try{
				// For any index but 39 the index is appended as text, e.g. "abc" with 5 gives
				// "abc5".
				return text+index;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return null;
	}
    
    /**判断session值是否符合规定的格式*/
    public static boolean isValidSessionCookie(String cookie){
    	// Only checks that the four names occur as substrings somewhere in the cookie, not their
    	// values or order.
    	if(cookie!=null&&cookie.contains("PHPSESSID")&&cookie.contains("username")&&cookie.contains("key")&&cookie.contains("storeid")){
    		return true;
    	}
    	return false;
    }
	
    /**提交用户信息，进行自动登录*/
	@SuppressLint("SetJavaScriptEnabled") 
	public static void postLogin(Context context,String url, String username, String key, String storeId){
		try {
			// The WebView is never attached or kept, so the POST runs in the background and its
			// result is not reported back; any exception is only printed.
			WebView webView = new WebView(context);
			webView.getSettings().setJavaScriptEnabled(true);// 设置使用够执行JS脚本
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setSupportZoom(false);// 不支持变焦
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.getSettings().setLoadWithOverviewMode(false);// 不缩放至屏幕的大小
			webView.setBackgroundColor(Color.TRANSPARENT); 
			String data = "username=" + username + "&key=" + key + "&storeid=" + storeId;
			webView.postUrl(url, EncodingUtils.getBytes(data, "BASE64"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**数量的转换，一万及以上以w为单位，保留两位小数*/
	public static String formatCount(String count) {
		String formatCount=null;
		try {
			Double countDouble=Double.parseDouble(count);
			// At 10000 and above the value is divided and truncated: "12345" gives 1.2345 and then
			// "1.23w"; below it the original string is truncated, so "12" gives "12.00".
			// Unparsable input returns null.
			if(countDouble>=10000){
				String str = countDouble/10000+"";
				BigDecimal count2 = new BigDecimal(str);
				formatCount = count2.setScale(2, BigDecimal.ROUND_DOWN) + "w";
			}else{
				BigDecimal count2 = new BigDecimal(count);
				formatCount = "" + count2.setScale(2, BigDecimal.ROUND_DOWN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatCount;
	}
	/**URL编码*/
	public static String urlEncode(String url){
		StringBuffer buf = new StringBuffer()  
        .append(url);  
		String newURL = "";  
		try {  
		    // Uses UTF-8, so a space becomes "+"; a null url is appended as the text "null" and
		    // encoded.
		    newURL = URLEncoder.encode(buf.toString(), "UTF-8");  
		} catch (UnsupportedEncodingException e) {  
		    e.printStackTrace();  
		}  
		return newURL;  
	}
	
	public static void startImagePager(Context context, int position,
			String[] urls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// The image list and start index travel to ImagePagerActivity under the extras keys
		// "image_urls" and "image_index".
		intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
	}
	
	public static String generateTimestampToken() {
		// The seconds value must have at least 10 digits, or the swaps below throw
		// ArrayIndexOutOfBoundsException.
		long time = System.currentTimeMillis()/1000;
		char ca[] = String.valueOf(time).toCharArray();
		char t;
		t=ca[0];
		ca[0]=ca[9];
		ca[9]=t;
		t=ca[1];
		ca[1]=ca[4];
		ca[4]=t;
		t=ca[2];
		ca[2]=ca[8];
		ca[8]=t;
		t=ca[3];
		ca[3]=ca[7];
		ca[7]=t;
		// After the swaps, digits d0..d9 read d9 d4 d8 d7 d1 d5 d6 d3 d2 d0; a leading 0 is lost
		// in the parse.
		time = Long.parseLong(String.valueOf(ca));
		String swapped = String.valueOf(Math.abs(time-23456437));
		if(swapped.length()<10){
			// Adds a single "0" only, so a result of 8 or fewer digits stays shorter than 10.
			swapped = "0" + swapped;
		}
		String token = HashCodec.getInstance().hash(swapped, null);
		return token;
	}
	
	/**参数数组进行加密*/
	public static String signParams(Map<String, String> params , String key) {
		StringBuilder sb = new StringBuilder();  
		List<String> paramKeys = new ArrayList<String>();
		Set<String> keys = params.keySet();
		for (String keyName : keys) {
			paramKeys.add(keyName);
		}
		//排序参数的键
		Collections.sort(paramKeys);
		for (int i = 0; i < paramKeys.size(); i++) {
			String keyName = paramKeys.get(i);
			sb.append(params.get(keyName));
		}
		//增加秘钥
		sb.append(key);
		//整体反转
		sb.reverse();
		//去掉最后5位后进行加密。
		String s1 = sb.toString();
		// Dropping the last 5 characters after reversal removes what were the first 5 characters.
		// Example: values "1" (key a) and "2" (key b) with key "KEY123" give "12KEY123", reversed
		// "321YEK21", hashed "321". Totals under 5 characters throw.
		String s2 = s1.substring(0, sb.length() - 5);
		String middleToken = HashCodec.getInstance().hash(s2, null);
		
		return middleToken;
	}
	
	/**格式化相对时间   X分钟前 X小时前 X天前*/
	public static String formatRelativeTime(String postDate, String currentDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
		String s1 ="";
		try{
			Date date1 = simpleDateFormat.parse(postDate);
			Date date2 = simpleDateFormat.parse(currentDate);		
			
				long diff = date2.getTime() - date1.getTime();//这样得到的差值是毫秒级别
				if(diff < 0){
					return "刚刚";
				}
				// minutes and hours are remainders within the next larger unit: a 90-minute gap
				// gives hours 1 and minutes 30, so "1小时前" is returned.
				long minutes = diff/(1000 * 60) % 60;
				long hours = diff/(1000 * 60 * 60) % 24;
				long days = diff/(1000 * 60 * 60 * 24);
				
				if(days == 0){
					if(hours == 0){
						if(minutes == 0){
							return "刚刚";
						}else{
							return ""+String.valueOf(minutes) + "分钟前";
						}
					}else{
						return ""+String.valueOf(hours) + "小时前";
					}
				}else{
					if(days < 30){
						// Days count elapsed 24-hour blocks, not calendar days, so 30 hours ago is
						// "昨天" and 10 hours ago is hours-based even across midnight.
						if (days == 1) {
							return "昨天";
						}else if(days == 2){
							return "前天";
						}
						return ""+String.valueOf(days) + "天前";
					}else{
						return "很久以前";
					}
				}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Reached only when either string fails to parse, giving "".
		return s1;
	}
	
	/**构造图片下载路径*/
	public static String[] buildImageUrls(String images,String postTime) {
		String baseUrl = "http://203.0.113.10/data/upload/mobile/friendgroup/";
		String[] imageUrls;
		String url="";
		url=baseUrl+postTime+"/";
		if (images.length()>0) {
			// Each comma-separated name is joined to the base URL and postTime; split drops
			// trailing empty entries, so "a.jpg,b.jpg," yields two URLs. An empty string yields an
			// empty array and null throws.
			if (images.contains(",")) {
				String[] names = images.split(",");
				imageUrls = new String[names.length];
				for (int j = 0; j < names.length; j++) {
					imageUrls[j]=url+names[j];
				}
				return imageUrls;
			}
			imageUrls = new String[]{url+images};
			return imageUrls;
		}else{
			imageUrls = new String[]{};
			return imageUrls;
		}
		
	}
	
	
	
	
	
	
}
