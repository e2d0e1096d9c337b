/*
 * Prepares a fresh host for each subclass test and tears it down afterwards. Each test gets an
 * emptied storage tree with the music folders and a new temporary catalogue served by MusicServer.
 * JVM proxy properties aim the app's HTTP requests at that server. Tests fill the catalogue with
 * day, write and copy. They wait on the app's background threads through waitFor, which pumps the
 * main looper until a condition holds.
 */
package com.obrarel.puddingmusic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.MusicServer;

/**
 * The host the tests run the app in: Robolectric with mounted storage, the stand-in music server
 * on a catalogue each test writes, and the JVM's HTTP proxy pointed at that server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
	/**
	 * Every catalogue song points at this URL; startHost gives it a 60000 ms length, which is why
	 * PlaybackTest advances 61 seconds to end a song.
	 */
	static final String MP3 = "http://media.example/mp3/sample.mp3";
	/**
	 * Relative to the working directory; copy takes sample images and the apk from here.
	 */
	static final Path SAMPLE = Path.of("stubs/server/catalogue/files");
	/**
	 * The app's storage root, deleted at each start so no file passes from one test to the next.
	 */
	static final File ROOT = new File("/sdcard/puddingMusic");
	/** As AppConfig declares it: read when the host loads, before any test has changed it. */
	static final boolean SPLASH_PENDING = AppConfig.splashPending;

	protected Path catalogue;
	protected MusicServer server;

	@Before
	public void startHost() throws Exception {
		deleteTree(ROOT.toPath());
		catalogue = Files.createTempDirectory("catalogue");
		// Port 0 lets the server take a free port, read back with port() for the proxy.
		server = MusicServer.start(catalogue.toFile(), 0);
		// With the proxy set, every plain-HTTP URL the app requests, whatever its host, reaches
		// the local server, so the example hosts need not resolve.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// MediaInfo(60000, 0) gives the sample a 60 second duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// These folders exist before any screen starts, so tests can place files in them directly.
		for (String dir : new String[] {"apk", "lrc", "cache", "tmg", "download", "share"}) {
			new File(ROOT, "music/" + dir).mkdirs();
		}
		// The app keeps its state in statics, which outlive one test in the same class loader.
		MyApplication.getSongList().clear();
		MusicService.player = null;
		AppConfig.dayEntryCache.clear();
		AppConfig.lastSelectedPosition = 0;
		AppConfig.lastUpdateTime = 0;
		AppConfig.newFavoriteCount = 0;
		AppConfig.newCacheCount = 0;
		AppConfig.resetRequested = false;
		// Restored from the value read at class load, so every test starts with the splash pending
		// as a new process would.
		AppConfig.splashPending = SPLASH_PENDING;
		AppConfig.isLoading = false;
		AppConfig.editMode = 0;
		AppConfig.collectEditMode = 0;
		AppConfig.animating = false;
	}

	@After
	public void stopHost() throws Exception {
		// Runs even after a failed test, so no server or catalogue is left for later tests.
		server.stop();
		deleteTree(catalogue);
	}

	/** Writes one day of the catalogue with two songs, its background and its picture. */
	protected void day(String day, String title) throws Exception {
		Files.createDirectories(catalogue.resolve("days"));
		Files.createDirectories(catalogue.resolve("songs"));
		// The day file names its own bg and pic paths, and both songs carry its did, so each call
		// yields a complete day.
		write("days/" + day + ".json", "{\"day\":\"" + day + "\",\"title\":\"" + title + "\",\"content\":\"" + title
				+ "的故事\",\"background\":\"bg/" + day + ".jpg\",\"image\":\"pic/" + day + ".png\",\"count\":\"7\",\"did\":\"" + day + "\"}");
		write("songs/" + day + ".json", "[" + song(day, "01", "晨曲") + "," + song(day, "02", "晚歌") + "]");
		// Every day reuses the same two sample images under its own name.
		copy("bg/20130601.jpg", "files/bg/" + day + ".jpg");
		copy("pic/20130601.png", "files/pic/" + day + ".png");
	}

	private static String song(String day, String n, String name) {
		// sid is the day plus n, so songs stay unique across days; the name gets the day appended,
		// as in 晨曲20130601 for day 20130601.
		return "{\"sid\":\"" + day + n + "\",\"did\":\"" + day + "\",\"song\":\"" + name + day + "\",\"singer\":\"歌手" + n
				+ "\",\"singer_pic\":\"\",\"album\":\"专辑\",\"album_pic\":\"\",\"lyric\":\"\",\"file\":\"" + MP3
				+ "\",\"size\":\"3\",\"day\":\"" + day + "\"}";
	}

	protected void write(String path, String text) throws Exception {
		Path file = catalogue.resolve(path);
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}

	protected void copy(String sample, String path) throws Exception {
		Path file = catalogue.resolve(path);
		Files.createDirectories(file.getParent());
		Files.copy(SAMPLE.resolve(sample), file, StandardCopyOption.REPLACE_EXISTING);
	}

	/** Runs the main looper until the condition holds, letting the app's threads report back. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each round idles the main looper so work the app's threads posted runs, checks the
		// condition, then sleeps 20 ms so those threads can advance.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	static void deleteTree(Path path) throws Exception {
		if (Files.exists(path)) {
			try (Stream<Path> walk = Files.walk(path)) {
				// Reverse order puts children before their parents, so each directory is empty
				// when deleted; failed deletes are ignored.
				walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}
}
