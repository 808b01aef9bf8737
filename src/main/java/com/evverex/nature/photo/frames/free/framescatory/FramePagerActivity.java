/*
 * Shows frame choices on five swipeable pages, one grid per asset folder (animal, forest,
 * mountain, sunset, water), with tabs from a TabPageIndicator, and returns the picked file to the
 * caller. onCreate builds the grids and the pager, then posts one loader per folder to the
 * handler. Each loader lists its folder and attaches a FrameAdapter to its grid. A tap on a grid
 * puts the folder and file name into the result Intent and finishes. onDestroy empties the lists,
 * detaches the adapters and cancels any loaders still queued.
 */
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

public class FramePagerActivity extends Activity {
	private Context mContext;
	private Vector<View> pages;
	private ViewPager vp;
	/**
	 * All five loaders share this field. Each one sets it just before building its adapter, and
	 * the adapter keeps the value it was given, so the next loader's overwrite leaves earlier
	 * grids unchanged.
	 */
	private String imageFolderName;
	private GridView forestGrid, animalGrid, mountainGrid, sunsetGrid,
			waterGrid;
	private ArrayList<String> animalArrayList;
	private ArrayList<String> forestArrayList;
	private ArrayList<String> mountainArrayList;
	private ArrayList<String> sunsetArrayList;
	private ArrayList<String> waterArrayList;
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the activity, which is the main thread.
	 */
	final Handler handler = new Handler();
	private int width;
	private int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_pager);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Cell size for three columns. On a 1080x1920 screen, width is 1080 / 3 - 30 = 330 px and
		// height is 1920 / 4 = 480 px.
		width = (metrics.widthPixels / 3) - 30;
		height = metrics.heightPixels / 4;

		mContext = this;
		animalGrid = new GridView(mContext);
		forestGrid = new GridView(mContext);
		mountainGrid = new GridView(mContext);
		sunsetGrid = new GridView(mContext);
		waterGrid = new GridView(mContext);
		animalGrid.setNumColumns(3);
		forestGrid.setNumColumns(3);
		mountainGrid.setNumColumns(3);
		sunsetGrid.setNumColumns(3);
		waterGrid.setNumColumns(3);
		animalGrid.setHorizontalSpacing(0);
		animalGrid.setVerticalSpacing(0);
		animalGrid.setClickable(true);
		animalGrid.setSelector(R.drawable.main_bg);

		forestGrid.setHorizontalSpacing(0);
		forestGrid.setVerticalSpacing(0);
		forestGrid.setClickable(true);
		forestGrid.setSelector(R.drawable.main_bg);

		mountainGrid.setHorizontalSpacing(0);
		mountainGrid.setVerticalSpacing(0);
		mountainGrid.setClickable(true);
		mountainGrid.setSelector(R.drawable.main_bg);

		sunsetGrid.setHorizontalSpacing(0);
		sunsetGrid.setVerticalSpacing(0);
		sunsetGrid.setClickable(true);
		sunsetGrid.setSelector(R.drawable.main_bg);

		waterGrid.setHorizontalSpacing(0);
		waterGrid.setVerticalSpacing(0);
		waterGrid.setClickable(true);
		waterGrid.setSelector(R.drawable.main_bg);

		// CustomPagerAdapter picks tab titles and icons by index, so this order decides the label
		// each grid gets; index 0, the animal grid, gets CONTENT[0].
		pages = new Vector<View>();
		pages.add(animalGrid);
		pages.add(forestGrid);
		pages.add(mountainGrid);
		pages.add(sunsetGrid);
		pages.add(waterGrid);

		vp = findViewById(R.id.viewpager);
		CustomPagerAdapter pa = new CustomPagerAdapter(mContext, pages);
		vp.setAdapter(pa);

		final TabPageIndicator titleIndicator = findViewById(R.id.indicator);
		titleIndicator.setViewPager(vp);

		// createLists runs before the loaders are posted, so every list field is non-null even
		// when a folder listing fails. The click listeners and onDestroy both rely on that.
		createLists();
		readBitmap();

		animalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The position indexes the same list the loader handed to this grid's adapter, so
				// the name returned is the file shown in the tapped cell. The caller reads the
				// folder and the file from the FolderNam and ImageNam extras.
				Intent intent = new Intent();
				intent.putExtra("FolderNam", "animal");
				intent.putExtra("ImageNam", "" + animalArrayList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		forestGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Intent intent = new Intent();
						intent.putExtra("FolderNam", "forest");
						intent.putExtra("ImageNam", ""
								+ forestArrayList.get(position));
						setResult(RESULT_OK, intent);
						finish();
					}
				});
		mountainGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra("FolderNam", "mountain");
				intent.putExtra("ImageNam", "" + mountainArrayList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		sunsetGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Intent intent = new Intent();
						intent.putExtra("FolderNam", "sunset");
						intent.putExtra("ImageNam", ""
								+ sunsetArrayList.get(position));
						setResult(RESULT_OK, intent);
						finish();

					}
				});
		waterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra("FolderNam", "water");
				intent.putExtra("ImageNam", "" + waterArrayList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * These are empty placeholders; each loader replaces its list with the folder listing.
	 */
	private void createLists() {
		animalArrayList = new ArrayList<String>();
		forestArrayList = new ArrayList<String>();
		mountainArrayList = new ArrayList<String>();
		sunsetArrayList = new ArrayList<String>();
		waterArrayList = new ArrayList<String>();
	}

	/**
	 * Posting delays each folder's listing and adapter setup until after onCreate returns. The
	 * five loaders then run one after another on the main thread, in this order.
	 */
	private void readBitmap() {
		handler.post(animalLoader);
		handler.post(forestLoader);
		handler.post(mountainLoader);
		handler.post(sunsetLoader);
		handler.post(waterLoader);

	}

	// read animal images
	final Runnable animalLoader = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			imageFolderName = "animal";
			try {
				// If list() throws, this assignment is skipped and the page keeps the list made in
				// createLists.
				animalArrayList = new ArrayList<String>(Arrays.asList(assetManager.list(imageFolderName)));
			} catch (Exception e) {
			}
			// The adapter keeps a reference to this same list, so clear() in onDestroy empties
			// what the grid shows.
			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this, animalArrayList,
					imageFolderName, width, height);
			animalGrid.setAdapter(adapter);
		}
	};
	// read forest images
	final Runnable forestLoader = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			imageFolderName = "forest";
			try {
				forestArrayList = new ArrayList<String>(Arrays.asList(assetManager.list(imageFolderName)));
			} catch (Exception e) {
			}

			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this,
					forestArrayList, imageFolderName, width, height);
			forestGrid.setAdapter(adapter);
		}
	};
	// read mountain images
	final Runnable mountainLoader = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			imageFolderName = "mountain";
			try {
				mountainArrayList = new ArrayList<String>(Arrays.asList(assetManager.list(imageFolderName)));
			} catch (Exception e) {
			}
			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this, mountainArrayList,
					imageFolderName, width, height);
			mountainGrid.setAdapter(adapter);
		}
	};
	// read sunset images
	final Runnable sunsetLoader = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			imageFolderName = "sunset";
			try {
				sunsetArrayList = new ArrayList<String>(Arrays.asList(assetManager.list(imageFolderName)));
			} catch (Exception e) {
			}
			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this, sunsetArrayList,
					imageFolderName, width, height);
			sunsetGrid.setAdapter(adapter);
		}
	};
	// read water images
	final Runnable waterLoader = new Runnable() {
		public void run() {
			AssetManager assetManager = getAssets();
			imageFolderName = "water";
			try {
				waterArrayList = new ArrayList<String>(Arrays.asList(assetManager.list(imageFolderName)));
			} catch (Exception e) {
			}
			FrameAdapter adapter = new FrameAdapter(FramePagerActivity.this, waterArrayList,
					imageFolderName, width, height);
			waterGrid.setAdapter(adapter);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These are the same list objects the adapters hold, so any adapter still referenced sees
		// zero items after this.
		animalArrayList.clear();
		forestArrayList.clear();
		mountainArrayList.clear();
		sunsetArrayList.clear();
		waterArrayList.clear();

		animalGrid.setAdapter(null);
		forestGrid.setAdapter(null);
		mountainGrid.setAdapter(null);
		sunsetGrid.setAdapter(null);
		waterGrid.setAdapter(null);
		vp.setAdapter(null);
		// Removes loaders still waiting in the queue, for example when the activity is destroyed
		// before the main thread reaches them; loaders that already ran are not affected.
		handler.removeCallbacks(animalLoader);
		handler.removeCallbacks(forestLoader);
		handler.removeCallbacks(mountainLoader);
		handler.removeCallbacks(sunsetLoader);
		handler.removeCallbacks(waterLoader);

		System.gc();

	}
}
