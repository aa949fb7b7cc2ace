package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Small stand-in for the Google Maps v1 add-on (maps.jar), not the real library.
 * An overlay of markers: populate() takes the items from createItem(i) for i < size(), draw
 * puts the marker at each item's point, and a tap (finger lifted near where it went down)
 * that falls on a marker calls onTap with that item's index.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	/** Farthest a finger may move, in pixels, between down and up for a tap. */
	private static final int TAP_SLOP = 10;

	private final Drawable mDefaultMarker;
	private final ArrayList<Item> mItems = new ArrayList<Item>();
	private int mLastFocusedIndex = -1;
	private float mDownX;
	private float mDownY;

	public ItemizedOverlay(Drawable defaultMarker) {
		mDefaultMarker = defaultMarker;
	}

	/** Sets the bounds so the centre of the drawable sits on the point. */
	protected static Drawable boundCenter(Drawable balloon) {
		int w = balloon.getIntrinsicWidth();
		int h = balloon.getIntrinsicHeight();
		balloon.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		return balloon;
	}

	/** Sets the bounds so the bottom centre of the drawable sits on the point. */
	protected static Drawable boundCenterBottom(Drawable balloon) {
		int w = balloon.getIntrinsicWidth();
		int h = balloon.getIntrinsicHeight();
		balloon.setBounds(-w / 2, -h, w - w / 2, 0);
		return balloon;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		mItems.clear();
		int size = size();
		for (int i = 0; i < size; i++) {
			mItems.add(createItem(i));
		}
	}

	protected void setLastFocusedIndex(int lastFocusedIndex) {
		mLastFocusedIndex = lastFocusedIndex;
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		for (Item item : mItems) {
			Point p = mapView.getProjection().toPixels(item.getPoint(), null);
			canvas.save();
			canvas.translate(p.x, p.y);
			mDefaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = e.getX();
			mDownY = e.getY();
		} else if (e.getAction() == MotionEvent.ACTION_UP
				&& Math.abs(e.getX() - mDownX) <= TAP_SLOP && Math.abs(e.getY() - mDownY) <= TAP_SLOP) {
			// The last drawn marker lies on top, so it is hit first.
			for (int i = mItems.size() - 1; i >= 0; i--) {
				Point p = mapView.getProjection().toPixels(mItems.get(i).getPoint(), null);
				if (mDefaultMarker.getBounds().contains((int) e.getX() - p.x, (int) e.getY() - p.y)) {
					mLastFocusedIndex = i;
					return onTap(i);
				}
			}
		}
		return super.onTouchEvent(e, mapView);
	}
}
