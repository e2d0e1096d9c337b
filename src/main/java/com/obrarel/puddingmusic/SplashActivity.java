/*
 * Splash screen that prepares storage folders and the day cache before moving on to MainActivity.
 * On create it makes the app's folders and checks the network. Online, when today is already
 * stored it copies every stored day from ContentDao into AppConfig.dayEntryCache; otherwise it
 * requests the calendar file through UrlFetchTask, which is given dataHandler. Offline, it shows
 * an error toast. The stored-day and offline paths call startLoading, which runs
 * SplashDelayRunnable on a new thread, and all three register preDrawListener on the splash image.
 * downloadImages starts one SplashImageDownloadThread per entry in entries, or SplashDelayThread
 * when entries is empty.
 */
package com.obrarel.puddingmusic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.model.CalendarInfoDomain;
import com.obrarel.puddingmusic.model.CalendarMenuDomain;
import com.obrarel.puddingmusic.network.UrlFetchTask;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.DateFormatter;
import com.obrarel.puddingmusic.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 进入应用的过渡界面
 */
public class SplashActivity extends Activity {

    /**
     * Today and the same date one month earlier, both formatted by DateFormatter. They supply the
     * directory and file parts of the request URL.
     */
    private String currentDate = "";
    private String lastMonthDate = "";
    private ImageView splashImage;
    AnimationDrawable loadingAnimation;
    ProgressBar progressBar;
    /**
     * Day entries whose backgrounds downloadImages fetches. It is created empty in onCreate, so
     * downloadImages must not run before onCreate.
     */
    List entries;
    ContentDao database;
    List cachedItems;
    int loadedCount = 0;
    
    /**
     * The status bar height is taken as the top of the decor view's visible frame. When that is 0,
     * it is read from the platform's internal status_bar_height dimension by reflection, and any
     * caught failure there leaves the result at 0.
     */
    private static int getStatusBarHeight(Activity activity){
        int systemHeight = 0;
        Rect frame = new Rect();  
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);  
        systemHeight = frame.top;  

        if(systemHeight == 0){
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object r = clazz.newInstance();
                // The field holds a resource id, not a size, and getDimensionPixelSize below turns
                // it into pixels.
                String heightStr = clazz.getField("status_bar_height").get(r).toString();
                systemHeight = Integer.parseInt(heightStr);
                systemHeight = activity.getResources().getDimensionPixelSize(systemHeight);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return systemHeight;
    }

    /**
     * 已有当天的日历缓存或者没有网络时，在新线程中执行启动任务
     */
    void startLoading(){
        Thread initThread = new Thread(new SplashDelayRunnable(SplashActivity.this));
        initThread.start();
    }

