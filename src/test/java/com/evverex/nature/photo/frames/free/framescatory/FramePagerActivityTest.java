/*
 * Drives FramePagerActivity end to end under Robolectric. It covers the tabs and pager it shows,
 * the result it returns when a cell is tapped or back is pressed, and its teardown when destroyed
 * before its loaders run. It also checks a page whose asset folder is absent. Tabs are switched
 * through FramePickerLauncher's helpers, which settle the pager and return the grid then on
 * screen.
 */
package com.evverex.nature.photo.frames.free.framescatory;

import static com.evverex.nature.photo.frames.free.framescatory.FramePickerLauncher.files;
import static com.evverex.nature.photo.frames.free.framescatory.FramePickerLauncher.tabs;
import static com.evverex.nature.photo.frames.free.framescatory.FramePickerLauncher.tapTab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.evverex.nature.photo.frames.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FramePagerActivityTest {

	/**
	 * Expected tab texts in order; the spaces belong to each title, and every title is eight
	 * characters long.
	 */
	private static final String[] TITLES = { "Animals ", " Forest ", "Mountain", " Sunset ", " Water  " };
	private static final String[] FOLDERS = { "animal", "forest", "mountain", "sunset", "water" };

	private static FramePagerActivity start(Class<? extends FramePagerActivity> type) {
		// setup() carries the activity through create, start and resume until it is visible, so
		// its views exist before a test looks them up.
		return Robolectric.buildActivity(type, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	private static ViewPager pager(Activity activity) {
		return activity.findViewById(R.id.viewpager);
	}

	@Test
	public void opensWithTitledTabsOverAGridOfEachFolder() throws Exception {
		FramePagerActivity activity = start(FramePagerActivity.class);
		assertTrue(activity.getActionBar().isShowing());
		ViewGroup tabs = tabs(activity);
		assertEquals(5, tabs.getChildCount());
		for (int i = 0; i < 5; i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			assertEquals(TITLES[i], tab.getText().toString());
			// Index 0 of the compound drawables is the left one, so each tab shows an icon beside
			// its text.
			assertNotNull(tab.getCompoundDrawables()[0]);
			GridView grid = tapTab(tabs, pager(activity), i);
			assertEquals(3, grid.getNumColumns());
			// Each page lists exactly what AssetManager.list returns for its folder, in the same
			// order.
			assertArrayEquals(activity.getAssets().list(FOLDERS[i]), files(grid));
		}
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		View cell = tapTab(tabs, pager(activity), 0).getChildAt(0).findViewById(R.id.bookLayout);
		// Frames take a third of the screen width less 30 and a quarter of its height; a 480 by
		// 800 screen gives 130 by 200.
		assertEquals(screen.widthPixels / 3 - 30, cell.getLayoutParams().width);
		assertEquals(screen.heightPixels / 4, cell.getLayoutParams().height);
	}

	@Test
	public void tabsAndPagesMoveTogether() {
		FramePagerActivity activity = start(FramePagerActivity.class);
		ViewGroup tabs = tabs(activity);
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager(activity).getCurrentItem());
		// Moving the pager directly must select only the matching tab, so tabs and pager follow
		// each other both ways.
		pager(activity).setCurrentItem(4);
		for (int i = 0; i < 5; i++) {
			assertEquals(i == 4, tabs.getChildAt(i).isSelected());
		}
	}

	@Test
	public void tappingACellReturnsItsFolderAndFile() {
		FramePagerActivity activity = start(FramePagerActivity.class);
		GridView grid = tapTab(tabs(activity), pager(activity), 1);
		// Clicking the second cell of the Forest page must finish the activity with that folder
		// and the cell's file name.
		grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("forest", result.getStringExtra("FolderNam"));
		assertEquals(grid.getItemAtPosition(1), result.getStringExtra("ImageNam"));
	}

	@Test
	public void backCancelsWithoutExtras() {
		FramePagerActivity activity = start(FramePagerActivity.class);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
	}

	@Test
	public void destroyBeforeTheLoadersRunLeavesNoAdapters() {
		// Only create() runs here, so the loaders that fill the grids have not run yet.
		ActivityController<FramePagerActivity> controller = Robolectric.buildActivity(FramePagerActivity.class).create();
		ViewPager pager = pager(controller.get());
		// The pager is not on screen yet, so its pages are taken from its adapter into a holder.
		FrameLayout holder = new FrameLayout(controller.get());
		List<GridView> grids = new ArrayList<GridView>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// instantiateItem returns each page's GridView, which is kept so its adapter can be
			// checked after teardown.
			grids.add((GridView) pager.getAdapter().instantiateItem(holder, i));
		}
		holder.removeAllViews();
		controller.destroy();
		// Idling the main looper lets anything still queued run after destroy; the pager and every
		// grid must still have no adapter.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(pager.getAdapter());
		for (GridView grid : grids) {
			assertNull(grid.getAdapter());
		}
	}

	/** An activity whose assets hold none of the five folders. */
	public static class NoFoldersActivity extends FramePagerActivity {
		@Override
		public AssetManager getAssets() {
			// The system AssetManager holds only framework assets, so none of the five folders can
			// be listed from it.
			return Resources.getSystem().getAssets();
		}
	}

	@Test
	public void aMissingAssetFolderGivesAnEmptyPage() {
		FramePagerActivity activity = start(NoFoldersActivity.class);
		GridView grid = tapTab(tabs(activity), pager(activity), 4);
		// With its folder absent, the last page still gets an adapter, just one with no items.
		assertEquals(0, grid.getAdapter().getCount());
	}
}
