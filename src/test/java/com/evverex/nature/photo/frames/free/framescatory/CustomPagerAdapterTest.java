/*
 * Checks under Robolectric that CustomPagerAdapter gives page titles by position alone, with an
 * empty page list.
 */
package com.evverex.nature.photo.frames.free.framescatory;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class CustomPagerAdapterTest {

	@Test
	public void titlesWrapPastTheLastTitle() {
		CustomPagerAdapter adapter = new CustomPagerAdapter(RuntimeEnvironment.getApplication(), new Vector<View>());
		assertEquals("CCCCCCC", adapter.getPageTitle(5));
		// Position 7 yields the second tab's title, so positions past the last title wrap back
		// round.
		assertEquals(" Forest ", adapter.getPageTitle(7));
	}
}
