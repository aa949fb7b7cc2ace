package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Small stand-in for the Google Maps v1 add-on (maps.jar), not the real library.
 * Keeps the centre, zoom level and satellite flag of a map, draws a plain background (no map
 * tiles) and then its overlays, offers touches to the overlays (last added first) before it
 * pans the map by a drag, and places child views given MapView.LayoutParams at their point.
 * Pixels follow Web Mercator with 256-pixel tiles, so the world is 256 * 2^zoom pixels wide.
 */
public class MapView extends ViewGroup {

	private GeoPoint mCenter = new GeoPoint(0, 0);
	private int mZoom = 15;
	private boolean mSatellite = false;
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private final MapController mController = new MapController(this);
	private final Projection mProjection = new Projection() {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			double scale = Math.pow(2, mZoom);
			out.x = (int) Math.round((worldX(in.getLongitudeE6() / 1E6) - worldX(mCenter.getLongitudeE6() / 1E6)) * scale) + getWidth() / 2;
			out.y = (int) Math.round((worldY(in.getLatitudeE6() / 1E6) - worldY(mCenter.getLatitudeE6() / 1E6)) * scale) + getHeight() / 2;
			return out;
		}

		@Override
		public GeoPoint fromPixels(int x, int y) {
			double scale = Math.pow(2, mZoom);
			double wx = worldX(mCenter.getLongitudeE6() / 1E6) + (x - getWidth() / 2) / scale;
			double wy = worldY(mCenter.getLatitudeE6() / 1E6) + (y - getHeight() / 2) / scale;
			double lon = wx / 256 * 360 - 180;
			double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * wy / 256)));
			return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
		}
	};
	private float mLastX;
	private float mLastY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	/** Pixel x of a longitude at zoom 0 (world 256 pixels wide). */
	static double worldX(double lon) {
		return (lon / 360 + 0.5) * 256;
	}

	/** Pixel y of a latitude at zoom 0; latitudes are held within the Mercator limit. */
	static double worldY(double lat) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
	}

	public MapController getController() {
		return mController;
	}

	public GeoPoint getMapCenter() {
		return mCenter;
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public Projection getProjection() {
		return mProjection;
	}

	public int getZoomLevel() {
		return mZoom;
	}

	public boolean isSatellite() {
		return mSatellite;
	}

	public void setSatellite(boolean on) {
		mSatellite = on;
		postInvalidate();
	}

	void setCenterAndZoom(GeoPoint center, int zoom) {
		mCenter = center;
		mZoom = zoom;
		requestLayout();
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = 0;
			int y = 0;
			if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).point != null) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				Point p = mProjection.toPixels(lp.point, null);
				x = p.x;
				y = p.y;
				int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
				int vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
				if (horizontal == Gravity.CENTER_HORIZONTAL) {
					x -= w / 2;
				} else if (horizontal == Gravity.RIGHT) {
					x -= w;
				}
				if (vertical == Gravity.CENTER_VERTICAL) {
					y -= h / 2;
				} else if (vertical == Gravity.BOTTOM) {
					y -= h;
				}
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(232, 229, 220));
		for (int i = 0; i < mOverlays.size(); i++) {
			mOverlays.get(i).draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (int i = mOverlays.size() - 1; i >= 0; i--) {
			if (mOverlays.get(i).onTouchEvent(event, this)) {
				return true;
			}
		}
		// A drag moves the map by the distance the finger went.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mLastY = event.getY();
			super.onTouchEvent(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			GeoPoint center = mProjection.fromPixels(
					getWidth() / 2 - Math.round(event.getX() - mLastX),
					getHeight() / 2 - Math.round(event.getY() - mLastY));
			mLastX = event.getX();
			mLastY = event.getY();
			setCenterAndZoom(center, mZoom);
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Places a child view at a GeoPoint; alignment uses Gravity bits (BOTTOM_CENTER puts the
	 * bottom centre of the view on the point).
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
