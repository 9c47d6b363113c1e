// Obfuscated name of XListView.IXListViewListener (the pull-to-refresh list widget's listener).
package me.maxwin.view;

public interface c_2 {
	/** onRefresh */
	void a();

	/** onLoadMore */
	void b();
}
