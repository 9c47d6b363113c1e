// Stand-in for xUtils 2's com.lidroid.xutils.ViewUtils: @ContentView's setContentView, then
// @ViewInject's findViewById on the fields of the handler's class and its superclasses.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	public static void inject(Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		// Before any content is set there is nothing to find, and the window is left untouched.
		View decor = activity.getWindow().peekDecorView();
		if (decor != null) {
			injectFields(activity, decor);
		}
	}

	public static void inject(Object handler, View view) {
		injectFields(handler, view);
	}

	/** An id not in the tree leaves the field as it was; a view of the wrong type is logged and skipped. */
	private static void injectFields(Object handler, View root) {
		for (Class<?> type = handler.getClass(); type != null && !type.getName().startsWith("android.")
				&& type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = root.findViewById(inject.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, view);
				} catch (Exception e) {
					Log.e("ViewUtils", "cannot inject " + field, e);
				}
			}
		}
	}
}
