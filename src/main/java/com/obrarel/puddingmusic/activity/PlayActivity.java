/*
 * Runs the player screen: it shows the current song with its cover, switches between player,
 * lyrics and playlist panels, and drives playback by broadcasting action intents instead of
 * calling MusicService directly. Playback state is read from the static MusicService.player and
 * the shared MyApplication.dataStore, which holds the current position and the repeat mode.
 * onCreate starts MusicService, starts and binds DownloadService, and registers PlayReceiver for
 * update broadcasts. onDestroy releases both the binding and the receiver. Each onResume starts a
 * new ProgressUpdater thread and sets isActive, and onStop clears it. Download, favorite and share
 * act on currentSong, which showCurrentSong sets from the song list.
 */
package com.obrarel.puddingmusic.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obrarel.puddingmusic.MainActivity;
import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.adapter.TitleSubtitleAdapter;
import com.obrarel.puddingmusic.cache.dao.CollectDao;
import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.cache.dao.DownloadDao;
import com.obrarel.puddingmusic.common.BaseActivity;
import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.model.CalendarInfoDomain;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.service.DownloadBinder;
import com.obrarel.puddingmusic.service.DownloadService;
import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.DateFormatter;
import com.obrarel.puddingmusic.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.io.File;
import java.util.Date;
import java.util.List;

