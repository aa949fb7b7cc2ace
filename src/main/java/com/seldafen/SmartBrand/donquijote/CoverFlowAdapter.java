/*
 * Feeds a fixed array of bitmaps to a Gallery-style view. The count and items come straight from
 * the array and item ids are the positions. Each getView call builds a new ImageView, sizes it
 * through DisplayUtil and stretches the bitmap to fill it.
 */
package com.seldafen.SmartBrand.donquijote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.seldafen.SmartBrand.donquijote.map.util.DisplayUtil;

public class CoverFlowAdapter extends BaseAdapter {
	int itemBackground;
	private Context mContext;
	private Bitmap[] bitMaps;
	private ImageView[] mImages;

	public CoverFlowAdapter(Context c, Bitmap[] bitMaps) {
		mContext = c;
		this.bitMaps = bitMaps;
		mImages = new ImageView[bitMaps.length];
	}

	public Bitmap[] downloadImage(String url) {
		return null;
	}

	public int getCount() {
		return bitMaps.length;
	}

	public Object getItem(int position) {
		return bitMaps[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is not reused, so every call creates a new ImageView.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i = new ImageView(mContext);
		// position indexes bitMaps directly, so it must be below getCount().
		i.setImageBitmap(bitMaps[position]);
		i.setLayoutParams(new Gallery.LayoutParams(DisplayUtil.DPFromPixel(mContext,  387), DisplayUtil.DPFromPixel(mContext,  210)));
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		((BitmapDrawable) i.getDrawable()).setAntiAlias(true);

		return i;
	}
}
