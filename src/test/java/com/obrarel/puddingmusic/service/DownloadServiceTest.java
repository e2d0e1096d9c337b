/*
 * Drives DownloadService's worker thread through its DownloadBinder and watches the notifications,
 * the toast, the downloaded files and the download table. The thread needs its own monitor before
 * it waits. While a test holds synchronized (service.downloadThread), the thread cannot take the
 * queue, so the test can enqueue twice or enqueue exactly as the thread turns to wait. The last
 * test checks that destroying the service also ends ApkDownloadService's waiting thread.
 */
package com.obrarel.puddingmusic.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import com.obrarel.puddingmusic.HostTest;
import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.cache.dao.DownloadDao;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.state.AppConfig;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

public class DownloadServiceTest extends HostTest {
	static final String MP3 = "http://media.example/mp3/sample.mp3";

	static SongInfoDomain song(String sid, String name, String file) {
		SongInfoDomain song = new SongInfoDomain();
		song.setSid(sid);
		song.setSong(name);
		song.setFile(file);
		return song;
	}

	static String ticker(ShadowNotificationManager manager, int id) {
		Notification n = manager.getNotification(id);
		// Gives null when no notification with that id is shown.
		return n == null ? null : n.tickerText.toString();
	}

	@Test
	public void failedSongIsReportedAndAQueuedSongIsNotQueuedTwice() throws Exception {
		copy("mp3/sample.mp3", "files/mp3/sample.mp3");
		DownloadService service = Robolectric.setupService(DownloadService.class);
		DownloadBinder binder = (DownloadBinder) service.onBind(null);
		ShadowNotificationManager manager = shadowOf(MyApplication.notificationManager);
		// As a tap comes, once the thread waits.
		waitFor(() -> service.downloadThread.getState() == Thread.State.WAITING);
		binder.enqueue(song("1", "无歌", "http://media.example/mp3/none.mp3"));
		// none.mp3 fails, so id 1 shows the error ticker. The thread must be waiting again before
		// the next step.
		waitFor(() -> "无歌下载出错".equals(ticker(manager, 1)) && service.downloadThread.getState() == Thread.State.WAITING);

		synchronized (service.downloadThread) { // the waiting thread cannot take the queue yet
			binder.enqueue(song("2", "晨曲", MP3));
			// The first copy is still queued, so the second copy is refused with a toast.
			binder.enqueue(song("2", "晨曲", MP3));
			assertEquals("晨曲已存在下载队列", ShadowToast.getTextOfLatestToast());
		}
		// The main looper stays still until the thread is done, then its messages run one by one.
		while (!new File(AppConfig.downloadDir + "晨曲.mp3").exists() || service.downloadThread.getState() != Thread.State.WAITING) {
			Thread.sleep(20);
		}
		assertEquals("下载完成", ticker(manager, 1));
		// Running one main-thread message shows id 0, the 晨曲下载中 notification posted during the
		// download; later messages remove it.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("晨曲下载中", ticker(manager, 0));
		waitFor(() -> manager.getNotification(0) == null);
		// Only 晨曲 is stored: the failed song adds no row and the refused copy adds none.
		assertEquals(1, new DownloadDao(service).queryAll().size());
	}

	@Test
	public void aSongQueuedAsTheThreadTurnsToWaitStillDownloads() throws Exception {
		copy("mp3/sample.mp3", "files/mp3/sample.mp3");
		DownloadService service = Robolectric.setupService(DownloadService.class);
		DownloadBinder binder = (DownloadBinder) service.onBind(null);
		waitFor(() -> service.downloadThread.getState() == Thread.State.WAITING);
		ServerSocket slow = new ServerSocket(0); // localhost: no proxy
		binder.enqueue(song("1", "慢歌", "http://localhost:" + slow.getLocalPort() + "/slow.mp3"));
		// The connection is accepted, then both sockets are closed under the lock, so the download
		// fails while the thread cannot yet wait.
		Socket busy = slow.accept();
		synchronized (service.downloadThread) {
			slow.close();
			busy.close();
			// The failed download is done, the queue was empty, and the thread waits for this lock.
			while (service.downloadThread.getState() != Thread.State.BLOCKED) {
				Thread.sleep(5);
			}
			// The song is enqueued while the thread is blocked on its way to wait with an empty
			// queue. The file appearing later shows that the song is not lost.
			binder.enqueue(song("2", "晨曲", MP3));
		}
		waitFor(() -> new File(AppConfig.downloadDir + "晨曲.mp3").exists());
	}

	@Test
	public void destroyedServicesEndTheirWaitingThreads() throws Exception {
		ServiceController<DownloadService> songs = Robolectric.buildService(DownloadService.class).create();
		ServiceController<ApkDownloadService> apks = Robolectric.buildService(ApkDownloadService.class).create();
		// The threads are taken before destroy so they can still be watched afterwards.
		Thread[] threads = {songs.get().downloadThread, apks.get().downloadThread};
		waitFor(() -> threads[0].getState() == Thread.State.WAITING && threads[1].getState() == Thread.State.WAITING);
		songs.destroy();
		apks.destroy();
		waitFor(() -> !threads[0].isAlive() && !threads[1].isAlive());
	}
}
