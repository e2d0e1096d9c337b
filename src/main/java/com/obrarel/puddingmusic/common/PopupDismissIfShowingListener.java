/*
 * Closes the exit menu when its frame is tapped. showMenuPopup assigns menuPopup before the frame
 * can receive a tap.
 */
package com.obrarel.puddingmusic.common;

import android.view.View;
import android.view.View.OnClickListener;

final class PopupDismissIfShowingListener implements OnClickListener {

	final BaseActivity activity;

	PopupDismissIfShowingListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.menuPopup.isShowing()) {
			activity.menuPopup.dismiss();
		}
	}

}
