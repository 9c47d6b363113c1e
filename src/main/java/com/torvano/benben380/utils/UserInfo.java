/*
 * Static readers for the logged-in user's values in the private "user_info" preferences file. Each
 * call loads the preferences from the given context into the shared static field. Each returns a
 * default, an empty string or false, when its key is absent.
 */
package com.torvano.benben380.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class UserInfo {
    private static SharedPreferences prefs;//配置信息

    private static SharedPreferences getUserInfoPrefs(Context context) {
        return context.getSharedPreferences("user_info",
                Context.MODE_PRIVATE);
    }

    /*
    * 获取当前登录的用户id
    * */
    public static String getUserId(Context context) {
        prefs = getUserInfoPrefs(context);
        return prefs.getString("user_id" , "");
    }

    /*
    * 获取当前用户余额
    * */
    public static String getMoney(Context context) {
        prefs = getUserInfoPrefs(context);
        return prefs.getString("money" , "");
    }

    /*
    * 获取记录是否免单
    * */
    public static boolean isFree(Activity activity) {
        prefs = getUserInfoPrefs(activity);
        return prefs.getBoolean(
                "isFree" , false);
    }
}
