/*
 * Shows a month calendar grid, the text and background image stored for the selected day, and a
 * mini player bar. onCreate sizes the cells from the screen, picks the month from
 * AppConfig.lastUpdateTime or the current time, and calls reloadGrid. reloadGrid builds the
 * CalendarAdapter, restores AppConfig.lastSelectedPosition and fills the day views from
 * AppConfig.dayEntryCache and local image files; a missing entry or image starts fetchCalendarData
 * on a background thread. Static AppConfig fields carry the selection to ContentPage and back, and
 * a date picked in CalendarBaseActivity returns through onActivityResult to rebuild the grid.
 */
package com.obrarel.puddingmusic;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrarel.puddingmusic.adapter.CalendarAdapter;
import com.obrarel.puddingmusic.adapter.view.CalendarDayView;
import com.obrarel.puddingmusic.activity.ContentPage;
import com.obrarel.puddingmusic.activity.PlayActivity;
import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.calendar.CalendarBaseActivity;
import com.obrarel.puddingmusic.common.BaseActivity;
import com.obrarel.puddingmusic.model.CalendarMenuDomain;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.network.UrlFetchTask;
import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.DateFormatter;
import com.obrarel.puddingmusic.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

@SuppressLint("NewApi") public class MainActivity extends BaseActivity implements View.OnClickListener {
	CalendarAdapter calendarAdapter;
	ImageView dayImage, introImage, backgroundImage;
	/**
	 * Today's month and year, set in onCreate; where selectedCalendar matches both, the grid is
	 * the current month and cells after todayPosition show placeholder text.
	 */
	int currentMonth, currentYear, screenWidth, screenHeight;
	private int gridOffset;
	int selectedIndex, lastIndex, rowHeight, selectedPosition;
	Handler handler;
	GestureDetector gestureDetector;
	GridView calendarGrid;
	Timer timer;
	LinearLayout bottomLayout;
	private LinearLayout menuLayout;
	TextView titleText, subtitleText, contentText;
	private TextView songTitle, songArtist;
	private ImageButton menuButton, calendarButton, shareButton, refreshButton;
	ProgressDialog loadingDialog;
	private RelativeLayout loadingLayout;
	private TodayReceiver actionReceiver;
	String dateKey;
	int focusPosition;
	PollTask refreshTask;
	int todayPosition;
	/**
	 * Set by the first back press; a second press while it is set finishes the activity.
	 */
	boolean backPressed;
	private RelativeLayout playerLayout,emptyPlayerLayout;
	private LinearLayout dayLayout,playDetailLayout;
	private ImageView coverImage;
	private String currentSongPath;
	private UpdateReceiver playerReceiver;
	private MyApplication app;
	private int cellWidth;
	private int cellHeight;
	private Calendar currentCalendar;
	/**
	 * The month the grid shows; reloadGrid copies it into each new CalendarAdapter, and
	 * onActivityResult updates it from CalendarBaseActivity's result.
	 */
	Calendar selectedCalendar;
	private int firstDayOfWeek;
	/**
	 * Key for the next calendar request, replaced from the selected cell in fetchCalendarData.
	 */
	String selectedDateKey;
	ContentDao contentDao;
	ImageView playButton;
	ProgressBar playProgress;
	private UMSocialService shareService;
	
	public MainActivity() {
		selectedCalendar = Calendar.getInstance();
		currentCalendar = Calendar.getInstance();
		selectedPosition = 0;
		// Created here so it exists before reloadGrid in onCreate can start a fetch that uses it.
		handler = new MainActivityHandler(this);
		gestureDetector = null;
		loadingDialog = null;
		selectedIndex = 0;
		lastIndex = 0;
		backPressed = false;
		selectedDateKey = "20130612";
		// Applied to both calendars in onCreate.
		firstDayOfWeek = Calendar.MONDAY;
		focusPosition = 0;
		todayPosition = 0;
	}

	/**
	 * 获得缩放后的图片，读取不到时返回默认图
	 * @param fileName 图片文件名
	 * @param sampleSize 缩放比例
	 * @param allowed 为0时图片缺失可能重新请求数据
	 * @return 图片
	 */
	
