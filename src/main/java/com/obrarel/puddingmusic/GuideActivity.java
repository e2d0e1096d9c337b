/*
 * Routes app launch from the stored show_state flag in the config preferences. On a later launch
 * it forwards to SplashActivity when AppConfig.resetRequested or AppConfig.splashPending is set,
 * and to MainActivity otherwise, using the same slide-up transition in every case and then
 * finishing itself. On the first launch it fills the ViewFlow with ImageChoiceAdapter pages and
 * records show_state, so later launches skip the guide.
 */
package com.obrarel.puddingmusic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.obrarel.puddingmusic.adapter.ImageChoiceAdapter;
import com.obrarel.puddingmusic.state.AppConfig;
import com.umeng.analytics.MobclickAgent;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

@SuppressLint("NewApi") public class GuideActivity extends Activity {
	private ViewFlow viewFlow;
	private SharedPreferences prefs;
	Handler handler = new GuideHandler(this);
	private CircleFlowIndicator indicator;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		
		// Push setup runs here as well as in MyApplication.onCreate.
		JPushInterface.init(getApplicationContext());
		
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		indicator = (CircleFlowIndicator) findViewById(R.id.indicator);
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		// show_state defaults to false, so a fresh install takes the guide branch below.
		if (prefs.getBoolean("show_state", false)) {
			if (!AppConfig.resetRequested) {
				if (!AppConfig.splashPending) {
					
					startActivity(new Intent(GuideActivity.this, MainActivity.class));
					overridePendingTransition(R.anim.activity_slide_up_in, R.anim.activity_slide_up_out);
					finish();
					
				} else {

					startActivity(new Intent(GuideActivity.this, SplashActivity.class));
					overridePendingTransition(R.anim.activity_slide_up_in, R.anim.activity_slide_up_out);
					finish();
				}
			} else {
				
				// Zeroing these makes MainActivity.onCreate fall back to the current time and
				// makes reloadGrid select cell 0.
				AppConfig.lastUpdateTime = 0;
				AppConfig.lastSelectedPosition = 0;
				startActivity(new Intent(GuideActivity.this, SplashActivity.class));
				overridePendingTransition(R.anim.activity_slide_up_in, R.anim.activity_slide_up_out);
				finish();

			}
			
			// Cleared after each forward so the flag does not carry into the next launch.
			AppConfig.splashPending = false;
		}  else {
			viewFlow.setAdapter(new ImageChoiceAdapter(this));
			viewFlow.b();
			viewFlow.setFlowIndicator(indicator);
			viewFlow.setSelection(0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("show_state", true);
			editor.commit();
			viewFlow.setOnViewSwitchListener(new GuidePageListener(this));
		}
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
