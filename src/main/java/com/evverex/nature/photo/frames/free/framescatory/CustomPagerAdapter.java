/*
 * Serves a fixed set of already built page views to a ViewPager, and gives tab titles and icon
 * resources to a page indicator. The caller owns the Vector of views. A page is added to the
 * container when the pager asks for its position and removed when the pager drops it. The page
 * view itself is the key object, so isViewFromObject is a plain equality test.
 */
package com.evverex.nature.photo.frames.free.framescatory;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evverex.nature.photo.frames.free.R;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.Vector;

public class CustomPagerAdapter extends PagerAdapter implements IconPagerAdapter {

	private static final String[] CONTENT = new String[] { "Animals ",
			" Forest ", "Mountain", " Sunset ", " Water  ", "CCCCCCC" };

	private static final int[] ICONS = { R.drawable.icl_animal, R.drawable.icl_forest, R.drawable.icl_mountain,
			R.drawable.icl_sunset, R.drawable.icl_water };

	private Vector<View> pages;

	public CustomPagerAdapter(Context context, Vector<View> pages) {
		super();

		this.pages = pages;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = pages.get(position);
		container.addView(v);
		return pages.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps any non-negative position inside CONTENT, so position 7 gives 7 % 6 =
		// 1, which is CONTENT[1].
		return CONTENT[position % CONTENT.length];
	}

	@Override
	public int getIconResId(int index) {
		return ICONS[index];
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