	final Bitmap loadSampledBitmap(String fileName, int sampleSize,int allowed)
	{
		// inSampleSize 2, as reloadGrid passes, decodes at half width and half height, a quarter
		// of the pixels.
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inSampleSize = sampleSize;
		// The file name comes from dateImageName, so a day's image is its date key plus .jpg in
		// this fixed folder.
		Bitmap bmp = BitmapFactory.decodeFile("/sdcard/puddingMusic/music/tmg/"+fileName, option);
		if (bmp == null)
		{
			// 读取不到图片时（五月除外）重新请求数据
			if (allowed == 0 && selectedCalendar.get(Calendar.MONTH) != Calendar.MAY){
				fetchCalendarData();
			}
			// Falls back to the bundled default so the background still gets a bitmap when the
			// file is missing or unreadable.
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.guide_bg_default);
		}
		return bmp;
	}
	
	String dateImageName(int position) {
		String result;
		// DateFormatter gives the same day key used for AppConfig.dayEntryCache and for the fetch
		// request, so image and text line up by date.
		String dateStr = DateFormatter.formatDate((Date) calendarAdapter.getItem(position));
		result = dateStr + ".jpg";
		return result == null?"":result;
	}
	
	/**
	 * Reads day text from AppConfig.dayEntryCache by date key. flush 0 requests missing data; any
	 * other value only updates the views.
	 */
	void showDayInfo(int position, int flush)
	{
		CalendarMenuDomain dm =null;
		// Any month other than today's: every cell may show cached data, except six fixed keys
		// that always show the placeholder.
		if (currentMonth != selectedCalendar.get(Calendar.MONTH) || currentYear != selectedCalendar.get(Calendar.YEAR)){
			String dateStr = DateFormatter.formatDate((Date) calendarAdapter.getItem(position)); // 20130601
			dm = (CalendarMenuDomain) AppConfig.dayEntryCache.get(dateStr);
			if (dm == null) {
				// An empty entry keeps the setText calls below working while the loading overlay
				// is shown.
				dm = new CalendarMenuDomain("", "", "", "", "", "");
				loadingLayout.setVisibility(View.VISIBLE);
				// 缓存中没有该日数据，重新请求（五月除外）
				if (flush == 0 && selectedCalendar.get(Calendar.MONTH) != Calendar.MAY) {
					fetchCalendarData();
				}
				
			}else
			{
				loadingLayout
				.setVisibility(View.GONE);
			}
			// These six keys ignore the cache entry and show the Coming Soon placeholder with the
			// default background.
			if(dateStr.equals("20130526") || dateStr.equals("20130527") || dateStr.equals("20130528") || dateStr.equals("20130529") || dateStr.equals("20130530") || dateStr.equals("20130531")){
				loadingLayout
    			.setVisibility(View.GONE);
				titleText.setText("Coming Soon");
				subtitleText.setText("Coming Soon");
				contentText.setText("敬请期待……");
				backgroundImage.setImageResource(R.drawable.bg);
			}else
			{		
        		// The title fills both the title view and the subtitle view.
        		titleText.setText(dm.getTitle());
        		subtitleText.setText(dm.getTitle());
        		contentText.setText(dm.getContent());
			}
		}else{
			// 当前月
			if (position <= todayPosition) {
				// Only cells up to todayPosition in today's month reach here; later days take the
				// placeholder branch and never trigger a fetch.
				String dateStr = DateFormatter.formatDate((Date) calendarAdapter.getItem(position));
				dm = (CalendarMenuDomain) AppConfig.dayEntryCache.get(dateStr);
				if (dm == null) {
					
					dm = new CalendarMenuDomain("", "", "", "", "", "");
					loadingLayout.setVisibility(View.VISIBLE);
					// 缓存中没有该日数据，重新请求
					if (flush == 0) {
						fetchCalendarData();
					}
				} else {
					
					loadingLayout
    					.setVisibility(View.GONE);
				}
				
        		titleText.setText(dm.getTitle());
        		subtitleText.setText(dm.getTitle());
        		contentText.setText(dm.getContent());
			}else
			{
        		titleText.setText("Coming Soon");
        		subtitleText.setText("Coming Soon");
        		contentText.setText("敬请期待……");
        		backgroundImage.setImageResource(R.drawable.bg);
			}
			
		}

	}

	final void slideCell(int cellOffset, CalendarDayView cellView, int originalPosition, int newPosition)
	{
		// Moves only horizontally, by cellOffset widths of the cell itself; y stays at 0.
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,TranslateAnimation.RELATIVE_TO_SELF ,
				cellOffset, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
		// 100 ms per cell: an offset of 3 slides three widths over 300 ms, and an offset of 0
		// gives a zero-length animation.
		animation.setDuration(cellOffset * 100);
		animation.setAnimationListener(new SlideStartAnimationListener(this, cellView, originalPosition, cellOffset, newPosition));
		// Without a cell view the animation never starts, so the listener built above never fires.
		if (cellView != null)
			cellView.startAnimation(animation);
	}
	
	// 把该位置日期的日和月设置到格子上
	final void updateCellDate(int position, CalendarDayView cellView)
	{
		Date date = (Date) calendarAdapter.getItem(position);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int month = cal.get(Calendar.MONTH);
		cal.get(Calendar.YEAR);
		// Date.getDate gives the day of month, while month comes from Calendar and is zero-based,
		// so June is 5.
		int day = date.getDate();
		if (cellView != null)
			cellView.setDay(day, month);
	}
	
	private String dateKeyAt(int index)
	{
		return DateFormatter.formatDate((Date) calendarAdapter.getItem(index));
	}
	
	final void openContentPage(int autoPlay) {
		// Saved so reloadGrid restores the same cell when MainActivity is created again.
		AppConfig.lastSelectedPosition = this.selectedPosition;
		Intent intent = new Intent(this, ContentPage.class);
		String dateStr;
		
		Date selectedDate;
		// Without an adapter, or with a negative position, the page opens on today's date.
		if (calendarAdapter != null && selectedPosition >= 0){
			selectedDate = (Date) calendarAdapter.getItem(selectedPosition);
			dateStr = DateFormatter.formatDate(selectedDate);
		}else
		{
			selectedDate = new Date(System.currentTimeMillis());
			dateStr = DateFormatter.formatDate(selectedDate);
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(selectedDate);
		int selectedDay = cal.get(Calendar.DATE);
		int selectedYear = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based; adding 1 stores June as 6 in AppConfig.startMonth.
		int selectedMonth = cal.get(Calendar.MONTH)+1;

		AppConfig.startYear= selectedYear;
		AppConfig.startMonth = selectedMonth;
		AppConfig.startDay = selectedDay;

		intent.putExtra("isplay", autoPlay);
		intent.putExtra("date", dateStr);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_slide_up_in, R.anim.activity_slide_up_out);
		// MainActivity ends here, so a later instance recovers the selection only from the
		// AppConfig fields set above.
		finish();
	}

	/**
	 * Three player states: playing shows pause, paused shows play, and isLoading while not
	 * playing shows the spinner.
	 */
	final void refreshPlayerBar() {
		
		// no song to play
		if( MusicService.player == null || app.getSongList() == null || app.getSongList().size() <= 0 ) {
			
			// Returning early keeps the song lookup below from running on a null or empty list.
			playerLayout.setVisibility(View.GONE);
			emptyPlayerLayout.setVisibility(View.VISIBLE);
			return;
			
		} else {
				
			playerLayout.setVisibility(View.VISIBLE);
			emptyPlayerLayout.setVisibility(View.GONE);
			if (MusicService.player.isPlaying()) {
				
				playButton.setVisibility(View.VISIBLE);
				playButton.setBackgroundResource(R.drawable.pause);
				playProgress.setVisibility(View.GONE);
				
			} else if (!AppConfig.isLoading) {
				
				playButton.setVisibility(View.VISIBLE);
				playButton.setBackgroundResource(R.drawable.play);
				playProgress.setVisibility(View.GONE);
				
			} else {
				
				playButton.setVisibility(View.GONE);
				playProgress.setVisibility(View.VISIBLE);
			}
			
		}
		
		int index = MyApplication.dataStore.getPosition();
		// The stored position indexes the shared song list directly; the bar then shows the song
		// name, singer and album.
		SongInfoDomain song = (SongInfoDomain) app.getSongList().get(index);
		currentSongPath = song.getDay();
		songTitle.setText(song.getSong());
		songArtist.setText(song.getSinger() + " - " + song.getAlbum());
		
	}	

	private void fetchCalendarData() {
		
		if (isNetworkAvailable()) {
			// With a negative position the previous key is reused.
			if(selectedPosition >= 0)
				selectedDateKey = dateKeyAt(selectedPosition);
			// No request is made for these six keys, matching the placeholder that showDayInfo
			// shows for them.
			if( selectedDateKey.equals("20130526") || selectedDateKey.equals("20130527") || selectedDateKey.equals("20130528") || selectedDateKey.equals("20130529") || selectedDateKey.equals("20130530") || selectedDateKey.equals("20130531") )
				return;
			// The day key appears twice in the path, once as folder and once as file name.
			String url = "http://api.calendar-music.example/calendar/"+selectedDateKey+"/"+selectedDateKey+".json";
			UrlFetchTask task = new UrlFetchTask(url, handler);
			// The fetch runs on its own thread because Android forbids network I/O on the main
			// thread; UrlFetchTask is given the activity's handler.
			new Thread(task).start();
			
		}else{
			showToast(MainActivity.this, getString(R.string.net_do));
		}
	}

	void reloadGrid() {
		Calendar cal = Calendar.getInstance();
		// A copy, so the adapter's calendar is not the selectedCalendar instance that later date
		// picks change.
		cal.setTimeInMillis(selectedCalendar.getTimeInMillis());
		int todayIs = 0;
		// todayIs 1 tells the adapter that the grid is today's month.
		if (currentMonth == selectedCalendar.get(Calendar.MONTH) && currentYear == selectedCalendar.get(Calendar.YEAR))
		{
			todayIs = 1;
		}
		
		calendarAdapter = new CalendarAdapter(this, cal, this.cellWidth, this.cellHeight, todayIs);
		selectedPosition = AppConfig.lastSelectedPosition;
		calendarAdapter.setSelectedPosition(AppConfig.lastSelectedPosition);
		// Needs calendarAdapter set first, since dateImageName and showDayInfo read dates from it;
		// each may start a fetch when the day's image or entry is missing, so one reload can start
		// two requests.
		backgroundImage.setImageBitmap(loadSampledBitmap(dateImageName(AppConfig.lastSelectedPosition), 2,0));
		showDayInfo(AppConfig.lastSelectedPosition, 0);
		calendarGrid.setAdapter(calendarAdapter);
	}
	
	public final void startFocusWalk() {
		if (timer != null) {
			if (refreshTask != null) {
				// Cancelling the previous task keeps only one PollTask scheduled; the new one
				// starts at once and repeats every 100 ms.
				refreshTask.cancel();
			}
			refreshTask = new PollTask(this);
			timer.schedule(refreshTask, 0L, 100L);
		}
	}
	
	public final void downloadDayBackground(CalendarMenuDomain album){
		String url = "http://api.calendar-music.example/"+album.getBackground();
		String path = album.getDay()+".jpg";
		new ImageDownloadThread(this, url, path, album).start();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Switches on resultCode, not requestCode: result 0, the value of RESULT_CANCELED, reloads
		// the grid only when data came back; every other result is ignored.
		switch(resultCode) {
			case 0:
				if (intent != null) {
					// The picked time in milliseconds; a missing extra means now.
					long pickedTime = intent.getLongExtra("number", System.currentTimeMillis());
					// showId 1 jumps to today whatever time was sent.
					if(intent.getIntExtra("showId", 0) == 1) {
						selectedCalendar.setTimeInMillis(System.currentTimeMillis());
					} else {
						selectedCalendar.setTimeInMillis(pickedTime);
					}
					// Stored so a new MainActivity opens this month again in onCreate.
					AppConfig.lastUpdateTime = selectedCalendar.getTimeInMillis();
					reloadGrid();
				}
				break;
			default:
				break;
		}
		
		super.onActivityResult(requestCode, resultCode, intent);
		if (shareService != null) {
			UMSsoHandler ssoHandler = shareService.getConfig().getSinaSsoHandler();
            // The share service's SSO handler gets results only for request code 64132.
            if(ssoHandler != null && requestCode == 64132)
            {
                ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
            }
		}
	}
	
	public void onClick(View view) {
		Intent intent;
		int displacement;
		switch(view.getId())
		{
		case R.id.main_open_play_bar:
			intent = new Intent(this, PlayActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_slide_up_play, R.anim.activity_slide_none);
			break;
		case R.id.btn_day_ctrl:
			// This offset sets both the slide distance and the duration in slideCell.
			displacement = Utils.daysLeftInWeek(selectedPosition);
			if (currentMonth == selectedCalendar.get(Calendar.MONTH) && currentYear == selectedCalendar.get(Calendar.YEAR))
			{
				// Future days in today's month do nothing.
				if (selectedPosition <= todayPosition){
					// Without an adapter there is no cell to animate, so ContentPage opens at once
					// with auto-play 1.
					if(calendarAdapter != null)
						slideCell(displacement, calendarAdapter.getCell(selectedPosition), selectedPosition, 1);
					else
						openContentPage(1);
				}
			}else{
				if(calendarAdapter != null){
					String dateStr = DateFormatter.formatDate((Date) calendarAdapter.getItem(selectedPosition));
					// The six placeholder keys ignore the tap.
					if( dateStr.equals("20130526") || dateStr.equals("20130527") || dateStr.equals("20130528") || dateStr.equals("20130529") || dateStr.equals("20130530") || dateStr.equals("20130531"))
						break;
					else
						slideCell(displacement, calendarAdapter.getCell(selectedPosition), selectedPosition, 1);
				}else
					openContentPage(1);
			}
			break;
		case R.id.day_more_love_share:
			// Share follows the same rules as the day button: future days of today's month and the
			// six placeholder keys do nothing.
			if (currentMonth == selectedCalendar.get(Calendar.MONTH) && currentYear == selectedCalendar.get(Calendar.YEAR))
			{
				if (selectedPosition <= todayPosition){
					String dateStr = dateKeyAt(selectedPosition);
					shareService = shareAlbum(this , dateStr);
				}
			}else{
				String dateStr = dateKeyAt(selectedPosition);
				if( dateStr.equals("20130526") || dateStr.equals("20130527") || dateStr.equals("20130528") || dateStr.equals("20130529") || dateStr.equals("20130530") || dateStr.equals("20130531"))
					break;
				else
					shareService = shareAlbum(this , dateStr);
			}
		
			break;
		case R.id.play_png:
			intent = new Intent();
			// The button image switches at once from the local player state, without waiting for
			// the service to act on the broadcast.
			if (MusicService.player.isPlaying()) {
				intent.setAction("com.obrarel.action.PAUSE");
				sendBroadcast(intent);
				playButton.setBackgroundResource(R.drawable.play);
			} else {
				// Playback starts only with a network connection; otherwise a toast is shown and
				// the image stays unchanged.
				if(isNetworkAvailable()){
					intent.setAction("com.obrarel.action.PLAY");
					sendBroadcast(intent);
					playButton.setBackgroundResource(R.drawable.pause);
				} else {
					showToast(MainActivity.this, getString(R.string.net_do));
				}
			}
			break;
		case R.id.main_refresh_img:
			fetchCalendarData();
			break;
		case R.id.main_share_menu:
			showShortcutPopup(MainActivity.this, menuLayout);
			break;
		case R.id.main_menu_btn_calendar:
			intent = new Intent(this, CalendarBaseActivity.class);
			intent.putExtra("calStartDatTime", selectedCalendar.getTimeInMillis());
			// Request code 0; the picker starts from the selected calendar's time, and the picked
			// date returns through onActivityResult.
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.activity_slide_up_menu, R.anim.activity_slide_none);
			break;
		default:
			return;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		app = (MyApplication) getApplication();
		refreshButton = (ImageButton) findViewById(R.id.main_refresh_img);
		loadingLayout = (RelativeLayout) findViewById(R.id.main_today_loading_ll);
		calendarGrid = (GridView) findViewById(R.id.main_gridview);
		bottomLayout = (LinearLayout) findViewById(R.id.main_bottom);
		backgroundImage = (ImageView) findViewById(R.id.main_background_img);
		introImage = (ImageView) findViewById(R.id.intro_calendar);
		dayImage = (ImageView) findViewById(R.id.main_title_iv);
		titleText = (TextView) findViewById(R.id.main_today_msg);
		subtitleText = (TextView) findViewById(R.id.main_today_date);
		contentText = (TextView) findViewById(R.id.main_today_content);
		emptyPlayerLayout = (RelativeLayout)findViewById(R.id.player_layout_empty);
		playerLayout = (RelativeLayout)findViewById(R.id.player_layout);
		coverImage = (ImageView) findViewById(R.id.main_disk_image_iv);
		songTitle = (TextView) findViewById(R.id.main_song_name_tv);
		songArtist = (TextView) findViewById(R.id.main_song_artist_tv);
		playButton = (ImageView) findViewById(R.id.play_png);
		playProgress = (ProgressBar) findViewById(R.id.play_loading);
		shareButton = (ImageButton) findViewById(R.id.day_more_love_share);
		menuLayout = (LinearLayout) findViewById(R.id.main_menu_layout);
		menuButton = (ImageButton) findViewById(R.id.main_share_menu);
		calendarButton = (ImageButton) findViewById(R.id.main_menu_btn_calendar);
		dayLayout = (LinearLayout) findViewById(R.id.btn_day_ctrl);
		playDetailLayout = (LinearLayout) findViewById(R.id.main_open_play_bar);
		SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
		// introduce_one makes the intro overlay appear only on the first MainActivity start.
		if (!prefs.getBoolean("introduce_one", false)) {
			introImage.setVisibility(View.VISIBLE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("introduce_one", true);
			editor.commit();
		} else {
			introImage.setVisibility(View.GONE);
		}
		introImage.setOnClickListener(new MainHideClickListener(this));
		// Started on each creation; refreshPlayerBar in onResume hides the bar while
		// MusicService.player is null.
		startService(new Intent(this, MusicService.class));
		contentDao = new ContentDao(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        AppConfig.screenWidth = screenWidth;
        AppConfig.screenHeight = screenHeight;
        // For example, screenHeight 1280 and statusBarHeight 80 give rowHeight 240 and cellHeight 144.
        // screenWidth 720 gives cellWidth 102 after integer division.
        rowHeight = (screenHeight - AppConfig.statusBarHeight) / 5;
        cellHeight = (rowHeight*3) / 5;
        cellWidth = screenWidth / 7;
        AppConfig.cellHeight = cellHeight;
        AppConfig.cellWidth = cellWidth;
        // With the figures above, gridOffset is 240 + 80 + 144 = 464.
        gridOffset = rowHeight + AppConfig.statusBarHeight + cellHeight;
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        currentCalendar.setFirstDayOfWeek(firstDayOfWeek);
        currentMonth = currentCalendar.get(Calendar.MONTH);
        currentYear = currentCalendar.get(Calendar.YEAR);
        // lastUpdateTime 0, the value GuideActivity sets on reset, means no chosen date, so the
        // current time is used.
        selectedCalendar.setTimeInMillis(AppConfig.lastUpdateTime);
        if (selectedCalendar.getTimeInMillis() == 0L) {
        	selectedCalendar.setTimeInMillis(System.currentTimeMillis());
        	selectedCalendar.setFirstDayOfWeek(firstDayOfWeek);
        } else {
			selectedCalendar.setTimeInMillis(selectedCalendar.getTimeInMillis());
			selectedCalendar.setFirstDayOfWeek(firstDayOfWeek);
		}
		// reloadGrid relies on the views, cell sizes, currentMonth and selectedCalendar set above.
		reloadGrid();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中,请稍等...");
		playButton.setOnClickListener(this);
		playDetailLayout.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		calendarButton.setOnClickListener(this);
		gestureDetector = new GestureDetector(MainActivity.this, new MainTapListener(this));
		calendarGrid.setOnTouchListener(new MainTouchListener(this));
		IntentFilter filter = new IntentFilter();
        // Priority 1000 places these receivers ahead of lower-priority ones for ordered
        // broadcasts.
        filter.setPriority(1000);
		filter.addAction("com.obrarel.RingMore.MyReceiver.action.category");
		actionReceiver = new TodayReceiver(this);
		// A copy, as Android registers one: the actions added below are not TodayReceiver's.
		registerReceiver(actionReceiver, new IntentFilter(filter));
		filter.addAction("com.obrarel.action.action_update");
		filter.addAction("com.obrarel.action.action_update_current");
		playerReceiver = new UpdateReceiver(this);
		// This filter still holds the TodayReceiver action, so playerReceiver gets that action
		// too.
		registerReceiver(playerReceiver, filter);
		// The timer is created last, so startFocusWalk does nothing before onCreate ends.
		timer = new Timer();
	}

	protected void onDestroy() {
		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
		}
		
		if (playerReceiver != null) {
			unregisterReceiver(playerReceiver);
		}
		
		if (timer != null) {
			// Cancelling the timer also stops any PollTask scheduled by startFocusWalk.
			timer.cancel();
		}
		
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays false for back, since back never reaches super.onKeyDown; only the second press's
		// finish ends the activity.
		boolean result = false;
		// Back: a second press while backPressed is set finishes; the first shows a
		// centred short toast.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backPressed) {
				finish();
			} else {
				backPressed = true;
				Toast toast = Toast.makeText(this, "再次点击返回键切换到桌面", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0,0);
				toast.show();
				handler.sendEmptyMessageDelayed(0, 3000L);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redrawn on every resume so the bar reflects the player state after returning from other
		// screens.
		refreshPlayerBar();
		MobclickAgent.onResume(this);
	}
}
