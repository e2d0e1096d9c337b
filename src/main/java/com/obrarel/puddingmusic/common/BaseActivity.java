/*
 * Shared base for the app's screens. Each instance adds itself to the application's pendingSongs
 * list in onCreate and removes itself in onDestroy, so exitApp can finish every registered
 * activity before ending the process. Two full-screen popups are built here: the shortcut panel,
 * shown under a given button and wired to this package's listener classes, and the exit menu,
 * toggled from onMenuOpened. The listeners close the shortcut panel through dismissShortcutPopup,
 * while PopupDismissIfShowingListener reads menuPopup directly. For sharing, prepareShare loads a
 * cover, adds a watermark and configures a Umeng social service, and shareAlbum fills in the text
 * from the stored entry for a day.
 */
package com.obrarel.puddingmusic.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.model.CalendarInfoDomain;
import com.obrarel.puddingmusic.util.ImageOverlay;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;

import java.io.IOException;
import java.util.List;

@SuppressLint("NewApi")
public abstract class BaseActivity extends Activity {

	/**
	 * The shortcut panel currently in use. showShortcutPopup sets it, and dismissShortcutPopup
	 * resets it to null, so a second dismiss finds nothing to close.
	 */
	private PopupWindow shortcutPopup = null;
	private ProgressDialog progressDialog = null;
	 /**
	  * Package-private because PopupDismissIfShowingListener dismisses it directly. It stays null
	  * until the menu key first opens the exit menu.
	  */
	 PopupWindow menuPopup;
	/**
	 * Holds the last image built by prepareShare after that method returns.
	 */
	Bitmap shareImage;


