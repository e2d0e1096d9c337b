/*
 * Checks two parts without HostTest's server: CollectDao stores, finds and deletes a favourite by
 * sid, and the main layout inflates with a seven-column grid and with views found by literal
 * numeric ids, which fail if resources are renumbered.
 */
package com.obrarel.puddingmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.obrarel.puddingmusic.cache.dao.CollectDao;
import com.obrarel.puddingmusic.model.SongInfoDomain;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric directly, so no server, storage or static reset happens.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesAndDatabaseTest {

	@Test
	public void aFavouriteIsStoredAndFoundAgain() {
		CollectDao dao = new CollectDao(RuntimeEnvironment.getApplication());
		dao.insert("748", "白月光", "歌手", "", "专辑", "", "", "http://media.example/a.mp3", "20130808", "3");
		List<SongInfoDomain> found = dao.queryBySid("748");
		assertEquals(1, found.size());
		assertEquals("白月光", found.get(0).getSong());
		dao.deleteBySid("748");
		// After deleteBySid the sid finds nothing.
		assertTrue(dao.queryBySid("748").isEmpty());
	}

	@Test
	public void theMainLayoutInflatesWithItsViewsAndPinnedIds() {
		Application app = RuntimeEnvironment.getApplication();
		View main = LayoutInflater.from(app).inflate(R.layout.activity_main, null);
		// An exact 700 by 1200 measure lets the grid settle its column count.
		main.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		assertEquals(7, ((GridView) main.findViewById(R.id.main_gridview)).getNumColumns());
		// Literal numbers instead of R fields, so these checks fail if generated ids shift.
		assertNotNull(main.findViewById(2131034195));
		assertNotNull(LayoutInflater.from(app).inflate(0x7f030017, null).findViewById(0x7f05008b));
	}
}
