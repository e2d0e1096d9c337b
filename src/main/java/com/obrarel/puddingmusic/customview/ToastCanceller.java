/*
 * Cancels the shared toast in ToastUtils.toast when the handler runs it.
 */
package com.obrarel.puddingmusic.customview;

final class ToastCanceller implements Runnable {
	@Override
	public final void run() {
		ToastUtils.toast.cancel();
	}
}
