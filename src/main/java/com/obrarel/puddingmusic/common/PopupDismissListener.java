/*
 * Handles the shortcut panel's close button by closing the panel through dismissShortcutPopup.
 */
package com.obrarel.puddingmusic.common;

import android.view.View;
import android.view.View.OnClickListener;

final class PopupDismissListener implements OnClickListener {

	final BaseActivity activity;

	PopupDismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissShortcutPopup();
	}

}
