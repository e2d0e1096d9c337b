/*
 * Shows a month calendar in a flipper of three day grids and returns a chosen month to its caller,
 * first fetching that month's day entries and cover images when it is not today's month. The flip
 * buttons and horizontal flings call showNextMonth or showPreviousMonth. These move
 * displayCalendar to the new month's 1st and start a flip animation, and FlipEndListener then
 * calls rebuildGrids to lay out the previous, current and next grids around it. The confirm button
 * either returns today's month at once or starts a fetch whose reply goes to CalendarHandler,
 * which stores the entries, calls startDownloads and ends in finishWithResult. The handler and the
 * download threads share pendingItems, totalCount and loadedCount with this activity.
 */
package com.obrarel.puddingmusic.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.cache.dao.ContentDao;
import com.obrarel.puddingmusic.model.CalendarMenuDomain;
import com.obrarel.puddingmusic.network.UrlFetchTask;
import com.obrarel.puddingmusic.util.DateFormatter;
import com.obrarel.puddingmusic.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings({"unchecked","unused"})
public class CalendarBaseActivity extends Activity implements View.OnTouchListener {
	
	private Context context = this;
	// Anchor for every grid and for the result, normally the 1st of the displayed month.
	// resetToGridStart moves it to the grid's first cell until decrementMonth or incrementMonth
	// sets it back. onCreate replaces it with startCalendar, so both names then refer to one
	// object.
	private Calendar displayCalendar = Calendar.getInstance();
	private Calendar startCalendar = Calendar.getInstance();
  	// Reused by getToday on every call, so callers copy its time rather than keep the object.
  	private Calendar todayCalendar = Calendar.getInstance();
	
	// displayMonth and displayYear mirror displayCalendar's month and year as resetToGridStart
	// recorded them, and the month steppers count from these fields. A year of 0 means nothing has
	// been recorded yet.
	private int displayMonth = 0;
	private int displayYear = 0;
	private int firstDayOfWeek = Calendar.MONDAY;
	// Today's month and year, fixed in onCreate; a displayed month matching both selects today
	// mode in the grid and the immediate return on confirm.
	private int currentMonth;
	private int currentYear;
	
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton confirmButton;
	private GridView prevGrid;
	private GridView currentGrid;
	private GridView nextGrid;
	private DayAdapter prevAdapter;
	private DayAdapter currentAdapter;
	private DayAdapter nextAdapter;
	
	private ViewFlipper flipper;
	private TextView titleText;
	
	private Animation nextInAnim;
	private Animation nextOutAnim;
	private Animation prevInAnim;
	private Animation prevOutAnim;
	private Animation altInAnim;
	private Animation altOutAnim;
	private Animation zoomInAnim;
	private Animation zoomOutAnim;
	
	GestureDetector gestureDetector = null;
	ProgressBar progressBar;
	
	ContentDao calendarDb;
	int totalCount = 0;
	// Items whose cover is still downloading. It is created in click before the fetch starts, then
	// filled and emptied by CalendarHandler, and the removal that empties it finishes the screen.
	List pendingItems;
	List cachedItems;
	
	private String endDate = "";
	private String startDate = "";
	int loadedCount = 0;
	// Created while the activity is constructed on the main thread, so messages from the fetch and
	// download threads are handled there.
	Handler handler = new CalendarHandler(this);
	
	// Attached to all eight animations in onCreate.
	Animation.AnimationListener animationListener = new FlipEndListener(this);
	public static int loadCount = 0;
	
	// Records the month and year from the 1st before moving displayCalendar, so the month steppers
	// count from the month shown rather than from the first cell, which can lie in the month
	// before. Example: a 1st on Wednesday, DAY_OF_WEEK 4, gives 2, so the first cell is the Sunday
	// three days earlier.
	private void resetToGridStart(){
		displayCalendar.set(Calendar.DAY_OF_MONTH, 1);
		displayMonth = displayCalendar.get(Calendar.MONTH);
		displayYear = displayCalendar.get(Calendar.YEAR);
		// Step back to the Monday of the first week, then one more day
		int dow = displayCalendar.get(Calendar.DAY_OF_WEEK)-2;
		// Sunday is DAY_OF_WEEK 1 and gives -1. Using 6 walks back to the Monday before it, and
		// the extra day lands seven days before the 1st.
		if (dow < 0) {
			dow = 6;
		}
		displayCalendar.add(Calendar.DAY_OF_WEEK, -dow);
		displayCalendar.add(Calendar.DAY_OF_WEEK, -1);
	}
	
