/*
 * An ImageView that, after normal image drawing, paints a light rounded frame 5 pixels wide over
 * the area given by setrWidth and setrHeight.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImgeView extends ImageView {
	 /**
	  *코너 라운드 value
	  */
	 private int radius = 5;
	 private int rWidth = 0; 
	 private int rHeight = 0;
	 /**
	  * Neither setter calls invalidate, so a new size shows only on the next redraw; both sizes
	  * start at 0, which confines the frame to a tiny top-left area.
	  */
	 public void setrWidth(int rWidth) {
		this.rWidth = rWidth;
	}
	public void setrHeight(int rHeight) {
		this.rHeight = rHeight;
	}
	public CustomImgeView(Context context) {
	  super(context);
	 }
	 
	 public CustomImgeView(Context context,AttributeSet attrs) {
		 super(context, attrs);
	 }
	 
	 @SuppressLint("DrawAllocation")
	@Override
	 protected void onDraw(Canvas canvas) {
	 super.onDraw(canvas);
	 float[] outerR = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
	    RectF inset = new RectF(5, 5, 5, 5);
	    float[] innerR = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
	    ShapeDrawable mDrawables = new ShapeDrawable(new RoundRectShape(outerR, inset, innerR));
		mDrawables.getPaint().setColor(Color.rgb(241, 242, 250));
		mDrawables.getPaint().setAntiAlias(true);
		
		// The bounds start 2 px before the origin and end 1 px past the size, so rWidth 100 and
		// rHeight 80 cover -2..101 by -2..81.
		mDrawables.setBounds(-2,-2,rWidth+1,rHeight+1);
		mDrawables.draw(canvas);
	 }
}
