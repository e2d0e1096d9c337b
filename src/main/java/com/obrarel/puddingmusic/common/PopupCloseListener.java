/*
 * Closes the shortcut panel through dismissShortcutPopup when its transparent background area is
 * tapped.
 */
package com.obrarel.puddingmusic.common;

import android.view.View;
import android.view.View.OnClickListener;

final class PopupCloseListener implements OnClickListener {

	final BaseActivity activity;

	PopupCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissShortcutPopup();
	}

}
