/*
 * Reacts when the content page's ViewPager settles on a page. Selecting page 0 makes the day image
 * clickable. Selecting page 1 sets up the song list: it shows the hint text only the first time,
 * recorded in the config preferences, fills in the play count and start date, reloads the songs,
 * hides the edit layout and attaches the edit-mode buttons. New listener objects are created on
 * every selection.
 */
package com.obrarel.puddingmusic.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obrarel.puddingmusic.state.AppConfig;

/**
 * Page listener for the content page. Page 0 wires the skip button;
 * page 1 shows the one-time intro, the play count and the date,
 * refreshes the song list and wires the edit buttons.
 */
final class ContentPagePageListener implements ViewPager.OnPageChangeListener {

    /** Reference to the content page */
    final ContentPage page;

    ContentPagePageListener(ContentPage page) {
        this.page = page;
    }

    @Override
    public final void onPageSelected(int position) {
        switch(position) {
            case 0:
                page.dayImage.setOnClickListener(new ButtonClickListener(this));
                break;
            case 1:
                SharedPreferences pref = page.getSharedPreferences("config", Context.MODE_PRIVATE);
                // introduce_two is written as true after the first display, so on later visits the
                // hint stays hidden.
                if (!pref.getBoolean("introduce_two", false)) {
                    page.hintText.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("introduce_two", true);
                    editor.commit();
                } else {
                    page.hintText.setVisibility(View.GONE);
                }

                page.hintText.setOnClickListener(new DismissClickListener(this));

                // Both currentDay and date must be set to show the real count; otherwise the
                // header reads as played 0 times.
                if (page.currentDay != null && page.date != null) {
                    String playCount = "已播放" + page.currentDay.getCount() + "次";
                    page.headerText.setText(playCount);
                } else {
                    page.headerText.setText("已播放0次");
                }

                String dateString = AppConfig.startYear + "年" + AppConfig.startMonth +"月" + AppConfig.startDay + "日";
                page.dateText.setText(dateString);

                page.refreshSongList();
                // viewMode and AppConfig.pageIndex are set here, alongside hiding editLayout and
                // showing bottomLayout, so every visit to page 1 starts with the edit controls
                // hidden.
                page.viewMode = 1;

                page.editLayout.setVisibility(View.GONE);
                page.bottomLayout.setVisibility(View.VISIBLE);
                AppConfig.pageIndex = 0;

                if (page.songListAdapter != null) {
                    page.songListAdapter.notifyDataSetChanged();
                }

                page.selectAllCheck.setOnClickListener(new SelectAllClickListener(this));
                page.confirmButton.setOnClickListener(new ConfirmClickListener(this));
                page.cancelButton.setOnClickListener(new CancelClickListener(this));
                page.bottomLayout.setOnClickListener(new EditModeClickListener(this));
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {}

    @Override
    public final void onPageScrollStateChanged(int state) {}
}
