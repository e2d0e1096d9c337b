/*
 * Click handler for the shortcut panel's cache button. It starts CacheActivity with the int extra
 * "type" set to 1 and the forward transition, closes the panel, and then hides the cache badge.
 */
package com.obrarel.puddingmusic.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.activity.CacheActivity;

final class CacheShortcutListener implements OnClickListener {

	final BaseActivity activity;
	private final Context context;
	private final TextView shortcutCacheNum;

	CacheShortcutListener(BaseActivity activity, Context context,
			TextView iv_shortcut_cache_num) {
		this.activity = activity;
		this.context = context;
		this.shortcutCacheNum = iv_shortcut_cache_num;
	}

	@Override
	public final void onClick(View v) {
		// The intent is built by hand instead of through openActivity, because openActivity cannot
		// add extras; the animations are the same.
		Intent intent = new Intent(context, CacheActivity.class);
		intent.putExtra("type", 1);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_new_enter,
				R.anim.activity_old_exit);
		activity.dismissShortcutPopup();
		// Only the badge view is cleared. AppConfig.newCacheCount is unchanged, so a new popup shows
		// the count again.
		shortcutCacheNum.setVisibility(View.GONE);
		shortcutCacheNum.setText("");
	}

}
