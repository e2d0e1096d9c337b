/*
 * Shows short toasts through one reused Toast, swapping its text on later calls. It schedules
 * ToastCanceller to hide the toast one second after the latest show.
 */
package com.obrarel.puddingmusic.customview;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public final class ToastUtils {

	static Toast toast;
	private static Handler handler = new Handler();
	private static Runnable hideRunnable = new ToastCanceller();

	public static void show(Context context, int stringId) {
		show(context, context.getResources().getString(stringId));
	}

	public static void show(Context context, String text) {

		// Removing the pending cancel first restarts the one-second timer for each new message.
		handler.removeCallbacks(hideRunnable);

		if (toast != null) {
			toast.setText(text);
		} else {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		}

		handler.postDelayed(hideRunnable, 1000);

		toast.show();
	}
}