	/**
	 * 加载高潮海报
	 * @param coverName
	 * @return
	 */
	private Bitmap loadCoverBitmap(String coverName) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;// 图片太大，进行一次缩放
		// Reads coverName.jpg from a fixed sdcard folder at half size in each dimension; for
		// example, a 1000x800 file decodes as 500x400. If the file is missing or cannot be
		// decoded, decodeFile returns null and the check below handles it.
		Bitmap coverMap = BitmapFactory.decodeFile(
				"/sdcard/puddingMusic/music/tmg/" + coverName + ".jpg",
				options);
		// Falls back to the bundled default picture so that sharing still has an image.
		if (coverMap == null) {
			coverMap = BitmapFactory.decodeResource(BaseActivity.this
					.getResources(), R.drawable.ic_defaultpic);
		}
		return coverMap;
	}

	/**
	 * 显示菜单浮出面板
	 */
	private void showMenuPopup() {
		// 退出菜单浮出面板渲染
		LayoutInflater menuInflater = LayoutInflater.from(this);
		View menuView = menuInflater.inflate(R.layout.popup_quit, null);
		LinearLayout quitLayoutPopup = (LinearLayout) menuView
				.findViewById(R.id.iv_quit_image);
		FrameLayout frameLayout = (FrameLayout) menuView
				.findViewById(R.id.iv_popup_parent);
		// Tapping the quit row ends the app, while a tap anywhere else on the full-screen frame
		// only closes the menu.
		quitLayoutPopup.setOnClickListener(new ExitAppListener(this));
		frameLayout.setOnClickListener(new PopupDismissIfShowingListener(this));
		menuPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		menuPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));// 背景
		menuPopup.showAtLocation(this.getWindow().getDecorView(), Gravity.NO_GRAVITY,0,0);// 满屏
		menuPopup.setAnimationStyle(R.style.popuMenupWindow);// animationstyle
		menuPopup.setFocusable(true); // 使浮出面板可获得焦点
		menuPopup.setTouchable(true); // 设置popupwindow可触摸
		menuPopup.setOutsideTouchable(true);// 设置popupwindow外部可点击
		menuView.setFocusableInTouchMode(true);
		// Pushes the focus and touch flags, which were set after showAtLocation, to the popup that
		// is already on screen.
		menuPopup.update();
	}

	/**
	 * toast工具方法
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 分享
	 */
	public final UMSocialService prepareShare(final Context context,
			String inputMsg, String coverName, String contentUrl,
			String wxMusicTitle) {
		// All later settings in this method go onto this controller, which the caller opens or
		// keeps.
		UMSocialService controller = UMServiceFactory.getUMSocialService(
				"Weixin", RequestType.SOCIAL);
		// 设置分享内容
		controller.setShareContent(inputMsg);
		// 设置分享图片
		UMImage image;
		// coverName selects the cover file. If adding the watermark throws IOException, the plain
		// cover is used instead, and the file is decoded a second time.
		try {
			shareImage = ImageOverlay.overlayWatermark(context, loadCoverBitmap(coverName));
		} catch (IOException e) {
			shareImage = loadCoverBitmap(coverName);
			e.printStackTrace();
		}
		image = new UMImage(context, shareImage);
		controller.setShareMedia(image);
		// 设置分享渠道
		controller.getConfig().setSinaSsoHandler(new SinaSsoHandler());
		// Sina, QZone and Tencent are the listed platforms, and Sina also gets an SSO handler.
		controller.getConfig().setPlatforms(SHARE_MEDIA.SINA,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT);

		// 微信分享
		UMWXHandler.WX_APPID = "YOUR_WX_APP_ID";
		// WX_APPID, CONTENT_URL and both title fields are static on UMWXHandler. They are shared
		// by every controller and keep whatever the most recent prepareShare call set.
		controller.getConfig().supportWXPlatform(context);
		// WeChat is registered twice: once for plain chats and once with a handler set to the
		// friends circle.
		UMWXHandler circleHandler = UMServiceFactory.getUMWXHandler(context)
				.setToCircle(true);
		controller.getConfig().supportWXPlatform(context, circleHandler);
		// Both the chat and circle shares link to contentUrl and carry the same wxMusicTitle.
		UMWXHandler.CONTENT_URL = contentUrl;
		// 微信朋友圈分享
		UMWXHandler.WX_CONTENT_TITLE = wxMusicTitle;
		UMWXHandler.WXCIRCLE_CONTENT_TITLE = wxMusicTitle;
		return controller;
	}

	/**
	 * 显示快捷浮出面板
	 * 
	 * @param context
	 * @param btn_more
	 *            绑定的按钮
	 */
	public final void showShortcutPopup(Context context, View btn_more) {
		// 添加菜单浮出面板的条目
		LayoutInflater titleInflater = LayoutInflater.from(context);
		View view = titleInflater.inflate(R.layout.popup_shortcut, null);
		TextView shortcutCollectNum = (TextView) view
				.findViewById(R.id.iv_shortcut_collect_num);
		TextView shortcutCacheNum = (TextView) view
				.findViewById(R.id.iv_shortcut_cache_num);
		ImageButton closeBtn = (ImageButton) view
				.findViewById(R.id.iv_shortcut_close);
		ImageButton btnShortcutCollect = (ImageButton) view
				.findViewById(R.id.iv_shortcut_collect);
		ImageButton btnShortcutCache = (ImageButton) view
				.findViewById(R.id.iv_shortcut_cache);
		ImageButton btnShortcutPrefence = (ImageButton) view
				.findViewById(R.id.iv_shortcut_prefence);
		ImageButton btnShortcutAppRecommend = (ImageButton) view
				.findViewById(R.id.iv_shortcut_apprecomm);
		RelativeLayout rlShortcutTransparentClose = (RelativeLayout) view
				.findViewById(R.id.iv_shortcut_parent);
		// A badge appears only for a nonzero AppConfig count. For example, newFavoriteCount 3
		// shows "3", while a count of 0 hides the badge and clears its text.
		if (AppConfig.newFavoriteCount != 0) {
			shortcutCollectNum.setVisibility(View.VISIBLE);
			shortcutCollectNum.setText(AppConfig.newFavoriteCount + "");
		} else {
			shortcutCollectNum.setVisibility(View.GONE);
			shortcutCollectNum.setText("");
		}
		if (AppConfig.newCacheCount != 0) {
			shortcutCacheNum.setVisibility(View.VISIBLE);
			shortcutCacheNum.setText(AppConfig.newCacheCount + "");
		} else {
			shortcutCacheNum.setVisibility(View.GONE);
			shortcutCacheNum.setText("");
		}

		// Each call builds a new popup and stores it in shortcutPopup, which dismissShortcutPopup
		// and the listeners below act on.
		shortcutPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The transparent area, the close button and every shortcut button all end in
		// dismissShortcutPopup. The collect and cache listeners also receive their badge views so
		// they can hide them.
		rlShortcutTransparentClose
				.setOnClickListener(new PopupCloseListener(this));
		closeBtn.setOnClickListener(new PopupDismissListener(this));
		btnShortcutCollect.setOnClickListener(new CollectShortcutListener(this,
				context, shortcutCollectNum));
		btnShortcutCache.setOnClickListener(new CacheShortcutListener(this,
				context, shortcutCacheNum));
		btnShortcutPrefence.setOnClickListener(new PreferenceShortcutListener(
				this, context));
		btnShortcutAppRecommend.setOnClickListener(new AppRecommendShortcutListener(
				this, context));

		shortcutPopup.setBackgroundDrawable(new ColorDrawable(0));
		shortcutPopup.setAnimationStyle(R.style.popuShortcutWindow);
		shortcutPopup.setOutsideTouchable(true); 
		shortcutPopup.setFocusable(true); // 使浮出面板可获得焦点
		shortcutPopup.showAsDropDown(btn_more);
	}

	/**
	 * 打开activity
	 * 
	 * @param context
	 * @param activity
	 */
	public final void openActivity(Context context, Class<?> activity) {
		// Uses an explicit intent with no extras, then overrides the transition with the forward
		// animations; onKeyDown uses the matching back animations.
		Intent intent = new Intent(context, activity);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_new_enter, R.anim.activity_old_exit);
	}

	/**
	 * 分享专辑
	 * 
	 * @param context
	 * @param day
	 * @return
	 */
	public final UMSocialService shareAlbum(Context context, String day) {
		// Only the first stored entry for day supplies the title. If there are no entries, title
		// and shareDay keep their fixed defaults, so the text and link point to the default page
		// rather than to day. Example: with day d and first title T, the text is sharePrefix + T +
		// linkPrefix + d + ".html" followed by the credit.
		ContentDao contentDao = new ContentDao(context);
		String sharePrefix = getString(R.string.txt_music_df);
		String linkPrefix = getString(R.string.txt_music_gain);
		List<CalendarInfoDomain> dayEntries = contentDao.queryByDay(day);
		// 专辑名称
		String title = "无月不成人生";
		String shareDay = "20130808";
		if (dayEntries.size() != 0) {
			CalendarInfoDomain information = dayEntries.get(0);
			shareDay = day;
			title = information.getTitle();
		}

		// The message and URL both end with shareDay, so they point at the same page.
		final String textmsg = sharePrefix + title + linkPrefix + shareDay
				+ ".html （来自@示例账号）";
		String url = "http://music.example/date/" + shareDay;

		// The cover is still chosen by day, not by shareDay. openShare then opens the share panel
		// at once, and the controller is returned to the caller.
		UMSocialService controller = this.prepareShare(context, textmsg,
				day, url, title);
		controller.openShare(context, false);
		
		return controller;
	}

	/**
	 * 取消快捷浮出面板
	 */
	public final void dismissShortcutPopup() {
		// If no panel exists or it is already closed, the call does nothing; setting the field to
		// null makes any later call skip as well.
		if (shortcutPopup != null && shortcutPopup.isShowing()) {
			shortcutPopup.dismiss();
			shortcutPopup = null;
		}
	}

	/**
	 * 此方法通过检测网络连接状态，返回是否允许连接网络 当wifi和mobile都不可用时，返回false
	 * 
	 * @return 如果允许连接网络此值为true，否则为false
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false if there is no active network or it is not connected, whatever its type.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			return false;
		}
		return true;
	}

	/**
	 * exit apk
	 */
	public final void exitApp() {
		MyApplication application = (MyApplication) getApplication();
		// finish() only schedules destruction, so the onDestroy removal from this list does not
		// run during the loop. System.exit then ends the process.
		for (Activity activity : (List<Activity>) application.pendingSongs) {
			activity.finish();
		}
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This pairs with the removal in onDestroy. A subclass that overrides either method must
		// call super to stay correctly in the list that exitApp walks.
		MyApplication application = (MyApplication) getApplication();
		application.pendingSongs.add(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// One item is added so the options menu is not empty; onMenuOpened replaces its display
		// with the custom popup.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// 请求垃圾回收
		System.gc();
		MyApplication application = (MyApplication) getApplication();
		// Removes this activity so that exitApp does not later finish an activity that is already
		// destroyed.
		application.pendingSongs.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When back button pressed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Acts only when repeatCount is 0, so holding the key finishes just one screen; the
			// back animations mirror the ones in openActivity.
			BaseActivity.this.finish();
			overridePendingTransition(R.anim.activity_new_enter_back,
					R.anim.activity_old_exit_back);
			return true;
		}
		return false;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Toggles the exit menu. A menu that is showing is dismissed; otherwise, including the
		// first use when menuPopup is null, a new menu is built.
		if (menuPopup != null) {
			if (menuPopup.isShowing()) {
				menuPopup.dismiss();
			} else {
				showMenuPopup();
			}
		} else {
			showMenuPopup();
		}
		// Returning false stops the system options menu from showing, so only the custom popup
		// appears.
		return false;
	}
}
