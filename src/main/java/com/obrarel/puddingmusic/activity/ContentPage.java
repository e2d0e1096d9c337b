/*
 * Shows one calendar day's music in a two-page ViewPager: a day page with title, text, image and a
 * large play button, and a list page of that day's songs, above a shared player bar. onCreate
 * reads the date from the intent, or today if it is absent, and loads day info and songs from
 * local DAOs. When data is missing, requestCalendarData fetches it on a new thread and hands the
 * result to handler, with loadStep choosing between day info (0) and song list (1).
 * refreshSongList rebuilds the shared AppConfig sets of downloaded and favourite sids that the
 * item callbacks read. refreshPlayerBar mirrors MusicService.player into the bar and the day
 * page's three play-button states. Playback starts by giving MyApplication the song list, starting
 * MusicService and broadcasting a jump action; downloads go through DownloadService, which is
 * bound in onCreate and unbound in onDestroy.
 */
package com.obrarel.puddingmusic.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrarel.puddingmusic.MainActivity;
import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.adapter.DetailListAdapter;
import com.obrarel.puddingmusic.adapter.PagerViewAdapter;
import com.obrarel.puddingmusic.cache.dao.CollectDao;
import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.cache.dao.DownloadDao;
import com.obrarel.puddingmusic.cache.dao.MusicListDao;
import com.obrarel.puddingmusic.common.BaseActivity;
import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.listener.ItemEventListener;
import com.obrarel.puddingmusic.model.CalendarInfoDomain;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.network.UrlFetchTask;
import com.obrarel.puddingmusic.service.DownloadBinder;
import com.obrarel.puddingmusic.service.DownloadService;
import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.BitmapLoadTask;
import com.obrarel.puddingmusic.util.DateFormatter;
import com.obrarel.puddingmusic.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ContentPage extends BaseActivity implements View.OnClickListener,
		ItemEventListener {
	/**
	 * Raw list of SongInfoDomain. refreshSongList reassigns it from songDao.queryByDay(date) on
	 * every call. Its first element decides whether the day page's play button follows the current
	 * song.
	 */
	List calendarSongs;//数据表当日音乐(读写)
	/**
	 * Set from MyApplication.dataStore.getPosition() in refreshPlayerBar, or to the tapped or
	 * acted-on row position.
	 */
	private int currentIndex = 0;//当前播放指针索引
	/**
	 * Starts empty, so it matches no sid until refreshPlayerBar or a tap sets it. It is passed to
	 * each new DetailListAdapter.
	 */
	private String currentSongId = "";//当前播放歌曲sid	
	/**
	 * 1 means a tap on a row plays it; any other value makes taps toggle selection.
	 */
	int viewMode = 1;//当前视图模式
	/**
	 * Comes from the intent extra "isplay" and defaults to 0. Only the value 1 makes
	 * showCalendarDay call playAll, and only when the day's songs are already stored locally.
	 */
	int autoPlay;//打开后是否自动播放
	
	/**
	 * Keyed by full image URL. It refers to the same map as AppConfig.bitmapCache, so entries
	 * outlive this activity.
	 */
	Map bitmapCache;//bitmap临时缓存
		
	ViewPager viewPager;
	private List pageViews;
	private PagerViewAdapter pagerAdapter;
	private LayoutInflater inflater;
	
	private View dayPage = null;//当日
	private View listPage = null;//列表
	
	ImageView dayImage;
	ImageView introImage;
	private TextView titleText;
	TextView dateText;
	private TextView contentText;
	private ImageButton shareButton;
	private ImageButton playButton;
	private RelativeLayout playingLayout;
	private ImageView playingIcon;
	private RelativeLayout pausedLayout;
	private ImageView pausedIcon;
	private AnimationDrawable playAnimation;
	private AnimationDrawable pauseAnimation;
	
	LinearLayout editLayout;
	CheckBox selectAllCheck;
	Button confirmButton;
	Button cancelButton;
	ListView songListView;
	DetailListAdapter songListAdapter = null;
	TextView headerText, hintText;
	private TextView totalSizeText;
	LinearLayout bottomLayout;
	/**
	 * Passed to setSelection each time the adapter is rebuilt, so the list keeps its scroll
	 * position instead of jumping to the top.
	 */
	int listPosition;
	/**
	 * Receives results from UrlFetchTask threads started by requestCalendarData.
	 */
	Handler handler = new ContentPageHandler(this);
	/**
	 * Read by requestCalendarData: 0 requests day info and 1 requests the song list. Any other
	 * value leaves the URL empty.
	 */
	int loadStep = 0;
	/**
	 * The DAO lookup key and the file name inside the request URLs.
	 */
	String date;
	/**
	 * requestCalendarData dismisses it when no network is available.
	 */
	ProgressDialog loadingDialog = null; // 读取动画
	
	private ContentPageReceiver updateReceiver;//广播处理器
	private ServiceConnection serviceConnection = new ContentPageServiceConnection(this);//服务连接监听器
	
	
	private LinearLayout anchorLayout;
	private ImageButton menuButton, homeButton, titleShareButton;
	private RelativeLayout emptyLayout, contentLayout;
	private LinearLayout playerBar;
	private ImageView iconImage, playToggle;
	private TextView songTitle, songArtist;
	private ProgressBar loadingBar, playProgress;
	
	MusicListDao songDao;//数据表当日音乐(写)
	
	ImageView backgroundImage;
	
	private AbsListView.OnScrollListener scrollListener = new ContentPageScrollListener(this);
	
	ContentDao dayDao;//数据表当日展示
	/**
	 * The first row dayDao returned for date; it is only set when at least one row exists.
	 */
	CalendarInfoDomain currentDay;//当日展示实例
	
	private CollectDao favoriteDao;
	
	private DownloadDao downloadDao;
	
	private MyApplication app;
	
	DownloadBinder downloadBinder;
	
	private UMSocialService shareController;
	
	/**
	 * 刷新播放控制栏
	 */
	final void refreshPlayerBar() {
		// The bar shows only when MusicService.player exists and the app song list is non-empty;
		// otherwise the empty layout is shown. The dataStore position indexes that list, so it
		// must be in range.
		if(null != MusicService.player&&null != app.getSongList()&&app.getSongList().size() > 0) {//已经开始播放					
			contentLayout.setVisibility(View.VISIBLE);//切换到主页面
			emptyLayout.setVisibility(View.GONE);
			
			if(null != playToggle && null != loadingBar) {
				loadingBar.setVisibility(View.GONE);
				playToggle.setVisibility(View.VISIBLE);
			} 
			
			currentIndex = MyApplication.dataStore.getPosition();			
			SongInfoDomain item = (SongInfoDomain) app.getSongList().get(currentIndex);//刷新控制栏信息
			songTitle.setText(item.getSong());
			songArtist.setText(item.getSinger() + " - " + item.getAlbum());
			
			currentSongId = item.getSid();
			
			// Runs after currentSongId is updated, so the rebuilt adapter receives the new current
			// sid.
			refreshSongList();
			
			// The day-page button follows the player only if the current song is the day's first
			// song. Playing and matching gives state 3; playing and not matching gives state 1.
			// Loading and matching gives 2; paused and matching gives 1. In all other cases the
			// button is left as it was.
			if(MusicService.player.isPlaying()) {//当前正在播放
				playToggle.setVisibility(View.VISIBLE);
				playToggle.setBackgroundResource(R.drawable.imgbtn_pause_selector);
				playProgress.setVisibility(View.GONE);
				
				if(null != calendarSongs && calendarSongs.size() > 0) {
					if(currentSongId.equals(((SongInfoDomain)calendarSongs.get(0)).getSid())) {
						setPlaybackState(3);
					} else {
						setPlaybackState(1);
					}
				}
			} else if(AppConfig.isLoading) {
				playToggle.setVisibility(View.GONE);
				playProgress.setVisibility(View.VISIBLE);
				
				if(null != calendarSongs && calendarSongs.size() > 0) {
					if(currentSongId.equals(((SongInfoDomain)calendarSongs.get(0)).getSid()))
						setPlaybackState(2);
				}
			} else {
				playToggle.setVisibility(View.VISIBLE);
				playToggle.setBackgroundResource(R.drawable.imgbtn_play_selector);
				playProgress.setVisibility(View.GONE);
				
				if(null != calendarSongs && calendarSongs.size() > 0) {
					if(currentSongId.equals(((SongInfoDomain)calendarSongs.get(0)).getSid())) 
						setPlaybackState(1);
				}
			}				
		} else {//未开始播放	
			contentLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * State 1 shows the play button, 2 shows the playing layout with playAnimation running, and 3
	 * shows the paused layout with pauseAnimation running. Other values change nothing. Before
	 * onCreate has looked up every view and animation, the null check turns the call into a no-op.
	 */
	private void setPlaybackState(int state) {
		if(playButton != null && playingLayout != null && playingIcon != null && playAnimation != null && pausedLayout != null && pauseAnimation != null) {
			switch(state) {
	    	case 1://未播放
	    		playButton.setVisibility(View.VISIBLE);
	    		playingLayout.setVisibility(View.GONE);
	    		playAnimation.stop();
	    		pausedLayout.setVisibility(View.GONE);
	    		pauseAnimation.stop();
	    		break;
	    	case 2://缓冲中
	    		playButton.setVisibility(View.GONE);
	    		playingLayout.setVisibility(View.VISIBLE);
	    		playAnimation.start();
	    		pausedLayout.setVisibility(View.GONE);
	    		pauseAnimation.stop();
	    		break;
	    	case 3://播放中
	    		playButton.setVisibility(View.GONE);
	    		playingLayout.setVisibility(View.GONE);
	    		playAnimation.stop();
	    		pausedLayout.setVisibility(View.VISIBLE);
	    		pauseAnimation.start();
	    		break;
			}
		}
	}
	
	/**
	 * 刷新歌曲列表
	 */
	final void refreshSongList() {
		// Rebuilds the shared caches from the database on every call: pageDownloadedSids holds
		// downloaded sids, pageFavoriteSids favourite sids, pageFavoriteFlags a favourite flag per
		// sid, and undownloadedDaySongs the day's songs not yet downloaded.
		int totalSize = 0;
		
		AppConfig.pageDownloadedSids.clear();
		List<SongInfoDomain> dayCollect = downloadDao.queryAll();		
		for(SongInfoDomain info : dayCollect) {
			String sid = info.getSid();
			// The map stores each sid as its own value, so it works as a set and a sid that
			// appears twice is stored once.
			String downloaded = (String) AppConfig.pageDownloadedSids.get(sid);
			if(downloaded == null) {
				AppConfig.pageDownloadedSids.put(sid, sid);
			}
		}
		
		if(null == songDao) {			
			songDao = new MusicListDao(this);
		}
		
		// Re-read on every call, so songs saved after a network fetch show up on the next refresh.
		calendarSongs = songDao.queryByDay(date);
		
		if(null == favoriteDao) {
			favoriteDao = new CollectDao(this);
		}
		
		List<SongInfoDomain> all = favoriteDao.queryAll();
		AppConfig.pageFavoriteSids.clear();
		AppConfig.pageFavoriteFlags.clear();
		AppConfig.undownloadedDaySongs.clear();

		for(SongInfoDomain info : all) {
			String sid = info.getSid();
			String favorite = (String) AppConfig.pageFavoriteSids.get(sid);
			if(favorite == null) {
				AppConfig.pageFavoriteSids.put(sid, sid);
			}
			
			// Favourites are flagged true first. The day loop below only adds false for sids that
			// are still unflagged, so a favourite keeps true.
			Boolean flag = (Boolean) AppConfig.pageFavoriteFlags.get(sid);
			if(flag == null) {
				AppConfig.pageFavoriteFlags.put(sid, true);
			}
		}
		for(SongInfoDomain info : (List<SongInfoDomain>)calendarSongs) {
			String sid = info.getSid();
			Boolean flag = (Boolean) AppConfig.pageFavoriteFlags.get(sid);
			if(flag == null) {
				AppConfig.pageFavoriteFlags.put(sid, false);
			}
			
			// Day songs with no download entry are collected here. onItemClicked compares their
			// count with the selection to set the select-all box.
			String downloaded = (String) AppConfig.pageDownloadedSids.get(sid);
			if(downloaded == null) {
				AppConfig.undownloadedDaySongs.add(info);
			}
		}
		
		// The adapter is rebuilt only when the day has songs. For an empty day the previous
		// adapter stays and the total remains 0.
		if(null != calendarSongs && calendarSongs.size() > 0) {//刷新数据表
			songDao.deleteByDay("");
			
			if(null != songListView) {
				songListView.setOnScrollListener(scrollListener);
				songListAdapter = new DetailListAdapter(this, calendarSongs, currentSongId, this);
				songListView.setAdapter(songListAdapter);
				songListView.setSelection(listPosition);
			}
			
			// Adds the integer megabytes that Utils.parseMegabytes gives for each size. For
			// example, sizes parsing to 3 and 4 show "7M".
			for(int i = 0; i < calendarSongs.size(); i++) {//计算总量
				totalSize += Utils.parseMegabytes(((SongInfoDomain)calendarSongs.get(i)).getSize());
			}
		}
		
		if(null != totalSizeText) totalSizeText.setText(totalSize + "M");
	}
	
	/**
	 * 当日数据加载
	 */
	void showCalendarDay(CalendarInfoDomain day) {
		// Songs already stored locally go straight to optional autoplay. Otherwise loadStep moves
		// to 1 and the song list is fetched.
		if(null != calendarSongs && calendarSongs.size() > 0) {//进行下步数据加载
			if(autoPlay == 1) playAll();
		} else {
			loadStep = 1;			
			requestCalendarData();
		}
		
		titleText.setText(day.getTitle());
		contentText.setText(day.getContent());		
		
		// The image URL is the base address plus day.getImage(). The full URL is the cache key
		// checked below.
		String urlStr = "http://api.example/" + day.getImage();

		if(urlStr.equals("") || urlStr == null) {//加载图片
			introImage.setImageBitmap(null);
		} else {			
			Bitmap temp = (Bitmap) bitmapCache.get(urlStr);
			if(temp != null) {
				introImage.setImageBitmap(temp);
			} else {
		    	// On a cache miss the image loads asynchronously. ContentPageImageCallback
		    	// receives the URL so the result can be matched to its key.
		    	BitmapLoadTask loadTask = new BitmapLoadTask(new ContentPageImageCallback(this, urlStr), this);
		    	loadTask.execute(urlStr);
			}
		}
	}
	
	/**
	 * 读取当日信息或歌曲列表
	 */
	private void requestCalendarData() {
		// The fetch runs on a plain new Thread, and its result only comes back through handler.
		if(isNetworkAvailable()) {
			String url = "";
			switch(loadStep) {
			case 0://获取天信息
				url = "http://api.example/calendar/info/" + date + ".json";
				break;
			case 1://获取列表
				url = "http://api.example/calendar/song/" + date + ".json";
				break;
			}
			UrlFetchTask task = new UrlFetchTask(url, handler);
			new Thread(task).start();
		} else {
			showToast(this, getString(R.string.network_error));
			if(null != loadingDialog && loadingDialog.isShowing()) 
				loadingDialog.dismiss();
		}
	}
	
	/**
	 * 歌曲下载
	 * @param song
	 */
	final void downloadSong(SongInfoDomain song) {
		if(isNetworkAvailable()) {		
			// The target file is downloadDir plus the song title with punctuation stripped plus
			// ".mp3". Two titles that differ only in punctuation therefore map to the same file.
			String fileName = Utils.stripPunctuation(song.getSong());
			String path = AppConfig.downloadDir + fileName + ".mp3";
			File file = new File(path);		
			
			List list = downloadDao.queryBySid(song.getSid());
			// A song is enqueued only when DownloadDao has no row for its sid and the file does
			// not exist. If downloadBinder is not connected yet, only the service is started.
			if(null != list && list.size() == 0 && !file.exists()) {
				Intent service = new Intent(this, DownloadService.class);
				startService(service);
				if(downloadBinder != null) downloadBinder.enqueue(song);
			}
		} else {
			showToast(this, getString(R.string.network_error));
		}
	}
	
	final void playAll() {		
		// MusicService is started before the broadcast that jumps to position 0 of calendarSongs,
		// which is now the app song list.
		if(null != calendarSongs&& calendarSongs.size() > 0) {//播放全部
			MyApplication.getInstance();
			MyApplication.setSongList(calendarSongs);
			
			Intent intent = new Intent();
			intent.putExtra("position", 0);
			intent.setAction("com.obrarel.action.jump_other");
			
			Intent service = new Intent(this, MusicService.class);
			startService(service);
			sendBroadcast(intent);
		}
		
		// The buffering state is set even when there are no songs to play.
		setPlaybackState(2);
	}

	///实现ItemEventListener接口
	@Override
	public final void onSongChecked(SongInfoDomain song) {
		// Checking a song's box requests its download; the same existence checks in downloadSong
		// apply.
		downloadSong(song);
	}
	
	@Override
	public final void onActionClicked(SongInfoDomain info, int position) {
		String action = null;
		
		// Only songs with a flag in pageFavoriteFlags, filled by refreshSongList, react; others are
		// ignored. AppConfig.newFavoriteCount goes up per added favourite and down per removed one,
		// never below 0.
		Boolean isFavorite = (Boolean) AppConfig.pageFavoriteFlags.get(info.getSid());
		if(isFavorite != null) {
			if(isFavorite) {
				favoriteDao.deleteBySid(info.getSid());
				action = getString(R.string.toast_unfavorite);
				AppConfig.pageFavoriteFlags.put(info.getSid(), false);
				AppConfig.newFavoriteCount--;
				if(AppConfig.newFavoriteCount < 0) AppConfig.newFavoriteCount = 0;
			} else {
				List rows = favoriteDao.queryBySid(info.getSid());
				// The row is inserted only if none exists for the sid, so newFavoriteCount rises
				// at most once per stored favourite. The flag and toast change either way.
				if(rows.size() == 0) {
					favoriteDao.insert(info.getSid(), info.getSong(), info.getSinger(), info.getSingerPic(), 
							info.getAlbum(), info.getAlbumPic(), info.getLyric(), info.getFile(), info.getDay(), info.getSize());
					AppConfig.newFavoriteCount++;
				}
				action = getString(R.string.toast_favorite);
				AppConfig.pageFavoriteFlags.put(info.getSid(), true);
			}
			
			ToastUtils.show(this, info.getSong() + action);
			
			// Rebuilding the list lets the adapter pick up the changed favourite flag.
			currentIndex = position;
			refreshSongList();
		}
	}

	@Override
	public final void onItemClicked(List songs, final int position, View view) {
		SongInfoDomain song = (SongInfoDomain) songs.get(position);
		
		// viewMode 1 plays the tapped song; any other value is selection mode, which edits
		// AppConfig.selectedDaySids instead.
		if(viewMode == 1) {
			if(isNetworkAvailable()) {
				// The toggle is swapped for the loading bar until the next refreshPlayerBar
				// restores it.
				if(null != playToggle && null != loadingBar) {
					playToggle.setVisibility(View.GONE);
					loadingBar.setVisibility(View.VISIBLE);
				}
				
				MyApplication.getInstance();
				MyApplication.setSongList(songs);
				
				Intent intent = new Intent();
				// Only a position within the list starts MusicService and broadcasts the jump.
				// Otherwise nothing is broadcast, though the app song list has already been
				// replaced.
				if(songs.size() > position) {
					intent.putExtra("position", position);
					intent.setAction("com.obrarel.action.jump_other");
					
					Intent service = new Intent(this, MusicService.class);
					startService(service);
					sendBroadcast(intent);
					
					currentIndex = position;
					currentSongId = song.getSid();
					refreshSongList();
				}
			} else {
				showToast(this, getString(R.string.network_error));
			}
		} else {
			// Expects each row to be a RelativeLayout whose first child is a RelativeLayout whose
			// first child is the CheckBox.
			RelativeLayout group = (RelativeLayout) ((RelativeLayout) view).getChildAt(0);
			final CheckBox cb = (CheckBox) group.getChildAt(0);
			
			// The checked state before the tap decides whether the sid leaves or joins selectedDaySids;
			// the label shows the new count, e.g. "确定(3)".
			if(cb.isChecked()) {
				AppConfig.selectedDaySids.remove(song.getSid());
				confirmButton.setText("确定(" + AppConfig.selectedDaySids.size() + ")");
			} else {
				AppConfig.selectedDaySids.add(song.getSid());
				confirmButton.setText("确定(" + AppConfig.selectedDaySids.size() + ")");
			}
			
			// Select-all is ticked when the counts match, for example 5 undownloaded songs and 5
			// selected sids. Only the sizes are compared, not the members.
			if(AppConfig.undownloadedDaySongs.size() == AppConfig.selectedDaySids.size()) {
				selectAllCheck.setChecked(true);
			} else {
				selectAllCheck.setChecked(false);
			}
			
			// Rows redraw so their boxes reflect the changed selection.
			if(null != songListAdapter) songListAdapter.notifyDataSetChanged();
		}
}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */
		if(null != shareController) {
			UMSsoHandler ssoHandler = shareController.getConfig().getSinaSsoHandler() ;
			if(ssoHandler != null && requestCode == 64132) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data) ;		
			}
		}
	}
		
	@Override
	public void onClick(View v) {		
		Intent intent = new Intent();
		
		switch(v.getId()) {
		// The big play button plays the whole day and swaps the toggle for the loading bar, but
		// only with a network.
		case R.id.btn_play:
			if(isNetworkAvailable()) {
				playAll();
				
				if(null != playToggle && null != loadingBar) {
					loadingBar.setVisibility(View.VISIBLE);
					playToggle.setVisibility(View.GONE);				
				}
			} else {
				showToast(this, getString(R.string.network_error));
			}
			
			break;
		case R.id.content_menu:
			showShortcutPopup(this, anchorLayout);
			break;
		case R.id.btn_home:
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.card_out, R.anim.card_in);
			finish();
			break;
		case R.id.content_player:
			intent.setClass(this, PlayActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.rise_up, R.anim.no_anim);
			break;
		// Pausing needs no network, while playing does. In both cases the day-page button changes
		// only when the current song is the day's first.
		case R.id.item_toggle:			
			if(MusicService.player.isPlaying()) {
				intent.setAction("com.obrarel.action.PAUSE");
				sendBroadcast(intent);
				
				playToggle.setBackgroundResource(R.drawable.imgbtn_play_selector);
				
				if(null != calendarSongs && calendarSongs.size() > 0
						&& currentSongId.equals(((SongInfoDomain)calendarSongs.get(0)).getSid()))
					setPlaybackState(1);
			} else {
				if(isNetworkAvailable()) {
					intent.setAction("com.obrarel.action.PLAY");
					sendBroadcast(intent);
					
					playToggle.setBackgroundResource(R.drawable.imgbtn_pause_selector);
					
					if(null != calendarSongs && calendarSongs.size() > 0
							&& currentSongId.equals(((SongInfoDomain)calendarSongs.get(0)).getSid()))
						setPlaybackState(3);
				} else {
					showToast(this, getString(R.string.network_error));
				}
			}
			break;
		// Both share buttons share the album for date and keep the returned controller for
		// onActivityResult.
		case R.id.content_share:
			shareController = shareAlbum(this, date);
			break;
		case R.id.cal_share:
			shareController = shareAlbum(this, date);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_content);
		
		inflater = getLayoutInflater();
		// The adapter gets the page list while it is still empty. The day page and the list page
		// are added later, in that order.
		pageViews = new ArrayList();
		pagerAdapter = new PagerViewAdapter(pageViews);		
		
		downloadDao = new DownloadDao(this);	
		
		app = (MyApplication) getApplication();
		
		anchorLayout = (LinearLayout)findViewById(R.id.content_anchor);
		menuButton = (ImageButton) findViewById(R.id.content_menu);
		homeButton = (ImageButton) findViewById(R.id.btn_home);
		emptyLayout = (RelativeLayout) findViewById(R.id.main_empty);
		contentLayout = (RelativeLayout) findViewById(R.id.main_content);
		playerBar = (LinearLayout) findViewById(R.id.content_player);
		iconImage = (ImageView) findViewById(R.id.player_icon);
		songTitle = (TextView) findViewById(R.id.player_title);
		songArtist = (TextView) findViewById(R.id.player_artist);
		loadingBar = (ProgressBar) findViewById(R.id.player_loading);
		playProgress = (ProgressBar) findViewById(R.id.player_loading);
		playToggle = (ImageView) findViewById(R.id.item_toggle);		
		
		titleShareButton = (ImageButton) findViewById(R.id.content_share);
		
		viewPager = (ViewPager) findViewById(R.id.day_pager);
		
		dayPage = inflater.inflate(R.layout.page_content_day, null);
		listPage = inflater.inflate(R.layout.page_content_list, null);
		
		pageViews.add(dayPage);
		pageViews.add(listPage);
		
		viewPager.setAdapter(pagerAdapter);
		
		dayImage = (ImageView) dayPage.findViewById(R.id.cal_day);
		
		introImage = (ImageView) dayPage.findViewById(R.id.cal_image);
		titleText = (TextView) dayPage.findViewById(R.id.cal_title);
		
		dateText = (TextView) dayPage.findViewById(R.id.cal_date);
		// The label is built from AppConfig.startYear, startMonth and startDay, not from
		// this.date.
		String dateStr = AppConfig.startYear + "年" + AppConfig.startMonth + "月" + AppConfig.startDay + "日";
		dateText.setText(dateStr);
		
		contentText = (TextView) dayPage.findViewById(R.id.cal_content);
		shareButton = (ImageButton) dayPage.findViewById(R.id.cal_share);
		playButton = (ImageButton) dayPage.findViewById(R.id.btn_play);
		playingIcon = (ImageView) dayPage.findViewById(R.id.icon_playing);
		playingIcon.setBackgroundResource(R.anim.anim_play);
		// The drawable set just above is taken as an AnimationDrawable so setPlaybackState can
		// start and stop it.
		playAnimation = (AnimationDrawable) playingIcon.getBackground();
		pausedIcon = (ImageView) dayPage.findViewById(R.id.icon_paused);
		pausedIcon.setBackgroundResource(R.anim.anim_pause);
		pauseAnimation = (AnimationDrawable) pausedIcon.getBackground();
		playingLayout = (RelativeLayout) dayPage.findViewById(R.id.layout_playing);
		pausedLayout = (RelativeLayout) dayPage.findViewById(R.id.layout_paused);
		
		// The day page starts in the not-playing state until refreshPlayerBar runs in onResume.
		setPlaybackState(1);
		
		RelativeLayout layout = (RelativeLayout) dayPage.findViewById(R.id.cal_image_layout);
		// Integer division happens before the multiplication. For example, a screen width of 1080
		// gives 180*5 = 900 wide and 120*5 = 600 high.
		layout.setLayoutParams(new RelativeLayout.LayoutParams(AppConfig.screenWidth / 6 * 5, AppConfig.screenWidth / 9 * 5));
		
		editLayout = (LinearLayout) listPage.findViewById(R.id.edit_layout);
		selectAllCheck = (CheckBox) listPage.findViewById(R.id.selected_all);
		confirmButton = (Button) listPage.findViewById(R.id.confirm);
		cancelButton = (Button) listPage.findViewById(R.id.cancel);
		bottomLayout = (LinearLayout) listPage.findViewById(R.id.bottom_layout);
		songListView = (ListView) listPage.findViewById(R.id.cal_list);
		headerText = (TextView) listPage.findViewById(R.id.list_header);
		hintText = (TextView) listPage.findViewById(R.id.list_hint);
		totalSizeText = (TextView) listPage.findViewById(R.id.total_size);		
		
	    backgroundImage = (ImageView) findViewById(R.id.background);
			
		menuButton.setOnClickListener(this);	
		homeButton.setOnClickListener(this);
		playerBar.setOnClickListener(this);
		playToggle.setOnClickListener(this);
		titleShareButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		// The service is started and bound. serviceConnection supplies downloadBinder once
		// connected, and onDestroy unbinds it.
		Intent service = new Intent(this, DownloadService.class);
		startService(service);
		bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
		
		// The receiver handles both update actions until onDestroy unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obrarel.action.action_update");
		filter.addAction("com.obrarel.action.action_update_current");
		updateReceiver = new ContentPageReceiver(this);
		this.registerReceiver(updateReceiver, filter);	
		
		// The shared AppConfig.bitmapCache is used, so images outlive this activity; the night
		// background is stored as a placeholder.
		bitmapCache = AppConfig.bitmapCache;
		Bitmap nonloadBG = BitmapFactory.decodeResource(getResources(),R.drawable.oldbg_night);
		bitmapCache.put("background_non_load", nonloadBG);
		
		// A missing "date" extra falls back to today's date, formatted the same way as the stored
		// keys.
		this.date = getIntent().getStringExtra("date");
		if(null == this.date) {
			this.date = DateFormatter.formatDate(new Date(System.currentTimeMillis()));
		}
		
		autoPlay = getIntent().getIntExtra("isplay", 0);
		
		loadingDialog = new ProgressDialog(this);  
		loadingDialog.setMessage("加载中,请稍等...");
		
		songDao  = new MusicListDao(this);
		// Songs are read before the day info, so showCalendarDay can decide between autoplay and
		// fetching the list.
		calendarSongs = songDao.queryByDay(this.date);
		dayDao  = new ContentDao(this);
		List days = dayDao.queryByDay(this.date);
		// With no stored day info, loadStep 0 fetches it. Otherwise the first stored row is shown
		// straight away.
		if(days.size() == 0) {
			loadStep = 0;
			requestCalendarData();
		} else {
			currentDay = (CalendarInfoDomain)days.get(0);			
			showCalendarDay(currentDay);
		}		
		
		this.dayImage.setOnClickListener(new ContentPageClickListener(this));
		
		viewPager.setOnPageChangeListener(new ContentPagePageListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// The receiver and the service binding are released before the superclass teardown.
		if(null != updateReceiver) this.unregisterReceiver(updateReceiver);
		
		unbindService(serviceConnection);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, with a repeat count of 0, opens MainActivity and finishes
		// this activity. Other keys return false.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(R.anim.card_out, R.anim.card_in);
    		finish();
    		return true;
		}
		
		return false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		/**友盟Analytics*/
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The caches and the list are rebuilt from the database when the activity comes back.
		refreshSongList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		// Brings the player bar and the day-page button in line with the player's current state.
		refreshPlayerBar();
			
		/**友盟Analytics*/
		MobclickAgent.onResume(this);
	}
}
