/*
 * Holds process-wide mutable state as public static fields that any class can read or write
 * directly, with no synchronization. This covers screen and cell sizes, playback, loading and edit
 * flags, selection lists, keyed caches, storage paths and a calendar start date. Nothing here is
 * saved, so a new process starts again from these initial values.
 */
package com.obrarel.puddingmusic.state;

import com.obrarel.puddingmusic.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppConfig {
    /**
     * Starts at 30 and keeps that value unless some other code assigns a measured height.
     */
    public static int statusBarHeight = 30;
    /**
     * Together with startMonth and startDay, this gives the stored start date: year 2013, month
     * field 7, day 1.
     */
    public static int startYear = 2013;
    public static int startMonth = 7;
    public static int startDay = 1;
    public static int dayOffset = 0;
    public static int pageIndex = 0;
    // Current date, formatted when the class is loaded
    public static String today = DateFormatter.formatDate(new Date(System.currentTimeMillis()));
    public static long lastUpdateTime = 0L;
    public static boolean autoPlay = true;
    public static boolean notifyEnabled = true;
    public static boolean isLoading = false;
    public static int sortMode = 0;
    public static int viewMode = 0;
    /**
     * The lists and maps use raw types, so the compiler checks no element types and readers must
     * cast what they take out.
     */
    public static List selectedDaySids = new ArrayList<>();
    public static List favoriteList = new ArrayList<>();
    public static int newFavoriteCount = 0;
    public static List selectedFavorites = new ArrayList<>();
    /**
     * Shared by reference across the whole process, so entries put here stay reachable until they
     * are removed or the field is reassigned.
     */
    public static Map bitmapCache = new HashMap<>();
    public static Map pickerQueuedImageFiles = new HashMap<>();
    public static Map pageDownloadedSids = new HashMap<>();
    public static Map cacheFavoriteFlags = new HashMap<>();
    public static Map downloadedSids = new HashMap<>();
    public static Map cacheFavoriteSids = new HashMap<>();
    public static Map dayEntryCache = new HashMap<>();
    public static Map artistCache = new HashMap<>();
    public static Map queuedImageFiles = new HashMap<>();
    public static Map pageFavoriteSids = new HashMap<>();
    public static Map pageFavoriteFlags = new HashMap<>();
    public static Map titleCache = new HashMap<>();
    public static String serverUrl = "http://music-server.example";
    public static int cellWidth = 0;
    public static int collectEditMode = 0;
    /**
     * Both directories are absolute paths ending in a slash, so a file name can be appended
     * directly to form a full path.
     */
    public static String cacheDir = "/sdcard/puddingMusic/music/cache/";
    public static String downloadDir = "/sdcard/puddingMusic/music/download/";
    public static List selectedCachedSids = new ArrayList<>();
    public static int pageCount = 0;
    public static int newCacheCount = 0;
    public static boolean isPaused = false;
    public static boolean isPlaying = false;
    /**
     * Like cellWidth and the screen sizes, this stays 0 until some code measures and stores it.
     */
    public static int cellHeight = 0;
    public static List pendingList = new ArrayList<>();
    public static List completedList = new ArrayList<>();
    // Row edit state shared by a screen and its list rows (1 = editing).
    public static int editMode = 0;
    public static List undownloadedDaySongs = new ArrayList<>();
    public static boolean animating = false;
    public static int savedPosition = 0;
    public static int lastSelectedPosition = 0;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static boolean splashPending = true;
    public static boolean resetRequested = false;
    public static int selectedCount = 0;
    public static boolean exitFlag = false;
}
