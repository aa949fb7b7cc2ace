package com.seldafen.SmartBrand.donquijote.map.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.maps.MapView;

/**
 * The map layer that can be turned: everything it draws, the MapView inside it included, is
 * rotated about its centre by -mHeading degrees, and touches are turned back by the same angle
 * so they land where they show. The markers turn by +heading to stay upright.
 */
public class CustomMapview extends MapView {

	private float mHeading = 0;

	public CustomMapview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public float getmHeading() {
		return mHeading;
	}

	public void rotateMap(float heading) {
		mHeading = heading;
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.rotate(-mHeading, getWidth() / 2f, getHeight() / 2f);
		super.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		MotionEvent rotated = MotionEvent.obtain(ev);
		Matrix m = new Matrix();
		m.setRotate(mHeading, getWidth() / 2f, getHeight() / 2f);
		rotated.transform(m);
		boolean handled = super.dispatchTouchEvent(rotated);
		rotated.recycle();
		return handled;
	}
}
