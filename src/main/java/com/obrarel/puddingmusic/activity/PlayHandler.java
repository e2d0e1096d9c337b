/*
 * Drives PlayActivity's playback views from two messages. Message 20 redraws the duration, elapsed
 * time and seek-bar progress from the activity's duration and currentPosition. Message 128 parses
 * a song list response, stores it as the application-wide song list, redraws the current song and
 * builds the playlist adapter. It then writes each song into MusicListDao unless a row with that
 * sid already exists.
 */
package com.obrarel.puddingmusic.activity;

import android.os.Handler;
import android.os.Message;

import com.obrarel.puddingmusic.MyApplication;
import com.obrarel.puddingmusic.adapter.TitleSubtitleAdapter;
import com.obrarel.puddingmusic.cache.dao.MusicListDao;
import com.obrarel.puddingmusic.model.SongInfoDomain;
import com.obrarel.puddingmusic.parser.ResponseParser;

import java.util.Iterator;
import java.util.List;

final class PlayHandler extends Handler
{
    final PlayActivity activity;

    PlayHandler(PlayActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 20:
                try
                {
                    // This runs inside the try, before the division, so the duration text updates
                    // even when duration is 0.
                    activity.durationText.setText(PlayActivity.formatTime(activity.duration));
                    // The seek bar runs 0–100. Example: currentPosition 30 and duration 120 give
                    // 25. If duration is 0 the division throws, and the progress is left
                    // unchanged.
                    int percent = (100 * activity.currentPosition) / activity.duration;
                    // Integer division truncates. Example: currentPosition 50 and duration 120
                    // give 5000/120 = 41. 100 * currentPosition fits in an int only while
                    // currentPosition is below 21,474,837.
                    activity.seekBar.setProgress(percent);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // This is outside the try, so the elapsed time updates even when the progress step
                // threw.
                activity.currentTimeText.setText(PlayActivity.formatTime(activity.currentPosition));
                break;
            case 128:
                try
                {
                    String body = (String)message.obj;
                    List<SongInfoDomain> songs = (new ResponseParser(activity)).parseSongInfo(body).getSongInfos();
                    MyApplication.getInstance();
                    // The list is stored before the current song, adapter and cache are refreshed.
                    MyApplication.setSongList(songs);
                    activity.showCurrentSong();
                    activity.playlistAdapter = new TitleSubtitleAdapter(activity, songs);
                    activity.playlistView.setAdapter(activity.playlistAdapter);
                    MusicListDao musicListDao = new MusicListDao(activity);
                    Iterator<SongInfoDomain> iterator = songs.iterator();
                    
                    do
                    {
                        if (!iterator.hasNext())
                            break;
                        
                        SongInfoDomain songInfo = iterator.next();
                        // The dao is asked once per song by sid.
                        List musicInfos = musicListDao.queryBySid(songInfo.getSid());
                        
                        // A row is inserted only when the query returns an empty list, not null.
                        // Example: 10 songs of which 3 are already cached insert 7. An exception
                        // stops the loop, and rows already inserted stay.
                        if (musicInfos != null && musicInfos.size() == 0)
                            musicListDao.insert(songInfo.getSid(), songInfo.getSong(), songInfo.getSinger(), songInfo.getSingerPic(), songInfo.getAlbum(), songInfo.getAlbumPic(), songInfo.getLyric(), songInfo.getFile(), songInfo.getDay(), songInfo.getSize());
                    } while (true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;
        }
    }
}