	// Returns the displayed month to the caller and closes the screen. showId is 1 only when
	// displayCalendar's month and year match today's, and number carries displayCalendar's
	// instant, normally the 1st of the chosen month. A displayYear of 0 means no flip has recorded
	// one, so the calendar's own year is kept. The extras travel with RESULT_CANCELED.
	final void finishWithResult(){  
		Intent returnIntent = new Intent();
		if(displayCalendar.get(Calendar.MONTH) == currentMonth && displayCalendar.get(Calendar.YEAR) == currentYear){
			returnIntent.putExtra("showId", 1);
		} else {
			returnIntent.putExtra("showId", 0);
		}
		
		if(displayYear == 0){
			displayYear = displayCalendar.get(Calendar.YEAR);
		}
		
		displayCalendar.set(Calendar.YEAR, displayYear);
		
		returnIntent.putExtra("number", displayCalendar.getTimeInMillis());
		setResult(RESULT_CANCELED, returnIntent);
		finish();
	}
	
	// Discards the flipper's grids and builds three new ones from copies of displayCalendar,
	// because each adapter advances the calendar it receives. Children are added as current, next,
	// previous: child 0 is shown, showNext reaches child 1 and showPrevious wraps to child 2. That
	// is why a flip shows the right month before this runs again when the animation ends.
	final void rebuildGrids(){
		Calendar prevMonthCalendar = Calendar.getInstance();
		Calendar monthCalendar = Calendar.getInstance();
		Calendar nextMonthCalendar = Calendar.getInstance();
		prevMonthCalendar.setTime(displayCalendar.getTime());
		monthCalendar.setTime(displayCalendar.getTime());
		nextMonthCalendar.setTime(displayCalendar.getTime());
		prevGrid = new CalendarGridView(context);
		prevMonthCalendar.add(Calendar.MONTH, -1);
		this.prevAdapter = new DayAdapter(this, prevMonthCalendar, 0);
		prevGrid.setAdapter(prevAdapter);
		prevGrid.setId(55);
		currentGrid = new CalendarGridView(context);
		if(displayCalendar.get(Calendar.MONTH) == currentMonth && displayCalendar.get(Calendar.YEAR) == currentYear){
			// Mode 1 is passed only for today's month, and its window is built from today.
			monthCalendar.setTime(getToday().getTime());
			this.currentAdapter = new DayAdapter(this, monthCalendar, 1);
		} else {
			this.currentAdapter = new DayAdapter(this, monthCalendar, 0);
		}
		currentGrid.setAdapter(currentAdapter);
		currentGrid.setId(55);  
		nextGrid = new CalendarGridView(context);
		nextMonthCalendar.add(Calendar.MONTH, 1);
		this.nextAdapter = new DayAdapter(this, nextMonthCalendar, 0);
		nextGrid.setAdapter(nextAdapter);
		nextGrid.setId(55);
		prevGrid.setOnTouchListener(this);
		currentGrid.setOnTouchListener(this);
		nextGrid.setOnTouchListener(this);
		if (flipper.getChildCount() != 0) {
			flipper.removeAllViews();
		}
		flipper.addView(currentGrid);
		flipper.addView(nextGrid);
		flipper.addView(prevGrid);
		// The month name is set first and then replaced by the fixed label for today's month.
		titleText.setText(Utils.chineseMonthName(displayCalendar.get(Calendar.MONTH)));
		if(displayCalendar.get(Calendar.MONTH) == currentMonth && displayCalendar.get(Calendar.YEAR) == currentYear){
			titleText.setText("当月");
			prevButton.setVisibility(ImageButton.VISIBLE);
			nextButton.setVisibility(ImageButton.GONE);
		} else if(displayCalendar.get(Calendar.YEAR) > 2013 || displayCalendar.get(Calendar.MONTH) >= 6) {
			prevButton.setVisibility(ImageButton.VISIBLE);
		} else {
			prevButton.setVisibility(ImageButton.GONE);
		}
	}
	
	// Refreshes the shared todayCalendar to the current time and returns it. rebuildGrids copies
	// its time instead of passing the object on, since DayAdapter moves the calendar it gets.
	private Calendar getToday(){
		todayCalendar.setTimeInMillis(System.currentTimeMillis());
		todayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		return todayCalendar;
	}
	
	// Steps displayMonth back with wrap, so month 0 of 2015 becomes month 11 of 2014, then writes
	// all three fields into displayCalendar. The day goes to 1 so that a 31st cannot spill into
	// the following month when the month is written.
	private void decrementMonth(){
		this.displayMonth--;
		if(this.displayMonth == -1){
			this.displayMonth = 11;
			this.displayYear = this.displayYear - 1;
		}
		this.displayCalendar.set(Calendar.DAY_OF_MONTH, 1);
		this.displayCalendar.set(Calendar.MONTH, this.displayMonth);
		this.displayCalendar.set(Calendar.YEAR, this.displayYear);
	}
	
