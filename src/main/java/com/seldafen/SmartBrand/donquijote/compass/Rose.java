/*
 * Image view that draws a resource image rotated about its center by the negative of the stored
 * direction in degrees. For example, setDirection(90) turns the image 90 degrees
 * counter-clockwise. setDirection stores the angle and forces a redraw with it.
 */
package com.seldafen.SmartBrand.donquijote.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

public class Rose extends ImageView {
	int  id;
	int direction = 0;
	Paint paint;
	
	public Rose ( Context context, int id) {
		super(context);
		this.id = id;
		
		this.paint = new Paint();
		this.paint.setColor(Color.WHITE);
		this.paint.setStrokeWidth(2);
		this.paint.setStyle(Paint.Style.STROKE);
		
		setImageResource(id);		
	}
	
	@Override
	public void onDraw ( Canvas canvas ) {
		
		int height = this.getHeight();
		int width = this.getWidth();
		
		// The canvas is rotated before super.onDraw, so the image draws already turned; the pivot
		// uses integer halves, so a width of 101 gives 50.
		canvas.rotate(-this.direction, width/2, height/2);
		super.onDraw(canvas);
	}
	
	public void setDirection ( int direction ) {
		this.direction = direction;
		// invalidate schedules onDraw, so the new angle takes effect on the next frame.
		this.invalidate();
	}
}
