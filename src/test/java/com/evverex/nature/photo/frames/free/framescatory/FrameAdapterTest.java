/*
 * Exercises FrameAdapter's cells under Robolectric. It checks how each of the three columns places
 * its fixed-size frame in the cell, and how a thumbnail is decoded, reused per position and left
 * in place when a file cannot be read. Cells come straight from getView with a null parent, and
 * some calls recycle an earlier cell.
 */
package com.evverex.nature.photo.frames.free.framescatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evverex.nature.photo.frames.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FrameAdapterTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private FrameAdapter adapter(String... files) {
		// Every adapter reads the animal asset folder and sizes frames to 90 by 120 pixels; the
		// names are copied into a mutable list.
		return new FrameAdapter(context, new ArrayList<String>(Arrays.asList(files)), "animal", 90, 120);
	}

	private static Bitmap image(View cell) {
		// Reads the bitmap back from the cell's image view, which only works if the adapter set a
		// BitmapDrawable there.
		return ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.imglesson)).getDrawable()).getBitmap();
	}

	@Test
	public void columnsAlignRightCentreLeftWithTheirMargins() {
		FrameAdapter adapter = adapter("animal1.png", "animal2.png", "animal3.png");
		int[] rules = { RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_LEFT };
		// Left and right margins per column: the right column has 20 on its left, the middle
		// column 12 on each side, and the left column 24 on its right.
		int[][] margins = { { 20, 0 }, { 12, 12 }, { 0, 24 } };
		for (int position = 0; position < 3; position++) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adapter.getView(position, null, null)
					.findViewById(R.id.bookLayout).getLayoutParams();
			assertEquals(90, params.width);
			assertEquals(120, params.height);
			assertEquals(RelativeLayout.TRUE, params.getRules()[rules[position]]);
			assertEquals(margins[position][0], params.leftMargin);
			assertEquals(margins[position][1], params.rightMargin);
		}
	}

	@Test
	public void thumbnailIsAQuarterInRgb565CachedByPositionAndKeptWhenAFileFailsToOpen() {
		FrameAdapter adapter = adapter("animal1.png", "animal2.png", "missing.png");
		View cell = adapter.getView(0, null, null);
		Bitmap first = image(cell);
		// 50 by 70 is the decoded image's own size, not the 90 by 120 frame, so the bitmap is not
		// scaled to the cell.
		assertEquals(50, first.getWidth());
		assertEquals(70, first.getHeight());
		assertEquals(Bitmap.Config.RGB_565, first.getConfig());
		// A fresh cell for position 0 gets the very same bitmap object, so decoding is cached by
		// position.
		assertSame(first, image(adapter.getView(0, null, null)));
		assertNotSame(first, image(adapter.getView(1, cell, null)));
		Bitmap second = image(cell);
		// missing.png cannot be opened, so the recycled cell keeps position 1's bitmap rather than
		// being cleared.
		assertSame(second, image(adapter.getView(2, cell, null)));
	}
}
