package com.obrarel.puddingmusic.common;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obrarel.puddingmusic.activity.CollectActivity;

/**
 * Opens the collection screen, then closes the shortcut popup.
 */
final class CollectShortcutListener implements OnClickListener {

	final BaseActivity activity;
	private final Context context;
	private final TextView shortcutCollectNum;

	CollectShortcutListener(BaseActivity activity, Context context,
			TextView iv_shortcut_collect_num) {
		this.activity = activity;
		this.context = context;
		this.shortcutCollectNum = iv_shortcut_collect_num;
	}

	@Override
	public final void onClick(View v) {
		activity.openActivity(context, CollectActivity.class);
		activity.dismissShortcutPopup();
		// Only the badge view is cleared. AppConfig.newFavoriteCount is not reset, so the next popup
		// shows the count again.
		shortcutCollectNum.setVisibility(View.GONE);
		shortcutCollectNum.setText("");
	}

}
