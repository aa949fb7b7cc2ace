/*
 * Draws a route as one translucent blue stroke over a MapView, converting each stored GeoPoint to
 * screen pixels with the view's current projection on every draw call, so the line follows panning
 * and zooming.
 */
package com.seldafen.SmartBrand.donquijote.map.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.ArrayList;

public  class RouteOverlay extends Overlay {
	private final String ClassName = RouteOverlay.class.getSimpleName();
	ArrayList<GeoPoint> polyline;
	public RouteOverlay(ArrayList<GeoPoint> point) {
		polyline = point;
	}
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLUE);
		// Alpha 64 of 255 leaves the stroke about one quarter opaque, so the map stays visible
		// beneath the route.
		paint.setAlpha(64);
		paint.setStrokeWidth(8f);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		Projection proj = mapView.getProjection();
		Point prev = null;
		Point current = null;
		Path path = new Path();
		// The first point starts the path with moveTo and each later point extends it with lineTo;
		// an empty list leaves an empty path, so nothing is drawn.
		for(GeoPoint rp: polyline){
			if(current == null){
				prev = current;
				current = proj.toPixels(new GeoPoint(rp.getLatitudeE6(), rp.getLongitudeE6()), prev);
				path.moveTo(current.x, current.y);
			}
			else{
				prev = current;
				current = proj.toPixels(new GeoPoint(rp.getLatitudeE6(), rp.getLongitudeE6()), prev);
				path.lineTo(current.x, current.y);
			}
		}
		canvas.drawPath(path, paint);
	}
}
