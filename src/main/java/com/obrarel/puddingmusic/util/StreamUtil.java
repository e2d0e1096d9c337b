/*
 * Copies one stream to another in 1024-byte chunks, reports progress to a Handler, then closes
 * both streams; with a null stream nothing is copied or closed.
 */
package com.obrarel.puddingmusic.util;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtil {

	public static void copyStream(InputStream input, OutputStream output,
			Handler handler, long totalLen) throws IOException {
		if (input == null || output == null)
			return;
		BufferedInputStream is = new BufferedInputStream(input);
		BufferedOutputStream os = new BufferedOutputStream(output);
		byte[] buffer = new byte[1024];
		int len = -1;
		int dlLen = 0;
		int progress = 0;
		Message msg = null;
		while ((len = is.read(buffer)) != -1) {
			os.write(buffer, 0, len);
			dlLen += len;
			// The percent is bytes so far times 100 over totalLen in long math; for example, 3072
			// of 10240 gives 30, and message 5 is sent only when the percent is a multiple of 5.
			progress = (int) (dlLen * 100L / totalLen);
			if (handler != null) {
				msg = handler.obtainMessage(5);
				msg.arg1 = progress;
				if (progress % 5 == 0){
					handler.sendMessage(msg);
				}
			}						
			os.flush();
		}
		os.close();
		output.close();
		is.close();
		input.close();
	}
}
