/*
 * Lets the user choose cache categories by tapping three rows. Each tap toggles a flag, its
 * checkbox and, for the cache and lyrics rows, a directory path in selectedPaths. The clear button
 * acts on the checkbox states at once: it empties AppConfig.bitmapCache for the first box. For the
 * third box it deletes every ContentDao record and sets the "isinstall" preference to false. Only
 * then, if any paths are selected, a confirmation dialog passes the path list to
 * DeleteFilesListener; otherwise the screen closes.
 */
package com.obrarel.puddingmusic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.model.CalendarInfoDomain;
import com.obrarel.puddingmusic.state.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 缓存管理类
 */
public class ClearCacheActivity extends Activity implements View.OnClickListener {
	private Button clearButton,backButton;
	ImageView icon;
	RelativeLayout layout;
	private CheckBox cacheCheck,lrcCheck,tmgCheck;
	/**
	 * Each flag mirrors its checkbox and is changed only by the row handlers in click.
	 */
	private boolean cacheChecked = false;
	private boolean lrcChecked = false;
	private boolean tmgChecked = false;
	/**
	 * The contains checks keep each path in the list at most once. For example, tapping the cache
	 * row twice adds the path and then removes it, leaving the list empty.
	 */
	private List selectedPaths = new ArrayList();
	Handler handler = new ClearCacheHandler(this);

	public void click(View view) {
		switch (view.getId()) {
			case R.id.cachelayout: {
				String dir = AppConfig.cacheDir;
				if (!this.cacheChecked) {
					this.cacheChecked = true;
					if (!this.selectedPaths.contains(dir)) {
						this.selectedPaths.add(dir);
					}
				} else {
					this.cacheChecked = false;
					if (this.selectedPaths.contains(dir)) {
						this.selectedPaths.remove(dir);
					}
				}
				// The checkbox is set from the flag, so onClick can read the checkboxes and get
				// the same answer.
				cacheCheck.setChecked(this.cacheChecked);
				break;
			}
			case R.id.lrclayout: {
				if (!this.lrcChecked) {
					this.lrcChecked = true;
					if (!this.selectedPaths.contains("/sdcard/puddingMusic/music/lrc/")) {
						this.selectedPaths.add("/sdcard/puddingMusic/music/lrc/");
					}
				} else {
					this.lrcChecked = false;
					if (this.selectedPaths.contains("/sdcard/puddingMusic/music/lrc/")) {
						this.selectedPaths.remove("/sdcard/puddingMusic/music/lrc/");
					}
				}
				lrcCheck.setChecked(this.lrcChecked);
				break;
			}
			case R.id.tmglayout: {
				if (!this.tmgChecked) {
					this.tmgChecked = true;
					if (!this.selectedPaths.contains("/sdcard/puddingMusic/music/tmg/")) {
						this.selectedPaths.add("/sdcard/puddingMusic/music/tmg/");
					}
				} else {
					this.tmgChecked = false;
					if (this.selectedPaths.contains("/sdcard/puddingMusic/music/tmg/")) {
						this.selectedPaths.remove("/sdcard/puddingMusic/music/tmg/");
					}
				}
				tmgCheck.setChecked(this.tmgChecked);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.clear_btn: {
				if (cacheCheck.isChecked()) {
					AppConfig.bitmapCache.clear();
				}
				
				if (lrcCheck.isChecked()) {
					
				}
				
				// Records are deleted one day at a time. deleteByDay takes a whole day, so a later
				// record with the same day finds nothing left to delete.
				if (tmgCheck.isChecked()) {
					ContentDao dao = new ContentDao(this);
					List list = dao.queryAll();
					Iterator iterator = list.iterator();
					while (iterator.hasNext()) {
						CalendarInfoDomain domain = (CalendarInfoDomain) iterator.next();
						dao.deleteByDay(domain.getDay());
					}
					// commit writes synchronously, so the flag is stored before the dialog or
					// finish below.
					SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
					SharedPreferences.Editor editor = config.edit();
					editor.putBoolean("isinstall", false);
					editor.commit();
				}
				
				// The bitmap and record clearing above has already happened. The dialog only
				// decides whether the selected directories are deleted.
				if (this.selectedPaths != null && this.selectedPaths.size() > 0) {
					showClearDialog(this.selectedPaths);
				} else {
					// With no paths selected, the screen closes once the in-memory and record
					// clearing is done.
					finish();
				}

				break;
			}
			case R.id.back_btn: {
				finish();
				break;
			}
		}
	}

	/**
	 * 界面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_clear_cache);
		super.onCreate(savedInstanceState);
		clearButton = (Button) findViewById(R.id.clear_btn);
		backButton = (Button) findViewById(R.id.back_btn);
		icon = (ImageView) findViewById(R.id.cover);
		layout = (RelativeLayout) findViewById(R.id.clear_contentlayout);
		cacheCheck = (CheckBox) findViewById(R.id.cache_checkbox);
		lrcCheck = (CheckBox) findViewById(R.id.lrc_checkbox);
		tmgCheck = (CheckBox) findViewById(R.id.tmg_checkbox);
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 显示清理缓存对话框
	 * @param filesDirList 要清除的文件夹路径列表
	 */
	private void showClearDialog(final List filesDirList) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.prompt);
        builder.setMessage("是否确定清理缓存？");
		// The listener receives the same list object, so later changes to selectedPaths would be
		// visible to it.
		builder.setPositiveButton(R.string.confirm,new DeleteFilesListener(this, filesDirList));
		builder.setNegativeButton(R.string.cancle, new ClearCacheCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
