// Obfuscated name of SystemBarTint's SystemBarTintManager; hands each call on to the served systembartint 1.0.3.
package com.d.a;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class a_2 {
	private final SystemBarTintManager manager;

	public a_2(Activity activity) {
		manager = new SystemBarTintManager(activity);
	}

	/** setStatusBarTintEnabled */
	public void a(boolean enabled) {
		manager.setStatusBarTintEnabled(enabled);
	}

	/** setNavigationBarTintEnabled */
	public void b(boolean enabled) {
		manager.setNavigationBarTintEnabled(enabled);
	}

	/** setStatusBarTintResource */
	public void a(int resourceId) {
		manager.setStatusBarTintResource(resourceId);
	}

	/** setStatusBarAlpha */
	public void a(float alpha) {
		manager.setStatusBarAlpha(alpha);
	}
}