	// Mirror of decrementMonth: month 11 of 2014 becomes month 0 of 2015.
	private void incrementMonth(){
		this.displayMonth++;
		if(this.displayMonth == 12){
			this.displayMonth = 0;
			this.displayYear = this.displayYear + 1;
		}
		this.displayCalendar.set(Calendar.DAY_OF_MONTH, 1);
		this.displayCalendar.set(Calendar.MONTH, this.displayMonth);
		this.displayCalendar.set(Calendar.YEAR, this.displayYear);
	}
	
	// Flips back when the displayed year is after 2013, or in earlier years when the month index
	// is at least 6; otherwise it does nothing. The order matters: resetToGridStart records the
	// shown month, showPrevious starts the animation, and decrementMonth moves displayCalendar
	// before the animation ends, so the rebuild that follows centers on the new month.
	public final void showPreviousMonth(){
		if(this.displayCalendar.get(Calendar.YEAR) > 2013){
			this.prevButton.setVisibility(ImageButton.VISIBLE);
			this.nextButton.setVisibility(ImageButton.VISIBLE);
			resetToGridStart();
			flipper.setInAnimation(this.prevInAnim);
			flipper.setOutAnimation(this.prevOutAnim);
			flipper.showPrevious();
			decrementMonth();
		} else if(this.displayCalendar.get(Calendar.MONTH) >= 6){
			// Leaving month index 6 lands below the limit, so the button hides.
			if(this.displayCalendar.get(Calendar.MONTH) == 6){
				this.prevButton.setVisibility(ImageButton.GONE);
			} else {
				this.prevButton.setVisibility(ImageButton.VISIBLE);
			}
			this.nextButton.setVisibility(ImageButton.VISIBLE);
			resetToGridStart();
			flipper.setInAnimation(this.prevInAnim);
			flipper.setOutAnimation(this.prevOutAnim);
			flipper.showPrevious();
			decrementMonth();
		}
	}
	
	// Flipping forward stops at today's month. In today's year, a displayed month at or after it
	// only hides the next button; other years flip without a check.
	public final void showNextMonth(){
		if(this.displayCalendar.get(Calendar.YEAR) == currentYear){
			if(this.displayCalendar.get(Calendar.MONTH) >= this.currentMonth){
				this.prevButton.setVisibility(ImageButton.VISIBLE);
				this.nextButton.setVisibility(ImageButton.GONE);
			} else {
				this.prevButton.setVisibility(ImageButton.VISIBLE);
				this.nextButton.setVisibility(ImageButton.VISIBLE);
				resetToGridStart();
				flipper.setInAnimation(this.nextInAnim);
				flipper.setOutAnimation(this.nextOutAnim);
				flipper.showNext();
				incrementMonth();
			}
		} else {
			this.prevButton.setVisibility(ImageButton.VISIBLE);
			this.nextButton.setVisibility(ImageButton.VISIBLE);
			resetToGridStart();
			flipper.setInAnimation(this.nextInAnim);
			flipper.setOutAnimation(this.nextOutAnim);
			flipper.showNext();
			incrementMonth();
		}
	}
	
