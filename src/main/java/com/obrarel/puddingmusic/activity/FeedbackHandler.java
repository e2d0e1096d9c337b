/*
 * Handles the feedback submission reply for FeekbackActivity. Message 128 parses the body, swaps
 * the footer for the header and starts a FeedbackFinishThread. After 1.5 seconds that thread posts
 * 55, and this handler closes the activity on 55.
 */
package com.obrarel.puddingmusic.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obrarel.puddingmusic.parser.ResponseParser;

final class FeedbackHandler extends Handler
{
    final FeekbackActivity activity;

    FeedbackHandler(FeekbackActivity mActivity)
    {
        activity = mActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);

        switch (message.what)
        {
            case 128:
                try
                {
                    String body = (String)message.obj;
                    (new ResponseParser(activity)).parseFeedbackReply(body).getResponse();
                    activity.footerLayout.setVisibility(View.GONE);
                    activity.headerLayout.setVisibility(View.VISIBLE);
                    (new FeedbackFinishThread(this)).start();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;
            case 55:
                activity.finish();
                break;
        }
    }
}
