/*
 * Lists the songs stored by DownloadDao and marks which ones CollectDao also holds as favorites.
 * From this screen the user can play a song, toggle a favorite, or switch to an edit mode to
 * select songs and delete them. The shared state is kept in static AppConfig collections:
 * cacheFavoriteSids, cacheFavoriteFlags, selectedCachedSids and editMode. refreshSongList rebuilds
 * all of them and creates a new adapter, and it runs on create, on restart, after a play tap and
 * after a favorite toggle. A mini player shows the state of MusicService.player and is refreshed
 * on every resume. A receiver for two update actions is registered from onCreate until onDestroy.
 */
package com.obrarel.puddingmusic.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

import com.obrarel.puddingmusic.MainActivity;
import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.adapter.ListItemAdapter;
import com.obrarel.puddingmusic.adapter.view.SongItemView;
import com.obrarel.puddingmusic.cache.dao.CollectDao;
import com.obrarel.puddingmusic.cache.dao.DownloadDao;
import com.obrarel.puddingmusic.common.BaseActivity;
import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.listener.ItemActionListener;
import com.obrarel.puddingmusic.service.MusicService;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.DateFormatter;
import com.obrarel.puddingmusic.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.util.Date;
import java.util.List;

/**
 * 音乐管理类
 */
@SuppressLint("NewApi")
public class CacheActivity extends BaseActivity 
			implements View.OnClickListener, AdapterView.OnItemClickListener,ItemActionListener {

	//列表适配器
	private ListItemAdapter adapter;
	//列表数据列表
	private List songs;
	//列表视图
	ListView cacheList;
	//两种操作模式，1：正常，2：编辑
	int mode = 1;
	//布局
	LinearLayout normalLayout, editLayout;
	//控件
	private Button deleteButton, cancelButton;
	/**
	 * The select-all checkbox is used only in edit mode. It is checked when every listed song is
	 * selected.
	 */
	private CheckBox selectAllBox;
	private TextView sizeText, emptyView;
	private RelativeLayout emptyLayout, playerLayout;
	private ImageButton shareButton;
	private LinearLayout playLayout;
	ProgressBar loadingBar;
	private ImageView coverImage;
	ImageView playIcon;
	private TextView titleText, artistText;
	//接收器
	private CacheUpdateReceiver receiver;

	private int selectedPosition = 0;
	/**
	 * Starts empty. It is set by updateMiniPlayer and by a play tap, and passed to each new
	 * adapter so the adapter knows which song is current.
	 */
	private String currentSongId = "";

	//数据操作类
	DownloadDao downloadDao;
	private CollectDao collectDao;

	//全局变量
	private MyApplication app;
    private UMSocialService shareController;

	/**
	 * 获取缓存列表中的歌曲
	 */
	final void refreshSongList() {
		// The edit selection is cleared on every rebuild, so any selection made before a rebuild
		// is lost.
		AppConfig.selectedCachedSids.clear();
		List list = collectDao.queryAll();
		// Both favorite maps are rebuilt from scratch from CollectDao, so a favorite removed
		// elsewhere does not linger here.
		AppConfig.cacheFavoriteSids.clear();
		AppConfig.cacheFavoriteFlags.clear();
		for (Object item : list) {
			SongInfoDomain favorite = (SongInfoDomain) item;
			String sid = favorite.getSid();
			// Each sid maps to itself. The null check means a duplicate favorite row keeps its
			// first entry.
			if (AppConfig.cacheFavoriteSids.get(sid) == null) {
				AppConfig.cacheFavoriteSids.put(sid, sid);
			}
			if (AppConfig.cacheFavoriteFlags.get(sid) == null) {
				AppConfig.cacheFavoriteFlags.put(sid, true);
			}
		}
		// Only the shared AppConfig.editMode is reset here. The activity's mode field and the
		// edit/normal layouts are left as they are.
		AppConfig.editMode = 0;
		songs = downloadDao.queryAll();
		int totalSize = 0;
		for (Object item : songs) {
			SongInfoDomain song = (SongInfoDomain) item;
			String sid = song.getSid();
			// Downloaded songs that are not favorites get false, and favorites keep true. For
			// example, favorites {a} and downloads {a, b} give a=true and b=false. The map can
			// also hold favorite sids that have no download.
			if (AppConfig.cacheFavoriteFlags.get(sid) == null) {
				AppConfig.cacheFavoriteFlags.put(sid, false);
			}
			// The total is an int and is shown with an "M" suffix, for example "12M".
			totalSize += Utils.parseMegabytes(song.getSize());
		}
		// When the list is empty, the previous adapter is not replaced. It stays attached to the
		// list, which is now hidden.
		if (songs != null && songs.size() > 0) {
			emptyView.setVisibility(View.GONE);
			cacheList.setVisibility(View.VISIBLE);
			adapter = new ListItemAdapter(songs, this, this, currentSongId);
			cacheList.setAdapter(adapter);
			// selectionIndex is a package-private field that starts at 0 and is not set anywhere
			// in this class. It restores the list scroll position after the adapter is replaced.
			cacheList.setSelection(selectionIndex);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			cacheList.setVisibility(View.GONE);
		}
		// sizeText is null-checked even though onCreate assigns it before the first call.
		if (sizeText != null) {
			sizeText.setText(totalSize + "M");
		}
	}

	/**
	 * 更新MiniPlayer状态
	 */
	final void updateMiniPlayer() {
		// The mini player is shown only when a player exists and the app playlist is not empty.
		// Otherwise the empty placeholder is shown.
		if (MusicService.player != null && app.getSongList() != null && app.getSongList().size() > 0) {
			playerLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			// There are three states. When playing, the stop icon is shown. When paused and not
			// loading, the start icon is shown. When loading, the spinner replaces the icon.
			if (MusicService.player.isPlaying()) {
				playIcon.setVisibility(View.VISIBLE);
				playIcon.setBackgroundResource(R.drawable.play_stop_margin);
				loadingBar.setVisibility(View.GONE);
			} else {
				if (!AppConfig.isLoading) {
					playIcon.setVisibility(View.VISIBLE);
					playIcon.setBackgroundResource(R.drawable.play_start_margin);
					loadingBar.setVisibility(View.GONE);
				} else {
					playIcon.setVisibility(View.GONE);
					loadingBar.setVisibility(View.VISIBLE);
				}
			}
			// The stored position indexes the app playlist and must be within its bounds, or get
			// throws.
			int current = MyApplication.dataStore.getPosition();
			SongInfoDomain song = (SongInfoDomain) app.getSongList().get(current);
			titleText.setText(song.getSong());
			artistText.setText(song.getSinger() + " - " + song.getAlbum());
			// Recording the current sid lets the next refreshSongList pass it to the adapter.
			currentSongId = song.getSid();
		} else {
			playerLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 恢复为正常模式
	 */
	static void resetMode(CacheActivity activity) {
		// Only the mode field is changed here. The layouts and AppConfig.editMode are not touched.
		activity.mode = 1;
	}

	/**
	 * 界面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cache);

		collectDao = new CollectDao(this);
		downloadDao = new DownloadDao(this);
		app = (MyApplication) getApplication();

		cancelButton = (Button) findViewById(R.id.cancel);
		deleteButton = (Button) findViewById(R.id.delete);
		emptyView = (TextView) findViewById(R.id.empty_view);
		sizeText = (TextView) findViewById(R.id.size_text);
		selectAllBox = (CheckBox) findViewById(R.id.select_checkbox);
		editLayout = (LinearLayout) findViewById(R.id.edit_menu_layout);
		cacheList = (ListView) findViewById(R.id.cache_song_list);

		normalLayout = (LinearLayout) findViewById(R.id.delete_edit_layout);
		emptyLayout = (RelativeLayout) findViewById(R.id.play_empty_layout);
		playerLayout = (RelativeLayout) findViewById(R.id.mini_player_layout);

		coverImage = (ImageView) findViewById(R.id.mini_player_cover);
		titleText = (TextView) findViewById(R.id.mini_player_song_title);
		artistText = (TextView) findViewById(R.id.mini_player_song_artist);
		playIcon = (ImageView) findViewById(R.id.mini_player_play);
		loadingBar = (ProgressBar) findViewById(R.id.mini_player_progressbar);
		shareButton = (ImageButton) findViewById(R.id.add_song);
		playLayout = (LinearLayout) findViewById(R.id.mini_text_layout);

		// A missing "type" extra defaults to 0. This value decides what the back button does in
		// click.
		launchType = getIntent().getIntExtra("type", 0);
		AppConfig.newCacheCount = 0;
		// refreshSongList uses the views and DAOs assigned above, so it must run after them.
		refreshSongList();

		normalLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllBox.setOnClickListener(this);
		cacheList.setOnItemClickListener(this);
		// scrollListener is a field initializer, which runs before onCreate, so it is already
		// non-null here.
		cacheList.setOnScrollListener(scrollListener);
		playIcon.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		playLayout.setOnClickListener(this);

		receiver = new CacheUpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.obrarel.action.action_update");
		filter.addAction("com.obrarel.action.action_update_current");
		// The receiver registered here is unregistered in onDestroy, so the two calls stay paired.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * 响应各按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Edit mode can only be entered when there is at least one song.
			case R.id.delete_edit_layout: {
				if (songs != null && songs.size() > 0 && deleteButton != null) {
					mode = 2;
					editLayout.setVisibility(View.VISIBLE);
					normalLayout.setVisibility(View.GONE);
					AppConfig.editMode = 1;
					AppConfig.selectedCachedSids.clear();
					// The selection was just cleared, so the label always reads 0 at this point.
					deleteButton.setText("删除(" + AppConfig.selectedCachedSids.size() + ")");
					selectAllBox.setChecked(false);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				break;
			}
			case R.id.cancel: {
				mode = 1;
				editLayout.setVisibility(View.GONE);
				normalLayout.setVisibility(View.VISIBLE);
				AppConfig.editMode = 0;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			}
			// By the time onClick fires, the checkbox has already toggled. Checked selects every
			// song; for 3 songs the label becomes "删除(3)". Unchecked leaves the selection empty,
			// because it is cleared above.
			case R.id.select_checkbox: {
				AppConfig.selectedCachedSids.clear();
				if (!selectAllBox.isChecked()) {
					for (Object item : songs) {
						SongInfoDomain song = (SongInfoDomain) item;
						AppConfig.selectedCachedSids.remove(song.getSid());
					}
				} else {
					for (Object item : songs) {
						SongInfoDomain song = (SongInfoDomain) item;
						AppConfig.selectedCachedSids.add(song.getSid());
					}
				}
				deleteButton.setText("删除(" + AppConfig.selectedCachedSids.size() + ")");
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				break;
			}
			// Nothing is deleted here. Deletion happens only in DeleteCacheConfirmListener if the
			// user confirms.
			case R.id.delete: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.prompt);
				builder.setMessage("确定需要删除这些缓存么？");
				builder.setPositiveButton(R.string.confirm,new DeleteCacheConfirmListener(this));
				builder.setNegativeButton(R.string.cancle, new CacheCancelListener(this));
				builder.create().show();
				break;
			}
			// Edit mode is left first, so the list is back in normal mode on return from
			// PlayActivity.
			case R.id.mini_text_layout: {
				mode = 1;
				editLayout.setVisibility(View.GONE);
				normalLayout.setVisibility(View.VISIBLE);
				AppConfig.editMode = 0;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				Intent intent = new Intent(this, PlayActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.novel_fly_in, R.anim.novel_fly_out);
				break;
			}
			// Pausing is always allowed, but playing requires a network. The icon changes as soon
			// as the broadcast is sent, without waiting for the service to act.
			case R.id.mini_player_play: {
				Intent intent = new Intent();
				if (MusicService.player.isPlaying()) {
					intent.setAction("com.obrarel.action.PAUSE");
					sendBroadcast(intent);
					playIcon.setBackgroundResource(R.drawable.play_start_margin);
				} else {
					if (isNetworkAvailable()) {
						intent.setAction("com.obrarel.action.PLAY");
						sendBroadcast(intent);
						playIcon.setBackgroundResource(R.drawable.play_stop_margin);
					} else {
						showToast(CacheActivity.this, getString(R.string.network_status_prompt));
					}
				}
				break;
			}
			// The controller is kept so that onActivityResult can forward the single sign-on
			// result to it.
			case R.id.add_song: {
                String today = DateFormatter.formatDate(new Date(System.currentTimeMillis()));
				shareController = shareAlbum(this, today);
				break;
			}
		}
	}

	/**
	 * 列表Item项点击事件处理
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SongInfoDomain song = (SongInfoDomain) adapter.getItem(position);
		if (song != null) {
			// In normal mode the app-wide playlist is replaced with this list, and MusicService is
			// told by broadcast to jump to the tapped position.
			if (mode == 1) {
				MyApplication.clearSongList();
				MyApplication.setSongList(songs);
				Intent intent = new Intent();
				intent.putExtra("position", position);
				intent.setAction("com.obrarel.action.jump_other");
				startService(new Intent(this, MusicService.class));
				sendBroadcast(intent);

				selectedPosition = position;
				currentSongId = song.getSid();
				// The list is rebuilt so the new adapter receives the updated currentSongId.
				refreshSongList();
			} else {
				// The checkbox is found through a fixed child path: row, then child 0, then child
				// 0, then child 0. Any change to the SongItemView layout breaks these casts.
				SongItemView songItemView = (SongItemView) view;
				RelativeLayout rowLayout = (RelativeLayout) songItemView.getChildAt(0);
				RelativeLayout checkLayout = (RelativeLayout) rowLayout.getChildAt(0);
				CheckBox checkBox = (CheckBox) checkLayout.getChildAt(0);
				// The checkbox state before the tap decides the toggle. A checked box means the
				// sid is removed, an unchecked box means it is added.
				if (checkBox.isChecked()) {
					AppConfig.selectedCachedSids.remove(song.getSid());
					deleteButton.setText("删除(" + AppConfig.selectedCachedSids.size() + ")");
				} else {
					AppConfig.selectedCachedSids.add(song.getSid());
					deleteButton.setText("删除(" + AppConfig.selectedCachedSids.size() + ")");
				}
				// The select-all box shows whether the selection count equals the song count, for
				// example 3 of 3 means checked.
				if (AppConfig.selectedCachedSids.size() == songs.size()) {
					selectAllBox.setChecked(true);
				} else {
					selectAllBox.setChecked(false);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			ToastUtils.show(this, String.valueOf(song));
		}
	}

	/**
	 * 列表项内按钮状态点击事件处理
	 */
	@Override
	public final  void onActionClicked(final SongInfoDomain currentSong, int position) {
		String prompt = "";
		// A null flag means refreshSongList has not seen this sid, and the method returns with no
		// change.
		Boolean status = (Boolean) AppConfig.cacheFavoriteFlags.get(currentSong.getSid());
		if (status == null) {
			return;
		} else if (status) {
			collectDao.deleteBySid(currentSong.getSid());
			prompt = getString(R.string.cache_delete);
			AppConfig.cacheFavoriteFlags.put(currentSong.getSid(), false);
			// The new-favorite counter is decremented but never goes below 0.
			AppConfig.newFavoriteCount = AppConfig.newFavoriteCount - 1;
			if (AppConfig.newFavoriteCount < 0) {
				AppConfig.newFavoriteCount = 0;
			}
		} else {
			List favorites = collectDao.queryBySid(currentSong.getSid());
			// A row is inserted only when CollectDao has none for this sid. If a row already
			// exists, nothing changes and the toast shows just the title.
			if (favorites.size() == 0) {
				collectDao.insert(
						currentSong.getSid(), 
						currentSong.getSong(), 
						currentSong.getSinger(), 
						currentSong.getSingerPic(), 
						currentSong.getAlbum(), 
						currentSong.getAlbumPic(), 
						currentSong.getLyric(), 
						currentSong.getFile(), 
						currentSong.getDay(), 
						currentSong.getSize()
				);
				prompt = getString(R.string.cache_save);
				AppConfig.cacheFavoriteFlags.put(currentSong.getSid(), true);
				AppConfig.newFavoriteCount = AppConfig.newFavoriteCount + 1;
			}
		}
		ToastUtils.show(this, currentSong.getSong() + prompt);
		selectedPosition = position;
		// The rebuild recomputes every flag from the DAOs rather than trusting the put calls
		// above.
		refreshSongList();
	}

	@Override
	public final void  onSongChecked(SongInfoDomain currentSong) {

	}

	@Override
	public final void  onSongAction(SongInfoDomain currentSong) {

	}

	/**
	 * 列表滚动监听
	 */
	private AbsListView.OnScrollListener scrollListener = new CacheScrollListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(shareController != null){
			UMSsoHandler ssoHandler = shareController.getConfig().getSinaSsoHandler();
			// The result is forwarded only if a share was started, a Sina SSO handler exists and
			// the request code is 64132.
			if(ssoHandler != null && requestCode == 64132){
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so playback changes made elsewhere show up here.
		updateMiniPlayer();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs before onResume, so this rebuild uses the currentSongId from before
		// updateMiniPlayer refreshes it.
		refreshSongList();
	}
	
	public void click(View view) {
		switch (view.getId()) {
			case R.id.back:
				// Type 1 only closes this screen. Any other type opens MainActivity first, then
				// closes this screen.
				if (launchType == 1) {
					finish();
				} else {
					startActivity(new Intent(this, MainActivity.class));
					finish();
				}
				overridePendingTransition(R.anim.fly_back_in, R.anim.fly_back_out);
				break;
		}
	}

	int selectionIndex;
	private int launchType = 0;

}
