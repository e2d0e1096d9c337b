/*
 * Lets the user write feedback, shows how many of 300 weighted characters remain, and posts
 * non-empty text to a feedback endpoint on a background thread. onCreate attaches a text watcher
 * and a focus listener to the input and fills the counter once. updateWordCount derives the
 * remainder from countWords, where characters outside 1–126 weigh twice as much as those inside.
 * The POST result goes to responseHandler, a FeedbackHandler built around this activity.
 */
package com.obrarel.puddingmusic.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.common.BaseActivity;
import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.network.PostRequestTask;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FeekbackActivity extends BaseActivity {
	EditText contentInput;
	/**
	 * Receives the outcome of the PostRequestTask started in click, so the network work stays off
	 * the UI thread.
	 */
	Handler responseHandler = new FeedbackHandler(this);
	RelativeLayout headerLayout;
	LinearLayout footerLayout;
	TextWatcher textWatcher = new LengthLimitWatcher(this);
	private TextView wordCountText;

	final void updateWordCount()
	{
		// The remainder can go negative: 302 Chinese characters weigh 302, which shows -2.
		wordCountText.setText(String.valueOf(300L - countWords(contentInput.getText().toString())));
	}

	// ASCII characters count as half a character, all others as one.
	static long countWords(CharSequence s)
	{
		// Worked example: "ab中" gives 0.5 + 0.5 + 1 = 2.0, so 2. "abc" gives 1.5, which Math.round
		// turns into 2, so a trailing half always rounds up.
		double count = 0.0D;
		for(int i = 0 ;; i++)
		{
			if(i >= s.length())
				return Math.round(count);
			char c = s.charAt(i);
			if((c <= 0) || (c >= 127))
				count += 1.0D;
			else
				count += 0.5D;
		}
	}

	public void click(View v)
	{
	switch(v.getId())
	  {
	  case R.id.tv_share:
		  finish();
		  return;
	  case R.id.sug_submit_btn:
		  // Trimming makes whitespace-only input count as empty, so it shows the enter-content
		  // toast instead of sending.
		  String content = contentInput.getText().toString().trim();
		  if ((content.equals("")) || (content == null)) {
			  ToastUtils.show(this, R.string.enter_content);
			  return;
		  }
		  Map<String,String> params = new HashMap<String,String>();
		  params.put("content", content);
		  // The contact field is always sent, even though this screen only collects an empty
		  // string for it.
		  params.put("contact", "");			
		  // The task runs on a new thread and reports back through responseHandler, so the click
		  // returns at once.
		  Runnable processor = new PostRequestTask("http://api.example/feedback.json", params, responseHandler);
		  new Thread(processor).start();
	  default:
		  return;
	  }
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		contentInput = ((EditText)findViewById(R.id.sug_sugest));
		footerLayout = ((LinearLayout)findViewById(R.id.button_layout));
		headerLayout = ((RelativeLayout)findViewById(R.id.param));
		wordCountText = ((TextView)findViewById(R.id.count));
		contentInput.addTextChangedListener(textWatcher);
		contentInput.setOnFocusChangeListener(new HintFocusListener(this));
		// Puts the cursor after any text already in the field.
		contentInput.setSelection(contentInput.length());
		// Fills the counter before any edit, so it shows 300 for an empty field.
		updateWordCount();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics session tracking: this pause pairs with the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
