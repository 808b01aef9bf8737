/*
 * Fills a three-column grid with thumbnails decoded from one asset folder, one cell per file name
 * in the given list. getView places each cell by its column and asks getBitmapFromAsset for the
 * image, which decodes at reduced size and caches the result per folder and position. Context and
 * cell size are static fields, so every instance shares them and the latest constructor call sets
 * them.
 */
package com.evverex.nature.photo.frames.free.framescatory;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evverex.nature.photo.frames.free.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class FrameAdapter extends ArrayAdapter<String> {

	private ArrayList<String> arrayList;
	private String imageFolderName;
	private RelativeLayout bookLayout;
	private ImageView imglesson;
	private static Context context;
	private static int imageWidth;
	private static int imageHeight;
	/**
	 * Keyed by folder name followed by position, so "animal" and 3 give "animal3"; entries stay
	 * until an OutOfMemoryError clears them all.
	 */
	private final HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	public FrameAdapter(Context context1,
			ArrayList<String> arrayList1, String imageFolderName1, int iW, int iH) {
		super(context1, R.layout.bg_frame_adapter, arrayList1);
		context = context1;
		arrayList = arrayList1;
		imageFolderName = imageFolderName1;
		imageWidth = iW;
		imageHeight = iH;
	}

	@Override
	public int getCount() {
		return this.arrayList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.bg_frame_adapter, null);
		}

		// Both views are looked up again on every call, so a recycled convertView gets new params
		// and a new image for its new position.
		bookLayout = v.findViewById(R.id.bookLayout);
		imglesson = v.findViewById(R.id.imglesson);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				imageWidth, imageHeight);
		params.addRule(RelativeLayout.RIGHT_OF);
		// The column comes from the position modulo 3. Column 0 aligns right with a 20px left
		// margin, column 1 centers with 12px on each side, and column 2 aligns left with a 24px
		// right margin. For example, position 4 gives 4 % 3 = 1, so it is centered.
		if (position % 3 == 0) {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.setMargins(20, 0, 0, 0);
		} else if ((position - 1) % 3 == 0) {
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.setMargins(12, 0, 12, 0);
		} else if ((position - 2) % 3 == 0) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.setMargins(0, 0, 24, 0);
		}

		try {
			imglesson.setImageBitmap(getBitmapFromAsset(arrayList.get(position),
					imageFolderName, position));
		} catch (IOException e) {
			e.printStackTrace();
		}

		bookLayout.setLayoutParams(params);

		return v;

	}

	private Bitmap getBitmapFromAsset(String image, String imageFName, int pos)
			throws IOException {
		Bitmap bitmap = null;
		AssetManager assetManager = context.getAssets();
		InputStream istr;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// The decoder halves width and height, then createScaledBitmap halves them again, so an
		// 800x600 asset ends up 200x150, stored in RGB_565 at two bytes per pixel.
		options.inSampleSize = 2;

		try {
			if (bitmapCache.containsKey(imageFName + pos)) {
				return bitmapCache.get(imageFName + pos);
			}
			istr = assetManager.open(imageFName + "/" + image);

			bitmap = BitmapFactory.decodeStream(istr, null, options);
			istr.close();
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2,
					bitmap.getHeight() / 2, true);

			bitmapCache.put(imageFName + pos, bitmap);
		} catch (OutOfMemoryError error) {
			bitmapCache.clear();
		}
		return bitmap;
	}

}
