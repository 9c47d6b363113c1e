// Stand-in for xUtils 2's com.lidroid.xutils.task.Priority (BitmapDisplayConfig keeps it; loads run in order).
package com.lidroid.xutils.task;

public enum Priority {
	BG_TOP
}
