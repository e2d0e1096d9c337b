/*
 * Lists the user's collected songs from CollectDao, with a bottom play bar and an edit mode for
 * downloading several of them at once. refreshList rebuilds the shared AppConfig.downloadedSids
 * set from DownloadDao, reloads the favorites into a new adapter and totals the size of those not
 * yet downloaded; it runs on create, on restart, on each play-bar update that finds a song list,
 * after a track is played and after one is unfavorited. In normal mode a tap hands the whole list
 * to MyApplication and broadcasts a jump to that position. In edit mode taps fill the shared
 * AppConfig.selectedFavorites, which the confirm button feeds to downloadTrack through the binder
 * from the bound DownloadService.
 */
package com.obrarel.puddingmusic.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.adapter.RecordListAdapter;
import com.obrarel.puddingmusic.adapter.view.SongSelectView;
import com.obrarel.puddingmusic.common.BaseActivity;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.cache.dao.CollectDao;
import com.obrarel.puddingmusic.cache.dao.DownloadDao;
import com.obrarel.puddingmusic.listener.ItemActionListener;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.service.DownloadBinder;
import com.obrarel.puddingmusic.service.DownloadService;
import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.util.DateFormatter;
import com.obrarel.puddingmusic.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CollectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ItemActionListener {
	private LinearLayout editBar;
	private LinearLayout manageBar;
	private LinearLayout normalBar;
	private Button cancelButton;
	private CheckBox selectAllBox;
	ListView listView;
	private Button confirmButton;
	private TextView sizeText;
	/**
	 * Passed to setSelection after each refresh, so a rebuilt adapter reopens at this row.
	 */
	int scrollPosition;
	private TextView emptyView;	
	private DownloadDao downloadDao;
	private CollectDao collectDao;
	private RecordListAdapter adapter;
	private List collectList;
	/**
	 * Index of the current track in the MyApplication song list; updatePlayBar overwrites it from
	 * the data store.
	 */
	private int playIndex = 0;
	/**
	 * Sid of the current track, handed to every new RecordListAdapter; it stays empty until a
	 * track is tapped or the play bar finds a song.
	 */
	private String currentId = "";
	private int mode = 1;
	/**
	 * downloadTrack queues nothing while this is still null.
	 */
	DownloadBinder downloadBinder;
	private ImageButton shareButton;
	private ImageView coverImage;
	private TextView titleText;
	private TextView artistText;
	ImageView playButton;
	ProgressBar loadingBar;
	private LinearLayout playBar;
	private RelativeLayout emptyLayout;
	private RelativeLayout playingLayout;
	private MyApplication app;
	/**
	 * Bound in onCreate and unbound in onDestroy.
	 */
	private ServiceConnection serviceConnection = new CollectServiceConnection(this);
	private CollectUpdateReceiver actionReceiver;
	
	private AbsListView.OnScrollListener scrollListener = new CollectScrollListener(this);
	
	/**
	 * Null until the share button is used; kept so onActivityResult can pass the login result back
	 * to it.
	 */
	private UMSocialService shareService;

	// 更新列表
	private void refreshList() {
		
		//更新缓存的歌词字典
		List<SongInfoDomain> downloads = downloadDao.queryAll();
		// downloadedSids is rebuilt here as a set of downloaded sids (key and value are both the sid),
		// and it is what later marks a track as already downloaded.
		AppConfig.downloadedSids.clear();
		AppConfig.favoriteList.clear();
		for(SongInfoDomain s : downloads) {
			String sid = s.getSid();
			String exist = (String) AppConfig.downloadedSids.get(sid);
			// Repeated sids among the downloads collapse into one entry.
			if(exist == null) {
				AppConfig.downloadedSids.put(sid, sid);
			}
		}
		// A new CollectDao is made on every refresh; onSongAction uses this field, so it depends
		// on onCreate having refreshed once.
		collectDao = new CollectDao(this);
		collectList = collectDao.queryAll();
		if (collectList != null && collectList.size() > 0) {
			// A fresh adapter is built each time, carrying currentId so the list can mark the
			// current track.
			adapter = new RecordListAdapter(collectList,this, this, currentId);
			listView.setAdapter(adapter);
			listView.setSelection(scrollPosition);
		} else {
			// With no favorites the old adapter, if any, is kept and only notified.
			listView.setEmptyView(emptyView);
			manageBar.setEnabled(false);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		// Megabytes of favorites not yet downloaded: two such tracks parsing to 3 and 4 plus one
		// downloaded track show "7M".
		int allSize = 0;
		for (int i = 0; i < collectList.size(); i++) {
			SongInfoDomain track = (SongInfoDomain) collectList.get(i);
			String sid = track.getSid();
			String exist = (String) AppConfig.downloadedSids.get(sid);
			if(exist == null) {
				allSize += Utils.parseMegabytes(track.getSize());
			}
		}
		if (sizeText != null) {
			sizeText.setText(allSize + "M");
		}
	}
	
	/**
	 * mode 2 is edit mode and 1 is normal; collectEditMode follows the same split, 1 while editing and
	 * 0 otherwise.
	 */
	private void setEditMode(boolean val) {
		if(val) {
			// Each edit session starts with an empty shared selection, a counter reading 0 and
			// select-all unchecked.
			AppConfig.selectedFavorites.clear();
			confirmButton.setText("确定(" + AppConfig.selectedFavorites.size() + ")");
			selectAllBox.setChecked(false);
			mode = 2;
			editBar.setVisibility(View.VISIBLE);
			normalBar.setVisibility(View.GONE);
			AppConfig.collectEditMode = 1;
		} else {
			mode = 1;
			editBar.setVisibility(View.GONE);
			normalBar.setVisibility(View.VISIBLE);
			AppConfig.collectEditMode = 0;
		}
	}

	@SuppressLint("NewApi")
	public void click(View view) {
		// Edit mode is left before the id is checked, so even the back button resets
		// collectEditMode.
		setEditMode(false);
		switch (view.getId()) {
		case R.id.back:
			this.finish();
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_main);
		// downloadDao must exist before refreshList runs below, since the refresh queries it.
		downloadDao = new DownloadDao(this);
		listView = (ListView) findViewById(R.id.my_trackmenu);
		manageBar = (LinearLayout) findViewById(R.id.action_manage);
		emptyView = (TextView) findViewById(R.id.menu_no_track);
		sizeText = (TextView) findViewById(R.id.file_size);
		normalBar = (LinearLayout) findViewById(R.id.action_manage);
		editBar = (LinearLayout) findViewById(R.id.action_bar);
		cancelButton = (Button) findViewById(R.id.cancel_manage);
		selectAllBox = (CheckBox) findViewById(R.id.select_all);
		confirmButton = (Button) findViewById(R.id.confirm_download);
		emptyLayout = (RelativeLayout) findViewById(R.id.play_empty);
		playingLayout = (RelativeLayout) findViewById(R.id.play_bar);
		coverImage = (ImageView) findViewById(R.id.cover_image);
		titleText = (TextView) findViewById(R.id.text_title);
		artistText = (TextView) findViewById(R.id.text_single);
		playButton = (ImageView) findViewById(R.id.play_button);
		loadingBar = (ProgressBar)findViewById(R.id.loading_icon);
		shareButton = (ImageButton) findViewById(R.id.share_music);
		playBar = (LinearLayout) findViewById(R.id.play_main);
		
		app = MyApplication.getInstance();
		
		// Opening this screen resets the count of newly collected songs.
		AppConfig.newFavoriteCount = 0;
		
		// 刷新页面
        refreshList();
        
        // The scroll listener is attached after the first refresh has set the adapter.
        listView.setOnScrollListener(scrollListener);
		
		//普通模式菜单条件鉴听器
		manageBar.setOnClickListener(this);
		
		//编辑模式按钮监听器
		normalBar.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);        
        confirmButton.setOnClickListener(this);     
		
		shareButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		
		//播放列表监听器
		listView.setOnItemClickListener(this);
		playBar.setOnClickListener(this);
		
		//启动下载服务
		Intent service = new Intent(this, DownloadService.class);
		// Starting the service as well as binding it keeps it running after onDestroy unbinds; the
		// binding supplies downloadBinder.
		startService(service);
		bindService(service, serviceConnection, Service.BIND_AUTO_CREATE);
		
        // 注册一个广播
        actionReceiver = new CollectUpdateReceiver(this);
        // Both update actions are delivered to the receiver until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obrarel.action.action_update");
        filter.addAction("com.obrarel.action.action_update_current");
        registerReceiver(actionReceiver, filter);
        
	}
	
	@Override 
	public void onClick(View v) {
		switch(v.getId()) {		
			case R.id.action_manage:
				setEditMode(true);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			case R.id.select_all:
				// The click has already toggled the box, so isChecked is its new state; when
				// checked, every favorite whose sid is missing from downloadedSids is added once,
				// so downloaded tracks are never selected.
				AppConfig.selectedFavorites.clear();
				if (!selectAllBox.isChecked()) {
					Iterator<SongInfoDomain> iterator = AppConfig.favoriteList.iterator();
					while (iterator.hasNext()) {
						AppConfig.selectedFavorites.remove(iterator.next());
					}
				} else {
					for (int i = 0; i < collectList.size(); i++) {
						SongInfoDomain t = (SongInfoDomain) collectList.get(i);
			    		String exist = (String) AppConfig.downloadedSids.get(t.getSid());
			    		if(exist == null && !AppConfig.selectedFavorites.contains(t)) {
			    			AppConfig.selectedFavorites.add(t);
			    		}
					}
				}
				confirmButton.setText("确定(" + AppConfig.selectedFavorites.size() + ")");
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			case R.id.confirm_download:
				// This is the shared selection list itself, not a copy; it is not cleared here.
				List<SongInfoDomain> downloadList = AppConfig.selectedFavorites;
				for (int i = 0; i < downloadList.size(); i++) {
					downloadTrack(downloadList.get(i));
				}
				// The selection stays in selectedFavorites after the downloads are queued, and entering
				// edit mode clears it.
				setEditMode(false);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			case R.id.cancel_manage:
				setEditMode(false);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			case R.id.share_music:
				// The current date, formatted, goes into the share, and the returned service is
				// kept for the login callback.
				shareService = shareAlbum(CollectActivity.this, DateFormatter.formatDate(new Date(System.currentTimeMillis())));	
				break;
			case R.id.play_main:
				Intent playIntent = new Intent(this, PlayActivity.class);
				playIntent.putExtra("type", 1);
				startActivity(playIntent);
				overridePendingTransition(R.anim.show_from_down,
						R.anim.show_from_no);
				break;
			case R.id.play_button:
				Intent intent = new Intent();
				// The icon is switched at once after the broadcast; playing needs a network,
				// pausing does not.
				if (MusicService.player.isPlaying()) {
					intent.setAction("com.obrarel.action.PAUSE");
					sendBroadcast(intent);
					playButton.setBackgroundResource(R.drawable.play_button);
				} else { 
					if (isNetworkAvailable()) {
						intent.setAction("com.obrarel.action.PLAY");
						sendBroadcast(intent);
						playButton.setBackgroundResource(R.drawable.pause_button);
					} else {
						showToast(CollectActivity.this, getString(R.string.network_unavailable));
					}
				}
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(serviceConnection);
		if (actionReceiver != null) unregisterReceiver(actionReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// In normal mode, with a network, the full favorites list becomes the app's song list,
		// MusicService is started and the tapped position is broadcast with the jump action.
		SongInfoDomain track = (SongInfoDomain)adapter.getItem(position);
		if(track != null) {
			if(mode == 1) {
				if (isNetworkAvailable()) {
					//设置列表
					app.setSongList(collectList);
					Intent intent = new Intent();
					intent.putExtra("position", position);
					intent.setAction("com.obrarel.action.jump_other");
					Intent serviceIntent = new Intent(CollectActivity.this, MusicService.class);
					startService(serviceIntent);
					sendBroadcast(intent);
					// 保存当前正在播放的音乐
					playIndex = position;
					// The new current sid is recorded before the refresh so the rebuilt adapter
					// marks the tapped row.
					currentId = track.getSid();		
					// 刷新页面
					refreshList();
				} else {
					showToast(CollectActivity.this, getString(R.string.network_unavailable));
				}
			} else {
				// The row's checkbox is reached by taking the first child three levels down, so
				// these casts depend on that row layout; its state is read before any change, so
				// checked means remove and unchecked means add, and downloaded tracks are ignored
				// either way.
				SongSelectView view = (SongSelectView)itemView;
				RelativeLayout topView = (RelativeLayout)view.getChildAt(0);
				RelativeLayout selectLayout = (RelativeLayout)topView.getChildAt(0);
				CheckBox checkBox = (CheckBox)selectLayout.getChildAt(0);
				String exist = (String) AppConfig.downloadedSids.get(track.getSid());
				if(checkBox.isChecked()) {
					if(exist == null && AppConfig.selectedFavorites.contains(track)) {
						AppConfig.selectedFavorites.remove(track);
						confirmButton.setText("确定(" + AppConfig.selectedFavorites.size() + ")");
					}
				} else {
					if(exist == null && !AppConfig.selectedFavorites.contains(track)) {
						AppConfig.selectedFavorites.add(track);
						confirmButton.setText("确定(" + AppConfig.selectedFavorites.size() + ")");
					}
				}
				// Select-all is shown checked only when the selection is non-empty and its size
				// equals favoriteList's size.
				if (AppConfig.selectedFavorites.size() == AppConfig.favoriteList.size() && AppConfig.selectedFavorites.size() != 0) {
					selectAllBox.setChecked(true);
				} else {
					selectAllBox.setChecked(false);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	private void downloadTrack(final SongInfoDomain track) {
		if(isNetworkAvailable()) {
			// The file name is the download folder plus the song name with punctuation stripped
			// plus ".mp3". A track is queued only with a network, an empty non-null DownloadDao
			// result for its sid and no file at that path.
			String fileName = AppConfig.downloadDir
							+ Utils.stripPunctuation(track
									.getSong()) + ".mp3";
			File file = new File(fileName);
			List<SongInfoDomain> list = downloadDao.queryBySid(track.getSid());
			if (list != null && list.size() == 0) {
				if (!file.exists()) {
					// 开启下载服务
					startService(new Intent(CollectActivity.this,DownloadService.class));
					if (downloadBinder != null) {
						downloadBinder.enqueue(track);
					}
				}
			}
		} else {
			showToast(this, getString(R.string.network_unavailable));
		}
	}
	
	@Override
	public final void onActionClicked(SongInfoDomain track, int position) {}

	@Override
	public final void onSongChecked(SongInfoDomain track) {
		downloadTrack(track);
	}

	@Override
	public final void onSongAction(SongInfoDomain track) {
		// The in-memory list is emptied, then reloaded from the DAO by the refresh, so it reflects
		// the deletion.
		collectDao.deleteBySid(track.getSid());
		collectList.clear();
		refreshList();
		ToastUtils.show(this, track.getSong() + "被取消收藏！");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // The Sina login result is forwarded only after a share was started and only for request
	    // code 64132.
	    if (shareService != null) {
		    UMSsoHandler ssoHandler = shareService.getConfig().getSinaSsoHandler();
		    if (ssoHandler != null && requestCode == 64132) {
		    	ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		    }
	    }
	}
	
    // 按下返回键返回上一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves edit mode and closes with the slide animation; other keys return false
        // without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	setEditMode(false);
            this.finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            return true;
        }
        return false;
    }
    
    @Override
	public void onPause() {
		super.onPause();
		// Umeng analytics pauses here and resumes in onResume, one call per lifecycle step.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen reloads downloads and favorites; onResume may refresh again
		// through updatePlayBar.
		refreshList();
	}

    @Override
	protected void onResume() {
		super.onResume();
		updatePlayBar();
		MobclickAgent.onResume(this);
	}
    
    // 刷新底部播放条
    final void updatePlayBar() {
    	// The play bar appears only when the static player exists and the app's song list has
    	// songs; otherwise the empty layout is shown.
    	if(MusicService.player != null) {
    		List<SongInfoDomain> songList = app.getSongList();
    		if(songList != null && songList.size() > 0) {
    			playingLayout.setVisibility(View.VISIBLE);
    			emptyLayout.setVisibility(View.GONE);
    		} else {
    			playingLayout.setVisibility(View.GONE);
    			emptyLayout.setVisibility(View.VISIBLE);
    			return;
    		}
    		// Three states: playing shows the pause icon, stopped and not loading shows the play
    		// icon, loading hides the button behind the spinner.
    		if(MusicService.player.isPlaying()) {
    			playButton.setVisibility(View.VISIBLE);
				playButton.setBackgroundResource(R.drawable.pause_button);
				loadingBar.setVisibility(View.GONE);
    		} else if (!AppConfig.isLoading) {
    			playButton.setVisibility(View.VISIBLE);
    			playButton.setBackgroundResource(R.drawable.play_button);
				loadingBar.setVisibility(View.GONE);
    		} else {
    			playButton.setVisibility(View.GONE);
				loadingBar.setVisibility(View.VISIBLE);
    		}
			// The stored position indexes songList directly, so it must lie within the list's
			// size.
			playIndex = MyApplication.dataStore.getPosition();
    		SongInfoDomain song = songList.get(playIndex);
    		titleText.setText(song.getSong());
    		artistText.setText(song.getSinger() + " - " + song.getAlbum());
    		// Recording the current sid before the refresh lets the rebuilt list mark the playing
    		// track.
    		currentId = song.getSid();
    		refreshList();
    	} else {
			playingLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
    	}
    }
}
