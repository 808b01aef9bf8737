// Stand-in for the outside tab library's IconPagerAdapter, written from its callers: a pager adapter
// that also gives each page a tab icon.
package com.tablibrary;

public interface IconPagerAdapter {
	int getIconResId(int index);

	int getCount();
}
