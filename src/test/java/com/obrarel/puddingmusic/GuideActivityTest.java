package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.taptwo.android.widget.ViewFlow;

public class GuideActivityTest extends HostTest {

	@Test
	public void firstRunPagesThroughTheGuideThenStartsTheSplash() throws Exception {
		ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
		ViewFlow flow = guide.get().findViewById(R.id.viewflow);
		assertEquals(3, flow.getChildCount());
		flow.setSelection(2);
		waitFor(() -> guide.get().isFinishing());
		Intent next = shadowOf(guide.get()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

		ActivityController<GuideActivity> again = Robolectric.buildActivity(GuideActivity.class).setup();
		assertEquals(MainActivity.class.getName(),
				shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.get().isFinishing());
	}
}