public class PlayActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
	int duration = 1;
	/**
	 * startDownload checks this for null, so a download requested before the binding is delivered
	 * only starts the service and enqueues nothing.
	 */
	DownloadBinder downloadController;
	private ServiceConnection downloadConnection = new PlayServiceConnection(this);
	Handler progressHandler = new PlayHandler(this);
	/**
	 * Set in onResume and cleared in onStop, and left package-visible for the helper classes that
	 * take this activity.
	 */
	boolean isActive = true;
	/**
	 * Holds the song's day string, which is used as the base name of the cover image file.
	 */
	private String currentCoverName = "";
	/**
	 * Comes from the "type" intent extra. With 1, back only finishes; any other value, including
	 * the default 0, opens MainActivity first.
	 */
	private int launchType = 0;

	/**
	 * inSampleSize 2 halves each dimension, so the bitmap uses a quarter of the pixels. If
	 * decodeFile returns null, because the file is missing or can't be decoded, the app logo is
	 * used instead.
	 */
	private Bitmap loadCoverBitmap(String coverName)
	{
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inSampleSize=2;
		Bitmap coverPic = BitmapFactory.decodeFile("/sdcard/puddingMusic/music/tmg/" + coverName, option);
		if(coverPic == null)
			coverPic = BitmapFactory.decodeResource(getResources(),R.drawable.logo);	
		return coverPic;
	}

	/**
	 * Example: 125000 ms gives 125 s, that is 2 minutes and 5 seconds, shown as "02:05". Minutes
	 * are not wrapped into hours, so 3600000 gives "60:00".
	 */
	public static String formatTime(int milliseconds)
	{
		int second = milliseconds / 1000;
		int minute = second / 60;
		second %= 60;
		return String.format("%02d:%02d", minute, second);
	}
	
	private Animation panelEnterAnim;
	private Animation panelExitAnim;
	private Animation listExitAnim;
	private Animation listEnterAnim;
	private Animation lyricsEnterAnim;
	private Animation lyricsExitAnim;
	private Thread progressThread;
	private DownloadDao downloadDao;
	private MyApplication app;

	/**
	 * The service is started on every call, even when the binder is not yet available to take the
	 * song.
	 */
	void startDownload(SongInfoDomain currentSong) {
		Intent intent = new Intent(this, DownloadService.class);  
		startService(intent);
		if (downloadController != null) {
			downloadController.enqueue(currentSong);
		}
	}

	/**
	 * true brings back the player panel and hides the list panel; false does the reverse. The
	 * result is always true, and callers ignore it.
	 */
	private boolean switchPanel(boolean flag)
	{
		if(flag)
		{
			playerPanel.setVisibility(View.VISIBLE);
			listPanel.setVisibility(View.GONE);
			listPanel.startAnimation(listEnterAnim);
			playerPanel.startAnimation(panelEnterAnim);
			return true;
		}
		listPanel.setVisibility(View.VISIBLE);		
		playerPanel.setVisibility(View.GONE);		
		listPanel.startAnimation(listExitAnim);
		playerPanel.startAnimation(panelExitAnim);
		return true;
	}

	/**
	 * When the player exists but isn't playing, the play button shows but both buttons are
	 * disabled while AppConfig.isLoading is set. Without a player, only visibility changes and the
	 * enabled state is left as it was.
	 */
	final void updateControls()
	{
		if (MusicService.player != null ) {
			if (MusicService.player.isPlaying()) {
				playButton.setVisibility(View.GONE);
				pauseButton.setVisibility(View.VISIBLE);
				playButton.setEnabled(true);
				playButton.setClickable(true);
				pauseButton.setEnabled(true);
				pauseButton.setClickable(true);
			} else {
				if (!AppConfig.isLoading) {
					playButton.setEnabled(true);
					playButton.setClickable(true);
					pauseButton.setEnabled(true);
					pauseButton.setClickable(true);					
				} else {
					playButton.setEnabled(false);
					playButton.setClickable(false);
					pauseButton.setEnabled(false);
					pauseButton.setClickable(false);
				}
					
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
			}
		} else {
			playButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
		}
	}

	public final void showCurrentSong()
	{
		// Requires the stored position to be a valid index into the list, since get() is called
		// without a range check.
		if ((app.getSongList() != null) && (app.getSongList().size() > 0)) {
			currentSong = ((SongInfoDomain)app.getSongList().get(MyApplication.dataStore.getPosition()));
			titleText.setText(currentSong.getSong());
			artistText.setText(currentSong.getSinger() + " - " + currentSong.getAlbum());
			currentCoverName = currentSong.getDay();
			// Songs with no day fall back to today's formatted date, so the cover lookup uses
			// today's file.
			if (currentCoverName == null)
				currentCoverName = DateFormatter.formatDate(new Date(System.currentTimeMillis()));
			String coverName = currentCoverName + ".jpg";
			if(coverName == null) coverName = "";
			coverImage.setImageBitmap(loadCoverBitmap(coverName));
		}
	}

	private UMSocialService shareService;
	int currentPosition;
	private ImageButton previousButton;
	ImageButton playButton;
	ImageButton pauseButton;
	private ImageButton nextButton;
	private ImageButton repeatButton;
	private ImageButton openListButton;
	private ImageButton closeListButton;
	private ImageButton downloadButton;
	private ImageButton favoriteButton;
	private ImageButton shareButton;
	private ImageButton backButton;
	private ImageButton collapseButton;
	private TextView titleText;
	TextView currentTimeText;
	TextView durationText;
	private TextView artistText;
	SeekBar seekBar;
	private Intent broadcastIntent;
	private int repeatMode;
	private RelativeLayout lyricsPanel;
	private RelativeLayout playlistPanel;
	private RelativeLayout playerPanel;
	private RelativeLayout listPanel;
	private ImageButton expandButton;
	ImageView guideImage;

	/**
	 * Forwards the result of the Sina login started from the share dialog, but only for the fixed
	 * request code checked here, and only after a share has created shareService.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);		
		if (shareService != null)
		{
			UMSsoHandler ssoHandler = shareService.getConfig().getSinaSsoHandler();
			if ((ssoHandler != null) && (requestCode == 64132)) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@SuppressLint("NewApi")
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.play_panel_state:
			switchPanel(true);
			break;
		case R.id.next:
			// Next and previous show the play button while the service changes track; PlayReceiver
			// updates the screen once the service broadcasts.
			if (isNetworkAvailable()) {
				pauseButton.setVisibility(View.GONE);
				playButton.setVisibility(View.VISIBLE);
				broadcastIntent.setAction("com.obrarel.action.NEXT");
				sendBroadcast(broadcastIntent);
			} else{
				showToast(this, getString(R.string.network_unable));
			}
			break;
		case R.id.previous:
			if (isNetworkAvailable()) {
				pauseButton.setVisibility(View.GONE);
				playButton.setVisibility(View.VISIBLE);
				broadcastIntent.setAction("com.obrarel.action.PREVIOUS");
				sendBroadcast(broadcastIntent);
			} else{
				showToast(this, getString(R.string.network_unable));
			}
			return;
		case R.id.play:
			if (isNetworkAvailable()) {
				pauseButton.setVisibility(View.VISIBLE);
				playButton.setVisibility(View.GONE);
				// With no song list yet, playback starts through jump_other at position 0, after
				// MusicService is started, so the service loads the list itself.
				if((app.getSongList() == null) || (app.getSongList().size() <= 0))
				{
					broadcastIntent.putExtra("position", 0);
					pauseButton.setVisibility(View.VISIBLE);
					playButton.setVisibility(View.GONE);
					broadcastIntent.setAction("com.obrarel.action.jump_other");
					startService(new Intent(PlayActivity.this, MusicService.class));
					sendBroadcast(broadcastIntent);
				} else {
					broadcastIntent.setAction("com.obrarel.action.PLAY");
					sendBroadcast(broadcastIntent);
				}
				if (playlistAdapter != null) {
					playlistAdapter.notifyDataSetChanged();
				}
				
			} else{
				showToast(this, getString(R.string.network_unable));
			}
			break;
		case R.id.pause:
			// Pausing needs no network check, unlike the play, next and previous branches.
			pauseButton.setVisibility(View.GONE);
				playButton.setVisibility(View.VISIBLE);
				broadcastIntent.setAction("com.obrarel.action.PAUSE");
				sendBroadcast(broadcastIntent);
			return;
		case R.id.repeat:
			// Cycles 0→1→2→3→0. At 3, the increment gives 4, which falls to the else branch and
			// resets to 0. Each value has its own icon: repeatbt, loopbt, randbt, singlebt. The
			// value is saved to dataStore, and onStart reads it back.
			repeatMode++;
			if (repeatMode == 1) {
				repeatButton.setImageResource(R.drawable.loopbt);
				ToastUtils.show(this, "列表循环");
			} else if (repeatMode == 2) {
				repeatButton.setImageResource(R.drawable.randbt);
				ToastUtils.show(this, "随机播放");
			} else if (repeatMode == 3) {
				repeatButton.setImageResource(R.drawable.singlebt);
				ToastUtils.show(this, "单曲循环");
			} else {
				repeatMode = 0;
				repeatButton.setImageResource(R.drawable.repeatbt);
				ToastUtils.show(this, "列表播放");
			}
			MyApplication.dataStore.setRepeatMode(repeatMode);
			return;
		case R.id.close_playlist:
			lyricsPanel.setVisibility(View.VISIBLE);
			playlistPanel.setVisibility(View.GONE);
			playlistPanel.startAnimation(listEnterAnim);
			lyricsPanel.startAnimation(lyricsEnterAnim);
			break;
		// The adapter is refreshed as the list panel opens, so the highlighted row follows the
		// current song; it is null when the list was empty at onCreate.
		case R.id.play_panel_state_two:
			switchPanel(false);
			if (playlistAdapter != null) {
				playlistAdapter.notifyDataSetChanged();
			}
			break;	
		case R.id.btn_download:
			if (null == currentSong) {
				ToastUtils.show(this, "error");
			} else if (isNetworkAvailable()) {
				// The target file name is the song title with punctuation stripped, plus ".mp3",
				// inside AppConfig.downloadDir.
				String filePath = AppConfig.downloadDir
						+ Utils.stripPunctuation(currentSong.getSong())
						+ ".mp3";
				File musicFile = new File(filePath);
				List results = downloadDao.queryBySid(currentSong.getSid());

				// Downloads directly only when the DAO has no record for this sid and no file
				// exists. A null query result, an existing record or an existing file all lead to
				// the confirmation dialog, where ConfirmDialogListener handles the repeat
				// download.
				if (null != results && results.size() == 0 && !musicFile.exists()) {
					startDownload(currentSong);
				} else {
					new AlertDialog.Builder(this).setTitle("注意")
							.setMessage("音乐已经存在确认要重复下载吗?")
							.setPositiveButton("确定", new ConfirmDialogListener(this))
							.setNegativeButton("取消", null).create().show();
				}

			} else {
				showToast(this, getString(R.string.network_unable));
			}
			break;
		case R.id.backbtn:
			// Same exit path as the back key in onKeyDown; the slide transition is applied in both
			// branches.
			if (launchType == 1) {	
				finish();
			} else {				
				Intent intent = new Intent(PlayActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		break;	
		case R.id.favoriteBtn:
			if (null != currentSong) {
				CollectDao dao = new CollectDao(this);
				List collect = dao.queryBySid(currentSong
						.getSid());
				// A song is inserted only when no favorite exists for its sid, which keeps
				// duplicates out and raises AppConfig.newFavoriteCount once per new favorite. A
				// null query result leaves without any toast.
				if (null != collect) {
					if (collect.size() == 0) {
						dao.insert(currentSong.getSid(),
								currentSong.getSong(),
								currentSong.getSinger(),
								currentSong.getSingerPic(),
								currentSong.getAlbum(),
								currentSong.getAlbumPic(),
								currentSong.getLyric(), currentSong.getFile(),
								currentSong.getDay(), currentSong.getSize());
						ToastUtils.show(this, "您已成功收藏该歌曲");
						AppConfig.newFavoriteCount++;
					} else {
						ToastUtils.show(this, "您已经收藏过该歌曲");
					}
				} else {
					return;
				}
			} else {
				ToastUtils.show(this, "error");
			}
			break;		
		case R.id.btn_share:
			if (null == currentSong) {
				ToastUtils.show(this, "error");
				break;
			}
			String sid = "748";
			String songTitle = "白月光";
			String dayTitle = "无月不成人生";
			String day = currentSong.getDay();
			ContentDao contentDao = new ContentDao(this);
			List contents = contentDao.queryByDay(day);
			// The fixed sid and titles are used unless ContentDao has a calendar entry for the
			// song's day. With an entry, the current song's sid and title and the calendar title
			// replace them.
			if (contents.size() != 0) {
				CalendarInfoDomain calendar = (CalendarInfoDomain) contents.get(0);
				sid = currentSong.getSid();
				songTitle = currentSong.getSong();
				dayTitle = calendar.getTitle();
			}
			String shareContent = "分享音乐日历「" + dayTitle + "」的歌曲《" + songTitle
					+ "》,http://music.example/song/" + sid
					+ ".html （来自@示例电台）";
			String imageUrl = "http://music.example/song/" + sid;
			// Kept in a field so that onActivityResult can hand the SSO login result back to it.
			shareService = prepareShare(this, shareContent, day, imageUrl, songTitle);
			shareService.openShare(this, false);
			break;
		// This button and close_playlist swap the lyrics panel and the playlist panel, each with
		// its own enter and exit animation.
		case R.id.lyric_state:
			lyricsPanel.setVisibility(View.GONE);
			playlistPanel.setVisibility(View.VISIBLE);
			playlistPanel.startAnimation(listExitAnim);
			lyricsPanel.startAnimation(lyricsExitAnim);
			break;
		default:
			return;
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playerlist);
		downloadDao = new DownloadDao(this);
		app = (MyApplication)getApplication();
		previousButton = ((ImageButton)findViewById(R.id.previous));
		playButton = ((ImageButton)findViewById(R.id.play));
		pauseButton = ((ImageButton)findViewById(R.id.pause));
		nextButton = ((ImageButton)findViewById(R.id.next));
		repeatButton = ((ImageButton)findViewById(R.id.repeat));

		titleText = ((TextView)findViewById(R.id.lyric_title));
		artistText = ((TextView)findViewById(R.id.lyric_artist));
		currentTimeText = ((TextView)findViewById(R.id.audio_current_time));
		durationText = ((TextView)findViewById(R.id.audio_duration));
		seekBar = ((SeekBar)findViewById(R.id.play_progress));

		openListButton = ((ImageButton)findViewById(R.id.lyric_state));
		closeListButton = ((ImageButton)findViewById(R.id.close_playlist));
		downloadButton = ((ImageButton)findViewById(R.id.btn_download));
		favoriteButton = ((ImageButton)findViewById(R.id.favoriteBtn));
		shareButton = ((ImageButton)findViewById(R.id.btn_share));
		backButton = ((ImageButton)findViewById(R.id.backbtn));

		playlistView = ((ListView)findViewById(R.id.playlist));
		emptyText = ((TextView)findViewById(R.id.empty_text));
		lyricsPanel = ((RelativeLayout)findViewById(R.id.playlist_panel));
		playlistPanel = ((RelativeLayout)findViewById(R.id.list_panel));
		playerPanel = ((RelativeLayout)findViewById(R.id.current_panel));
		listPanel = ((RelativeLayout)findViewById(R.id.global_panel));
		expandButton = ((ImageButton)findViewById(R.id.play_panel_state));
		collapseButton = ((ImageButton)findViewById(R.id.play_panel_state_two));
		guideImage = ((ImageView)findViewById(R.id.imgv_guide));
		coverImage = ((ImageView)findViewById(R.id.cover));
		launchType = getIntent().getIntExtra("type", 0);
		
		
		SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		// The "introduce_three" flag in the "config" preferences is committed the first time, so
		// the guide image shows only on the first launch of this screen.
		if (!sharedPreferences.getBoolean("introduce_three", false)) 		
		{
			guideImage.setVisibility(View.VISIBLE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("introduce_three", true);
			editor.commit();
		} else {
			guideImage.setVisibility(View.GONE);
		}
		guideImage.setOnClickListener(new HidePanelClickListener(this));
		previousButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		repeatButton.setOnClickListener(this);
		openListButton.setOnClickListener(this);
		closeListButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		expandButton.setOnClickListener(this);
		collapseButton.setOnClickListener(this);
		playlistView.setOnItemClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		// The buffering listener is attached only if a player already exists when the activity is
		// created.
		if (MusicService.player != null) {
			MusicService.player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
		}
		listPanel.setOnFocusChangeListener(new FocusRefreshListener(this));
		broadcastIntent = new Intent();
		startService(new Intent(this, MusicService.class));
		Intent intent = new Intent(this, DownloadService.class);  
	    startService(intent); 
	    // Starting the service before binding keeps it alive after unbindService in onDestroy.
	    // downloadController is set through downloadConnection.
	    bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
		panelEnterAnim = AnimationUtils.loadAnimation(this, R.anim.mini_panel_enter);
		panelExitAnim = AnimationUtils.loadAnimation(this, R.anim.mini_panel_exit);
		listEnterAnim = AnimationUtils.loadAnimation(this, R.anim.list_panel_enter);
		listExitAnim = AnimationUtils.loadAnimation(this, R.anim.list_panel_exit);
		lyricsEnterAnim = AnimationUtils.loadAnimation(this, R.anim.lyrics_panel_enter);
		lyricsExitAnim = AnimationUtils.loadAnimation(this, R.anim.lyrics_panel_exit);
		// The adapter exists only if songs are loaded at creation. Otherwise the empty text shows
		// and playlistAdapter stays null, which is why the click branches test it.
		if ((app.getSongList() != null) && (app.getSongList().size() > 0)) {
			List<SongInfoDomain> songList = app.getSongList();
			playlistAdapter = new TitleSubtitleAdapter(this, songList);
			playlistView.setAdapter(playlistAdapter);
			playlistView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		} else {
			playlistView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);	
		}
		updateReceiver = new PlayReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.obrarel.action.action_update");
		intentFilter.addAction("com.obrarel.action.action_update_current");
		// Registered for both update actions here and unregistered in onDestroy, so its lifetime
		// matches the activity's.
		registerReceiver(updateReceiver, intentFilter);
	}

	/**
	 * Null until showCurrentSong finds a non-empty list. The download, favorite and share branches
	 * check for this and show "error".
	 */
	SongInfoDomain currentSong;
	private ImageView coverImage;
	private PlayReceiver updateReceiver;
	TitleSubtitleAdapter playlistAdapter;
	ListView playlistView;
	private TextView emptyText;

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(updateReceiver);
		unbindService(downloadConnection);
		super.onDestroy();
	}



	public void onItemClick(AdapterView parent, View view, int position, long id) {

		if (isNetworkAvailable()) {			
			SongInfoDomain song = (SongInfoDomain) parent.getItemAtPosition(position);
			// The list index is sent as "position" on the shared broadcastIntent with jump_other,
			// and MusicService is started first so that it can receive it.
			broadcastIntent.putExtra("position", position);
			playButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
			broadcastIntent.setAction("com.obrarel.action.jump_other");
			startService(new Intent(this, MusicService.class));
			sendBroadcast(broadcastIntent);

			// The cover is updated at once from the clicked song's day, without waiting for the
			// service's update broadcast.
			currentCoverName = song.getDay();
			if (currentCoverName == null)
				currentCoverName = DateFormatter.formatDate(new Date(System.currentTimeMillis()));
			String coverName = currentCoverName + ".jpg";
			if(coverName == null) coverName = "";
			coverImage.setImageBitmap(loadCoverBitmap(coverName));
		}else{
			showToast(this, getString(R.string.network_unable));
		}


	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean done = true;
		// Only the first back event is handled (repeat count 0). Other keys and held-back repeats
		// return false, leaving them unconsumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			if (launchType == 1) {	
				finish();
			} else {				
				Intent intent = new Intent(PlayActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		} else {
			done = false;
		}
		return done;
	}

	@Override
	public void onPause(){
		MobclickAgent.onPause(this);
		super.onPause();
	}

	private int progress;

	public void onProgressChanged(SeekBar bar, int newProgress, boolean fromUser)
	{
		// Only user drags that move at least 5 units from the last sent value cause a seek. From
		// 20, a drag to 23 is ignored and a drag to 26 sends seekcurr 26. progress starts at 0.
		if ((fromUser) && (Math.abs(newProgress - progress) >= 5)) {
			progress = newProgress;
			// Replaces the shared broadcastIntent with a new Intent, so "seekcurr" stays as an
			// extra on later control broadcasts.
			broadcastIntent = new Intent("com.obrarel.action.seek");
			broadcastIntent.putExtra("seekcurr", progress);
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
			sendBroadcast(broadcastIntent);
			bar.setProgress(progress);
		}
	}

	@Override
	protected void onResume() {
		
		// A new updater thread is created on every resume; isActive is set right after and is
		// cleared again in onStop.
		progressThread = new ProgressUpdater(this);
		progressThread.start();
		isActive = true;
		MobclickAgent.onResume(this);

		updateControls();
		super.onResume();
	}

	protected void onStart()
	{
		repeatMode = MyApplication.dataStore.getRepeatMode();
		// Any stored value outside 0–2 shows the single-loop icon through the else branch.
		if (repeatMode == 0) {
			repeatButton.setImageResource(R.drawable.repeatbt);
		} else if (repeatMode == 1) {
			repeatButton.setImageResource(R.drawable.loopbt);
		} else if (repeatMode == 2) {
			repeatButton.setImageResource(R.drawable.randbt);
		} else {
			repeatButton.setImageResource(R.drawable.singlebt);
		}

		// Refreshes the title, artist and cover each time the screen becomes visible, since the
		// service may have changed track while it was hidden.
		showCurrentSong();
		super.onStart();
	}

	public void onStartTrackingTouch(SeekBar bar)
	{
	}

	@Override
	protected void onStop(){
		isActive = false;
		super.onStop();
	}

	public void onStopTrackingTouch(SeekBar bar)
	{
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches that reach the activity unhandled close the list panel when it is shown but not
		// focused, bringing back the player panel.
		if ((!listPanel.isFocused()) && (listPanel.isShown())) {
			switchPanel(true);
		}
		return super.onTouchEvent(event);
	}

	
}
