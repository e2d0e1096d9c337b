/*
 * Settings screen that also shows a bar for the current song. onCreate binds the views, sends
 * every click to onClick, which dispatches on view id, and registers PreferenceUpdateReceiver for
 * the two update actions until onDestroy. refreshSongBar rebuilds the song bar from
 * MusicService.player, the application song list and dataStore's position, and it runs on each
 * resume. The push switch is stored in dataStore and also starts or stops JPush, while the wi-fi
 * switch lives only in a field. The About popup is kept in popupWindow so the back key and
 * onDestroy can close it.
 */
package com.obrarel.puddingmusic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.common.BaseActivity;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.DateFormatter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.util.Date;

public class PreferenceActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView wifiIcon;
    private ImageView pushIcon;
    private ImageView arrowIcon;
    private TextView songTitleView;
    private TextView songArtistView;
    private RelativeLayout noMusicLayout;
    private RelativeLayout musicLayout;
    private RelativeLayout wifiLayout;
    private RelativeLayout pushLayout;
    private ImageButton shareButton;
    private ImageButton backButton;
    private LinearLayout playLayout;
    private LinearLayout clearCacheLayout;
    private LinearLayout checkVersionLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout aboutLayout;
    private UMSocialService socialService;
    private PreferenceUpdateReceiver updateReceiver;
    private MyApplication app;
    /**
     * Nothing writes this field to storage, so each new instance starts with it true.
     */
    private boolean wifiEnabled = true;
    ImageView playPauseButton;
    ProgressBar loadingBar;
    /**
     * Null until About is tapped, and set back to null after the back key dismisses it.
     */
    PopupWindow popupWindow;

    // Shows the current song bar or the empty placeholder, depending on the player state
    final void refreshSongBar()
    {
        // All three must hold for the bar to show. A null player, a null list or an empty list
        // shows the placeholder instead.
        if (MusicService.player != null && MyApplication.getSongList() != null && MyApplication.getSongList().size() > 0)
        {
            musicLayout.setVisibility(View.VISIBLE);
            noMusicLayout.setVisibility(View.GONE);

            if (MusicService.player.isPlaying())
            {
                // While playing, the pause icon shows and the spinner is hidden, whatever
                // isLoading holds.
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setBackgroundResource(R.drawable.musicbox_pause);
                loadingBar.setVisibility(View.GONE);
            }
            else
            {
                // isLoading is set true by an action_update_current broadcast and false by
                // action_update. True means the player is still preparing, so the spinner replaces
                // the button.
                if (!AppConfig.isLoading)
                {
                    playPauseButton.setVisibility(View.VISIBLE);
                    playPauseButton.setBackgroundResource(R.drawable.musicbox_play);
                    loadingBar.setVisibility(View.GONE);
                }
                else
                {
                    playPauseButton.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }

            // getPosition() must lie inside the song list. An index past the end makes get()
            // throw here.
            int currentSong = MyApplication.dataStore.getPosition();
            SongInfoDomain songInfo = (SongInfoDomain) MyApplication.getSongList().get(currentSong);
            String song = songInfo.getSong();
            songTitleView.setText(song);

            String singer = songInfo.getSinger();
            String album = songInfo.getAlbum();
            // Example: singer "A" and album "B" give "A - B". A null album prints as "null", by
            // Java string concatenation.
            songArtistView.setText(singer + " - " + album);
        }
        else
        {
            musicLayout.setVisibility(View.GONE);
            noMusicLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the class with a plain explicit intent: no extras and no transition override.
     */
    private void openActivity(Class pClass)
    {
        startActivity(new Intent(this, pClass));
    }

    /**
     * Reads versionName from the package manager. If the lookup throws, the pref_about_version
     * string resource is returned.
     */
    private String getVersionName()
    {
        PackageManager packageManager = getPackageManager();

        String version;

        try
        {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            version = getString(R.string.pref_about_version);
        }

        return version;
    }

    /**
     * Passes the result to the Sina SSO handler only after a share has set socialService and only
     * for request code 64132. Any other result is ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (socialService != null)
        {
            UMSsoHandler sinaSsoHandler = socialService.getConfig().getSinaSsoHandler();

            if (sinaSsoHandler != null)
            {
                if (requestCode == 64132)
                {
                    sinaSsoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.preference_menu);
        app = (MyApplication)this.getApplication();
        wifiIcon = (ImageView)this.findViewById(R.id.pref_wifi_button);
        pushIcon = (ImageView)this.findViewById(R.id.pref_push_button);
        // The push switch opens showing the stored setting. The wi-fi icon is not set here, so it
        // shows the layout's image until the first tap.
        pushIcon.setImageResource(MyApplication.dataStore.isPushOn() ? R.drawable.switch_on : R.drawable.switch_off);
        noMusicLayout = (RelativeLayout)this.findViewById(R.id.no_music_layout);
        musicLayout = (RelativeLayout)this.findViewById(R.id.current_music_holder);
        wifiLayout = (RelativeLayout)this.findViewById(R.id.pref_wifi);
        pushLayout = (RelativeLayout)this.findViewById(R.id.pref_push);
        arrowIcon = (ImageView)this.findViewById(R.id.playicon);
        songTitleView = (TextView)this.findViewById(R.id.current_music_text);
        songArtistView= (TextView)this.findViewById(R.id.current_music_artist);
        playPauseButton = (ImageView)this.findViewById(R.id.current_music_play);
        loadingBar = (ProgressBar)this.findViewById(R.id.pref_loading_progress);
        shareButton = (ImageButton)this.findViewById(R.id.share_music);
        backButton = (ImageButton)this.findViewById(R.id.back);
        playLayout = (LinearLayout)this.findViewById(R.id.pref_play);
        clearCacheLayout = (LinearLayout)this.findViewById(R.id.pref_clear_cache);
        checkVersionLayout = (LinearLayout)this.findViewById(R.id.pref_check_version);
        feedbackLayout = (LinearLayout)this.findViewById(R.id.pref_feedback);
        aboutLayout = (LinearLayout)this.findViewById(R.id.pref_about);
        // Every clickable view shares this activity's onClick, so any new clickable view needs a
        // case there.
        pushLayout.setOnClickListener(this);
        wifiLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        // Registered for both update actions for the whole life of the activity, paused or not,
        // and unregistered in onDestroy.
        updateReceiver = new PreferenceUpdateReceiver(this);
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("com.obrarel.action.action_update");
        updateFilter.addAction("com.obrarel.action.action_update_current");
        registerReceiver(updateReceiver, updateFilter);
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                this.finish();
                // Called right after finish() so the exit uses the bottom slide animation. The
                // back key uses the same pair.
                this.overridePendingTransition(R.anim.at_bottom_anim_in, R.anim.at_bottom_anim_out);
                break;
            case R.id.pref_wifi:
                // Flips only the field and the icon. Nothing else reads or saves it in this class.
                if (!wifiEnabled)
                {
                    wifiIcon.setImageResource(R.drawable.switch_on);
                    wifiEnabled = true;
                }
                else
                {
                    wifiIcon.setImageResource(R.drawable.switch_off);
                    wifiEnabled = false;
                }
                break;
            case R.id.pref_push:
                // The stored value decides the direction, and it is written after JPush is resumed
                // or stopped, so the icon shown by the next onCreate matches.
                if (!MyApplication.dataStore.isPushOn())
                {
                    pushIcon.setImageResource(R.drawable.switch_on);
                    JPushInterface.resumePush(getApplicationContext());
                    MyApplication.dataStore.setPushEnabled(true);
                }
                else
                {
                    pushIcon.setImageResource(R.drawable.switch_off);
                    JPushInterface.stopPush(getApplicationContext());
                    MyApplication.dataStore.setPushEnabled(false);
                }
                break;
            case R.id.pref_play:
                // PlayActivity is opened with extra "type" set to 1.
                Intent playIntent = new Intent(this, PlayActivity.class);
                playIntent.putExtra("type", 1);
                this.startActivity(playIntent);
                overridePendingTransition(R.anim.slide_below_in, R.anim.zoom_enter);
                break;
            case R.id.pref_clear_cache:
                openActivity(ClearCacheActivity.class);
                break;
            case R.id.pref_check_version:
                // The version check opens only with a network connection. Otherwise a
                // network-unavailable toast is shown.
                if (isNetworkAvailable())
                    openActivity(CheckVersionActivity.class);
                else
                    showToast(this, getString(R.string.error_text_xlist_netunavailable));
                break;
            case R.id.pref_feedback:
                openActivity(FeekbackActivity.class);
                break;
            case R.id.pref_about:
            	LayoutInflater inflater = LayoutInflater.from(this);
        		View dialogView = inflater.inflate(R.layout.dialog_layout, null);
        		// A new full-screen popup with a transparent background is built on each tap and
        		// replaces the reference in popupWindow.
        		popupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        		popupWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        		popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        		popupWindow.setOutsideTouchable(true);
        		popupWindow.setFocusable(true);
        		popupWindow.showAsDropDown(dialogView);
        		Button dismissButton = (Button)dialogView.findViewById(R.id.dialog_dismiss);
        		TextView textView = (TextView)dialogView.findViewById(R.id.dialog_version);
        		// getVersionName() is called twice, once for the null check and once for the text.
        		// It falls back to the resource string only when the lookup throws.
        		if (getVersionName() != null)
        			textView.setText("版本:" + getVersionName());
        		dismissButton.setOnClickListener(new PreferenceDismissListener(this));
                break;
            case R.id.share_music:
                // The share uses today's date as formatted by DateFormatter, and the returned
                // service is kept for onActivityResult.
                socialService = shareAlbum(this, DateFormatter.formatDate(new Date(System.currentTimeMillis())));
                break;
            case R.id.current_music_play:
                Intent intent = new Intent();

                // MusicService.player is used without a null check. This button is only shown
                // after refreshSongBar found a non-null player.
                if (MusicService.player.isPlaying())
                {
                    intent.setAction("com.obrarel.action.PAUSE");
                    sendBroadcast(intent);
                    playPauseButton.setBackgroundResource(R.drawable.musicbox_play);
                }
                else
                {
                    // Pause works offline, but play needs a network connection. In both cases the
                    // icon is switched right away, before any update broadcast arrives.
                    if (isNetworkAvailable())
                    {
                        intent.setAction("com.obrarel.action.PLAY");
                        sendBroadcast(intent);
                        playPauseButton.setBackgroundResource(R.drawable.musicbox_pause);
                    }
                    else
                    {
                        showToast(this, getString(R.string.error_text_xlist_netunavailable));
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	
    	// The null check covers an onCreate that ended before the receiver was registered.
    	if (updateReceiver != null)
            unregisterReceiver(updateReceiver);
    	// A popup still showing is dismissed, since its window is tied to this activity.
    	if (popupWindow != null)
    	    popupWindow.dismiss();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;
        handled = false;
        
        switch (keyCode)
        {
            // Back: an open About popup is closed first; otherwise the
            // screen finishes with the same bottom animation as the back button. Back is always
            // consumed, and every other key returns false.
            case KeyEvent.KEYCODE_BACK:
            	if (popupWindow !=null && popupWindow.isShowing())
            	{
            		popupWindow.dismiss();
            		// Clearing the reference means the next back press finishes the screen instead
            		// of looking at a closed popup.
            		popupWindow = null;
            	}
            	else
            	{
	                this.finish();
	                this.overridePendingTransition(R.anim.at_bottom_anim_in, R.anim.at_bottom_anim_out);           
            	}
            	handled = true;
                break;
        }

        return handled;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so analytics sees each visit as a start
        // and an end.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The bar is redrawn from the player and song list each time the screen comes back to the
        // front.
        refreshSongBar();
        MobclickAgent.onResume(this);
    }
}
