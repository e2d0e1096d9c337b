/*
 * Shortcut panel handler that opens PreferenceActivity through openActivity with the forward
 * transition, then dismisses the panel. dismissShortcutPopup does nothing if the panel is already
 * closed.
 */
package com.obrarel.puddingmusic.common;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.obrarel.puddingmusic.activity.PreferenceActivity;

final class PreferenceShortcutListener implements OnClickListener {

	final BaseActivity activity;
	private final Context context;

	PreferenceShortcutListener(BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		activity.openActivity(context, PreferenceActivity.class);
		activity.dismissShortcutPopup();
	}

}
