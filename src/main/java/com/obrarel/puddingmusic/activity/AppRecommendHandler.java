package com.obrarel.puddingmusic.activity;

import android.os.Handler;
import android.os.Message;

import com.obrarel.puddingmusic.adapter.SimpleListAdapter;
import com.obrarel.puddingmusic.customview.ToastUtils;
import com.obrarel.puddingmusic.model.CommendHeaderBean;
import com.obrarel.puddingmusic.parser.ResponseParser;

/**
 * Handles the app recommendation request for AppRecommentActivity. Message 128 carries the
 * response body as a String. It is parsed, and only when the error code is 0 does the list become
 * the activity's apps and adapter. Any exception during that work sends 256 through the activity's
 * handler field, and 256 shows a timeout toast. A non-zero error code changes nothing and shows no
 * toast.
 */
final class AppRecommendHandler extends Handler
{
	final AppRecommentActivity activity;

	AppRecommendHandler(AppRecommentActivity mActivity)
	{
		activity = mActivity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 128:
				try
				{
					String body = (String)message.obj;
					CommendHeaderBean commendHeader = new ResponseParser(activity).parseAppList(body);

					// A non-zero error leaves apps, adapter and the list view as they were.
					if (commendHeader.getError() == 0)
					{
						activity.apps = commendHeader.getCommendBeans();
						activity.adapter = new SimpleListAdapter(activity.apps, activity);
						activity.listView.setAdapter(activity.adapter);
					}
				}
				catch (Exception e)
				{
					// This goes through activity.handler rather than this instance, so the toast
					// appears only if that handler routes 256 the same way.
					activity.handler.sendEmptyMessage(256);
					e.printStackTrace();
				}

				break;
			case 256:
				ToastUtils.show(activity, "请求超时");
				break;
		}
	}
}
