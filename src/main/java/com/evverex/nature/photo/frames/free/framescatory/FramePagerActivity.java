package com.evverex.nature.photo.frames.free.framescatory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evverex.nature.photo.frames.free.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * Lets the user pick one frame image from five grid pages, one per asset folder. It returns the
 * folder and file name as the activity result.
 */
public class FramePagerActivity extends Activity {
	private Context mContext;
	private Vector<View> pages;
	private ViewPager vp;
	private String imageFolderName;
	private GridView RomanticBooks, SadBooks, LoveBooks, FriendshipBooks,
			RainBooks;
	private ArrayList<String> sadArrayList;
	private ArrayList<String> romanticArrayList;
	private ArrayList<String> loveArrayList;
	private ArrayList<String> friendArrayList;
	private ArrayList<String> rainArrayList;
	final Handler gMyBooks = new Handler();
	private int width;
	private int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_pager);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Cells are a third of the screen width less 30 px and a quarter of its height. For
		// example, 1080x1920 gives 330x480.
		width = (metrics.widthPixels / 3) - 30;
		height = metrics.heightPixels / 4;

		mContext = this;
		SadBooks = new GridView(mContext);
		RomanticBooks = new GridView(mContext);
		LoveBooks = new GridView(mContext);
		FriendshipBooks = new GridView(mContext);
		RainBooks = new GridView(mContext);
		SadBooks.setNumColumns(3);
		RomanticBooks.setNumColumns(3);
		LoveBooks.setNumColumns(3);
		FriendshipBooks.setNumColumns(3);
		RainBooks.setNumColumns(3);
		SadBooks.setHorizontalSpacing(0);
		SadBooks.setVerticalSpacing(0);
		SadBooks.setClickable(true);
		SadBooks.setSelector(R.drawable.main_bg);

		RomanticBooks.setHorizontalSpacing(0);
		RomanticBooks.setVerticalSpacing(0);
		RomanticBooks.setClickable(true);
		RomanticBooks.setSelector(R.drawable.main_bg);

		LoveBooks.setHorizontalSpacing(0);
		LoveBooks.setVerticalSpacing(0);
		LoveBooks.setClickable(true);
		LoveBooks.setSelector(R.drawable.main_bg);

		FriendshipBooks.setHorizontalSpacing(0);
		FriendshipBooks.setVerticalSpacing(0);
		FriendshipBooks.setClickable(true);
		FriendshipBooks.setSelector(R.drawable.main_bg);

		RainBooks.setHorizontalSpacing(0);
		RainBooks.setVerticalSpacing(0);
		RainBooks.setClickable(true);
		RainBooks.setSelector(R.drawable.main_bg);

		// The order added here is the page order. It must match CONTENT and ICONS in
		// CustomPagerAdapter and the folder each listener returns: animal, forest, mountain,
		// sunset, water.
		pages = new Vector<View>();
		pages.add(SadBooks);
		pages.add(RomanticBooks);
		pages.add(LoveBooks);
		pages.add(FriendshipBooks);
		pages.add(RainBooks);

		vp = (ViewPager) findViewById(R.id.viewpager);
		CustomPagerAdapter pa = new CustomPagerAdapter(mContext, pages);
		vp.setAdapter(pa);

		final TabPageIndicator titleIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		titleIndicator.setViewPager(vp);

		// The lists must exist before the loaders run. If listing a folder fails, or the activity
		// is destroyed first, onDestroy and the listeners then find empty lists rather than null.
		BookDataForList();
		readBitmap();

		SadBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent();
				// The caller reads the result through these exact key spellings. "FolderNam" is
				// the asset folder and "ImageNam" is the file inside it.
				intent.putExtra("FolderNam", "animal");
				// position indexes this list because the loader passed the same list object to the
				// page's FrameAdapter.
				intent.putExtra("ImageNam", "" + sadArrayList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		RomanticBooks
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Intent intent = new Intent();
						intent.putExtra("FolderNam", "forest");
						intent.putExtra("ImageNam", ""
								+ romanticArrayList.get(position));
						setResult(RESULT_OK, intent);
						finish();
					}
				});
		LoveBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra("FolderNam", "mountain");
				intent.putExtra("ImageNam", "" + loveArrayList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		FriendshipBooks
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Intent intent = new Intent();
						intent.putExtra("FolderNam", "sunset");
						intent.putExtra("ImageNam", ""
								+ friendArrayList.get(position));
						setResult(RESULT_OK, intent);
						finish();

					}
				});
		RainBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra("FolderNam", "water");
				intent.putExtra("ImageNam", "" + rainArrayList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	private void BookDataForList() {
		sadArrayList = new ArrayList<String>();
		romanticArrayList = new ArrayList<String>();
		loveArrayList = new ArrayList<String>();
		friendArrayList = new ArrayList<String>();
		rainArrayList = new ArrayList<String>();
	}

	/**
	 * The Handler was created on the main thread, so loading is deferred until after onCreate
	 * returns. The runnables then run one after another in this order on the UI thread.
	 */
	private void readBitmap() {
		gMyBooks.post(iMyBooksSad);
		gMyBooks.post(iMyBooksRomantic);
		gMyBooks.post(iMyBooksLove);
		gMyBooks.post(iMyBooksFriendship);
		gMyBooks.post(iMyBooksRain);

	}

	// read animal images
	final Runnable iMyBooksSad = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			// imageFolderName is shared by all loaders. Each one sets it and uses it within the
			// same run, so the loaders do not see each other's value.
			imageFolderName = "animal";
			String[] files = null;
			try {
				files = assetManager.list(imageFolderName);
				// If list() throws, this assignment is skipped and the page keeps the list made in
				// BookDataForList.
				sadArrayList = new ArrayList<String>(Arrays.asList(files));
			} catch (Exception e) {
			}
			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this, sadArrayList,
					imageFolderName, width, height);
			SadBooks.setAdapter(adapter);
		}
	};
	// read forest images
	final Runnable iMyBooksRomantic = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			imageFolderName = "forest";
			String[] files = null;
			try {
				files = assetManager.list(imageFolderName);
				romanticArrayList = new ArrayList<String>(Arrays.asList(files));
			} catch (Exception e) {
			}

			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this,
					romanticArrayList, imageFolderName, width, height);
			RomanticBooks.setAdapter(adapter);
		}
	};
	// read mountain images
	final Runnable iMyBooksLove = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			imageFolderName = "mountain";
			String[] files = null;
			try {
				files = assetManager.list(imageFolderName);
				loveArrayList = new ArrayList<String>(Arrays.asList(files));
			} catch (Exception e) {
			}
			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this, loveArrayList,
					imageFolderName, width, height);
			LoveBooks.setAdapter(adapter);
		}
	};
	// read sunset images
	final Runnable iMyBooksFriendship = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			imageFolderName = "sunset";
			String[] files = null;
			try {
				files = assetManager.list(imageFolderName);
				friendArrayList = new ArrayList<String>(Arrays.asList(files));
			} catch (Exception e) {
			}
			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this, friendArrayList,
					imageFolderName, width, height);
			FriendshipBooks.setAdapter(adapter);
		}
	};
	// read water images
	final Runnable iMyBooksRain = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			imageFolderName = "water";
			String[] files = null;
			try {
				files = assetManager.list(imageFolderName);
				rainArrayList = new ArrayList<String>(Arrays.asList(files));
			} catch (Exception e) {
			}
			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this, rainArrayList,
					imageFolderName, width, height);
			RainBooks.setAdapter(adapter);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sadArrayList.clear();
		romanticArrayList.clear();
		loveArrayList.clear();
		friendArrayList.clear();
		rainArrayList.clear();

		SadBooks.setAdapter(null);
		RomanticBooks.setAdapter(null);
		LoveBooks.setAdapter(null);
		FriendshipBooks.setAdapter(null);
		RainBooks.setAdapter(null);
		vp.setAdapter(null);
		// Removing pending loaders keeps them from setting adapters after the activity is
		// destroyed.
		gMyBooks.removeCallbacks(iMyBooksSad);
		gMyBooks.removeCallbacks(iMyBooksRomantic);
		gMyBooks.removeCallbacks(iMyBooksLove);
		gMyBooks.removeCallbacks(iMyBooksFriendship);
		gMyBooks.removeCallbacks(iMyBooksRain);

		System.gc();

	}
}
