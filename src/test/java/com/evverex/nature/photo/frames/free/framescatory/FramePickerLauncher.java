/*
 * Holds the helpers that FramePagerActivityTest imports statically, along with the entry point for
 * running the picker by hand. tabs finds the tab row, and tapTab clicks a tab and runs the looper
 * until the pager settles. files then reads the names from the grid that tapTab returns, so the
 * three are used in that order once the activity is set up.
 */
package com.evverex.nature.photo.frames.free.framescatory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evverex.nature.photo.frames.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start, not a test: does the host's part under Robolectric. It launches FramePagerActivity as
 * the launcher would, lets its loaders run and prints each tab's title with its page's files; with
 * -Dtab=N -Dcell=M it then taps that tab and that cell and prints the result. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class FramePickerLauncher {

	@Test
	public void start() {
		// The same action and category that a home-screen launcher sends.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		FramePagerActivity activity = Robolectric.buildActivity(FramePagerActivity.class, launch).setup().get();
		ViewGroup tabs = tabs(activity);
		ViewPager pager = activity.findViewById(R.id.viewpager);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			String[] files = files(tapTab(tabs, pager, i));
			System.out.println("tab " + i + " '" + ((TextView) tabs.getChildAt(i)).getText() + "': " + String.join(" ", files));
		}
		// Without -Dtab the run stops after printing, and -Dcell alone is ignored.
		if (System.getProperty("tab") == null) {
			return;
		}
		GridView grid = tapTab(tabs, pager, Integer.getInteger("tab"));
		// The cell defaults to 0 when -Dcell is not given.
		int cell = Integer.getInteger("cell", 0);
		// getChildAt counts only the cells on screen, so the position is shifted by the first
		// visible one; cell 7 with first visible 3 is child 4.
		grid.performItemClick(grid.getChildAt(cell - grid.getFirstVisiblePosition()), cell, grid.getItemIdAtPosition(cell));
		Intent result = shadowOf(activity).getResultIntent();
		System.out.println("result " + shadowOf(activity).getResultCode() + " FolderNam=" + result.getStringExtra("FolderNam")
				+ " ImageNam=" + result.getStringExtra("ImageNam"));
	}

	/** The row of tabs inside the TabPageIndicator. */
	static ViewGroup tabs(Activity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
	}

	/** The file names that a grid's cells show, in order. */
	static String[] files(GridView grid) {
		String[] files = new String[grid.getCount()];
		for (int i = 0; i < files.length; i++) {
			files[i] = (String) grid.getItemAtPosition(i);
		}
		return files;
	}

	/** Taps tab i, lets the pager scroll and lay out, and returns the grid that is then on screen. */
	static GridView tapTab(ViewGroup tabs, ViewPager pager, int i) {
		tabs.getChildAt(i).performClick();
		// One second of looper time lets the pager's posted scroll steps finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll(); // the frame that a screen would draw once the scroll has run its time
		for (int c = 0; c < pager.getChildCount(); c++) {
			View page = pager.getChildAt(c);
			// The page whose left edge equals the pager's scroll offset is the one filling the
			// view; with 480-pixel pages and scrollX 960, that is the third page.
			if (page.getLeft() == pager.getScrollX()) {
				return (GridView) page;
			}
		}
		throw new IllegalStateException("no page on screen");
	}
}
