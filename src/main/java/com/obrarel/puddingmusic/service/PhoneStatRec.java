/*
 * Receives phone state broadcasts for MusicService. It pauses the shared player while a call rings
 * or is active and resumes it when the line goes idle. pausedByCall records that the pause came
 * from a call, so idle resumes only music this receiver paused, not music the user had paused.
 */
package com.obrarel.puddingmusic.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class PhoneStatRec extends BroadcastReceiver {

	final MusicService service;

	public PhoneStatRec(final MusicService service) {
		this.service = service;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

		// 如果是来电
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Service.TELEPHONY_SERVICE);

		switch (tm.getCallState()) {
		case TelephonyManager.CALL_STATE_RINGING:
			if (this.service.player != null && this.service.player.isPlaying()) {
				this.service.player.pause();
				this.service.pausedByCall = true;
			}
			break;
		case TelephonyManager.CALL_STATE_IDLE:
			if (this.service.player != null && this.service.pausedByCall) {
				this.service.player.start();
				this.service.pausedByCall = false;
			}
			break;
		// An answered call pauses the player too, which also covers outgoing calls that never
		// ring.
		case TelephonyManager.CALL_STATE_OFFHOOK:
			if (this.service.player != null && this.service.player.isPlaying()) {
				this.service.player.pause();
				this.service.pausedByCall = true;
			}
			break;
		}
	}

}
