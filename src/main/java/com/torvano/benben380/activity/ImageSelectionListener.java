/*
 * Updates the confirm button label with the current selection count, for example "完成(3)" when
 * three images are selected.
 */
package com.torvano.benben380.activity;

import com.torvano.benben380.adapter.OnSelectCountListener;

class ImageSelectionListener implements OnSelectCountListener {

	final ImageActivity activity;

	ImageSelectionListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectCountChanged(int count) {
		activity.confirmButton.setText("完成(" + count + ")");
	}
}