    /**
     * 打开主界面并关闭过渡界面
     */
    static void startMainActivity(SplashActivity activity){
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
   
    public final void downloadImages(){
        // With no entries there is nothing to download, so SplashDelayThread is started instead.
        if (entries.size() == 0){
            new SplashDelayThread(this).start();
        } else {            
            for (int idx = 0; idx < entries.size(); idx++) {
                CalendarMenuDomain current = (CalendarMenuDomain) entries.get(idx);
                
                // Each entry's background path is appended to the service base URL and saved as
                // day + ".jpg".
                String url = "http://api.example/" + current.getBackground();
                String fileName = current.getDay() + ".jpg";
                new SplashImageDownloadThread(this, url, fileName, current).start();
            }
        }
    }
    
    /**
     * As a field initialiser this runs during construction, so the handler exists before onCreate
     * starts the request thread that is given it.
     */
    Handler dataHandler = new SplashHandler(this);

    @Override
    protected void onPause(){
        // The loading animation stops on pause, and the status bar height is measured and stored
        // in AppConfig at this point, after the window has been shown.
        loadingAnimation.stop();
        AppConfig.statusBarHeight = getStatusBarHeight(this);
        
        super.onPause();
        
        // Umeng analytics expects onResume and onPause calls in matching pairs to time each
        // session.
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume(){
        super.onResume();
        
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        
        splashImage = (ImageView) findViewById(R.id.splash_image);
        progressBar = (ProgressBar) findViewById(R.id.splash_loading);
        
        splashImage.setBackgroundResource(R.drawable.music_loading);
        // The cast requires music_loading to be an animation-list drawable, set as the background
        // just above.
        loadingAnimation = (AnimationDrawable) splashImage.getBackground();
        
        Calendar calendar = Calendar.getInstance();
        currentDate = DateFormatter.formatDate(calendar.getTimeInMillis());
        // One month back: January becomes December of the previous year, and a day missing from
        // the earlier month becomes its last day (March 31 gives February 28 or 29).
        calendar.add(Calendar.MONTH, -1);
        lastMonthDate = DateFormatter.formatDate(calendar.getTimeInMillis());
        entries = new ArrayList();
        
        // Fixed folders under /sdcard/puddingMusic/music/ are created together with
        // AppConfig.cacheDir and AppConfig.downloadDir.
        Utils.ensureDirectory("/sdcard/puddingMusic/music/apk/");
        Utils.ensureDirectory("/sdcard/puddingMusic/music/lrc/");
        Utils.ensureDirectory(AppConfig.cacheDir);
        Utils.ensureDirectory("/sdcard/puddingMusic/music/tmg/");
        Utils.ensureDirectory(AppConfig.downloadDir);
        Utils.ensureDirectory("/sdcard/puddingMusic/music/share/");
        
        database = new ContentDao(this);
        
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        
        // No active network, or one that is not connected, takes the offline branch.
        boolean connected = (info != null && info.isConnected());
        
        if(connected){
            List cachedItems = database.queryByDay(currentDate);
            
            // When today's query is non-empty or null, every stored row is copied into
            // AppConfig.dayEntryCache keyed by its day, and the splash proceeds without a request.
            if(cachedItems == null || cachedItems.size() != 0){
                cachedItems = database.queryAll();
                
                for (int idx = 0; idx < cachedItems.size(); idx++) {
                    CalendarInfoDomain cachedItem = (CalendarInfoDomain) cachedItems.get(idx);
                    // Stored rows are turned into CalendarMenuDomain, the same type
                    // MainActivityHandler puts into the cache after a fetch.
                    CalendarMenuDomain domain = new CalendarMenuDomain(cachedItem.getDay(), 
                            cachedItem.getTitle(), 
                            cachedItem.getContent(), 
                            cachedItem.getBackground(), 
                            cachedItem.getImage(), 
                            cachedItem.getCount());
                    AppConfig.dayEntryCache.put(cachedItem.getDay(), domain);
                }

                ViewTreeObserver vto = splashImage.getViewTreeObserver();
                vto.addOnPreDrawListener(preDrawListener);
                
                startLoading();
                
                // Returning here skips the network request below.
                return;
            }
            
            String path = "http://api.example/calendar/";
            String monthDir = currentDate;
            String fileName = currentDate;
            
            SharedPreferences settings = getSharedPreferences("config", MODE_PRIVATE);
            boolean installed = settings.getBoolean("isinstall", false);
            
            // On the first run the isinstall flag is false, so the directory comes from
            // lastMonthDate while the file name stays currentDate. The flag is then saved as true,
            // so later runs use currentDate for both.
            if(!installed){
                monthDir = lastMonthDate;
                fileName = currentDate;
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isinstall", true);
                // commit writes synchronously, so the flag is saved before the request starts.
                editor.commit();
            }
            
            // The URL has the form path + directory + "/" + file + ".json". On the first run that
            // is the base, then lastMonthDate, "/", currentDate and ".json".
            String url = path + monthDir + "/" + fileName +".json";
            UrlFetchTask request = new UrlFetchTask(url, dataHandler);
            Thread requestThread = new Thread(request);
            // onCreate does not wait for the request, and startLoading is not called on this path.
            requestThread.start();
            
            ViewTreeObserver vto = splashImage.getViewTreeObserver();
            vto.addOnPreDrawListener(preDrawListener);
        } else {
            // Offline, the toast is shown and the splash still continues through startLoading with
            // whatever is already stored.
            Toast.makeText(SplashActivity.this, R.string.mobile_error, Toast.LENGTH_SHORT).show();
            
            ViewTreeObserver vto = splashImage.getViewTreeObserver();
            vto.addOnPreDrawListener(preDrawListener);
            
            startLoading();
        }
    }

    int totalCount = 0;
    /**
     * Created during construction, so it exists before onCreate registers it on the splash image.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener = new SplashPreDrawListener(this);
}