	// Hands every touch on a grid to the fling detector created at the end of onCreate, and its
	// result decides whether the event is consumed.
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return this.gestureDetector.onTouchEvent(motionEvent);
	}
	
	public void click(View view) {
		switch (view.getId()) {
			case R.id.select_calendar:
				// Without an active connection the screen closes without setting a result.
				boolean hasNet = false;
				ConnectivityManager connectivityManager = (ConnectivityManager) CalendarBaseActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetInfo != null && activeNetInfo.isConnected()) {
					hasNet = true;
				}
				if (hasNet == false) {
					CalendarBaseActivity.this.finish();
					return;
				}
				// Today's month needs no fetch and returns at once.
				if(this.displayCalendar.get(Calendar.MONTH) == currentMonth && this.displayCalendar.get(Calendar.YEAR) == currentYear){
					finishWithResult();
				} else {
					this.confirmButton.setFocusable(false);
		    		// pendingItems must exist before the reply arrives, since CalendarHandler
		    		// clears it and fills it.
		    		this.pendingItems = new ArrayList();
		    		this.progressBar.setVisibility(ProgressBar.VISIBLE);
		    		
		            // Builds the fetch range from the 1st of the displayed month to the 1st of the
		            // next, then steps back one month. The local currentMonth holds the displayed
		            // month, not the field. Example: month index 11 becomes 12, which the lenient
		            // Calendar turns into January of the following year, and the add of -1 returns
		            // to the 1st of the shown month.
		            this.displayCalendar.set(Calendar.DAY_OF_MONTH, 1);
		            startDate = DateFormatter.formatDate(this.displayCalendar.getTimeInMillis());
		            int currentMonth = this.displayCalendar.get(Calendar.MONTH);
		            this.displayCalendar.set(Calendar.MONTH, currentMonth+1);
		            endDate = DateFormatter.formatDate(this.displayCalendar.getTimeInMillis());
		            this.displayCalendar.add(Calendar.MONTH, -1);
		            this.displayCalendar.set(Calendar.YEAR, this.displayCalendar.get(Calendar.YEAR));
			        
			        String interfaceUrl = "http://api.music-app.example/calendar/" + startDate + "/" + endDate + ".json";
			        // The fetch runs on its own thread and reports through handler.
			        UrlFetchTask urlFetchTask = new UrlFetchTask(interfaceUrl, handler);
		    		Thread thread = new Thread(urlFetchTask);
		    		thread.start();
				}
				break;
			case R.id.nextMonth:
				showNextMonth();
				break;
			case R.id.previousMonth:
				showPreviousMonth();
				break;
		}
	}
	
	// Views are looked up before rebuildGrids, which needs the flipper, the title and both flip
	// buttons. The start month comes from the calStartDatTime extra, or from the current time when
	// the extra is absent.
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_view);
		this.progressBar = (ProgressBar) findViewById(R.id.calendarProgress);
		this.progressBar.setVisibility(ProgressBar.GONE);
		this.confirmButton = (ImageButton) findViewById(R.id.select_calendar);
		this.confirmButton.setFocusable(true);
		this.prevButton = (ImageButton) findViewById(R.id.previousMonth);
		this.nextButton = (ImageButton) findViewById(R.id.nextMonth);
		this.flipper = ((ViewFlipper)findViewById(R.id.flipper));
		this.titleText = ((TextView)findViewById(R.id.title));
		currentMonth = getToday().get(Calendar.MONTH);
		currentYear = getToday().get(Calendar.YEAR);
		long displayDate = this.getIntent().getLongExtra("calStartDatTime", System.currentTimeMillis());
		startCalendar.setTimeInMillis(displayDate);
		startCalendar.setFirstDayOfWeek(firstDayOfWeek);
        this.displayCalendar = startCalendar;
        rebuildGrids();
        this.nextInAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        this.nextOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        this.prevInAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        this.prevOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
        this.altInAnim = AnimationUtils.loadAnimation(this, R.anim.alt_push_left_in);
        this.altOutAnim = AnimationUtils.loadAnimation(this, R.anim.alt_push_left_out);
        this.zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
        this.zoomOutAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_exit);
        // Every animation, in or out, ends in rebuildGrids through the shared listener, so one
        // flip can rebuild once for each animation that ends.
        this.nextInAnim.setAnimationListener(animationListener);
        this.nextOutAnim.setAnimationListener(animationListener);
        this.prevInAnim.setAnimationListener(animationListener);
        this.prevOutAnim.setAnimationListener(animationListener);
        this.altInAnim.setAnimationListener(animationListener);
        this.altOutAnim.setAnimationListener(animationListener);
        this.zoomInAnim.setAnimationListener(animationListener);
        this.zoomOutAnim.setAnimationListener(animationListener);
        gestureDetector = new GestureDetector(this, new FlingListener(this));
	}
	  
	// Consumes every key without calling the superclass, so the back key does not close the
	// screen. It closes only through click or the handler's finish paths.
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	// Pairs the analytics session end here with its start in onResume.
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	// Called by CalendarHandler after a successful reply. With nothing to download,
	// DelayedLoadThread posts message 3 after a second, which fills the bar and finishes.
	// Otherwise one CoverDownloadThread starts for each pending item, all at once; each reports 0
	// or 1, and the report that empties pendingItems finishes. Example: three new days start three
	// threads, and progress counts up to 3.
	public final void startDownloads() {
		if (pendingItems.size() == 0) {
			new DelayedLoadThread(this).start();
		} else {
			for (int i = 0; i < pendingItems.size(); i++) {
    			CalendarMenuDomain item = (CalendarMenuDomain) pendingItems.get(i);
    			String imageUrl = "http://api.music-app.example/" + item.getBackground();
    			// The cover is saved under the day plus .jpg, the same name CalendarHandler stores
    			// in the row.
    			String savePath = item.getDay() + ".jpg";
    			Thread thread = new CoverDownloadThread(this, imageUrl, savePath, item);
    			thread.start();
    		}
		}
    	
	}
}
