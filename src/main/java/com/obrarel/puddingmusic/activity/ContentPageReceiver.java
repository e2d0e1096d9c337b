package com.obrarel.puddingmusic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrarel.puddingmusic.state.AppConfig;

/**
 * action_update sets isLoading false and action_update_current sets it true. Both then refresh
 * the page's player bar, and other actions are ignored.
 */
final class ContentPageReceiver extends BroadcastReceiver
{
    final ContentPage page;

    ContentPageReceiver(ContentPage mPage)
    {
        page = mPage;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("com.obrarel.action.action_update"))
        {
        	AppConfig.isLoading = false;
        	page.refreshPlayerBar();
        }
        else if (intent.getAction().equals("com.obrarel.action.action_update_current"))
        {
            AppConfig.isLoading = true;
            page.refreshPlayerBar();
        }
    }
}
