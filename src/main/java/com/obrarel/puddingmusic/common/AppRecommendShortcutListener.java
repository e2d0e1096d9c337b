/*
 * Click handler for the shortcut panel's app-recommendation button. It starts AppRecommentActivity
 * through the owning activity's openActivity and then closes the panel with dismissShortcutPopup.
 */
package com.obrarel.puddingmusic.common;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.obrarel.puddingmusic.activity.AppRecommentActivity;

	final class AppRecommendShortcutListener implements OnClickListener {
	
		final BaseActivity activity;
		private final Context context;
	
		AppRecommendShortcutListener(BaseActivity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}
	
		@Override
		public final void onClick(View v) {
			activity.openActivity(context, AppRecommentActivity.class);
			activity.dismissShortcutPopup();
		}
	
	}
