/*
 * Computes straight-line distances between map points and fetches the device position in the
 * background. returnDistance returns whole metres as text, and setPrettyDist turns such text into
 * a labelled kilometre string. GetCurrentAync reads a cached fix off the main thread and passes
 * the GeoPoint to the callback set through setAction.
 */
package com.seldafen.SmartBrand.donquijote.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;
import com.google.android.maps.GeoPoint;

public class CurrentDistanceUtil {
	/**
	 * GeoPoints hold microdegrees, so each coordinate is divided by 1.0E6 first; for example,
	 * 37500000 becomes 37.5.
	 */
	public String  returnDistance(GeoPoint startGeoP, GeoPoint mGeoPoint ){
		double start_lat , start_lon, end_lat, end_lon;
		
		
		start_lat = (double)startGeoP.getLatitudeE6() / 1.0E6;
		start_lon = (double)startGeoP.getLongitudeE6() / 1.0E6;
		
		end_lat = (double)mGeoPoint.getLatitudeE6() / 1.0E6;
		end_lon = (double)mGeoPoint.getLongitudeE6() / 1.0E6;

		String[] sArray = new String[2];
		float[] results_s = new float[3];
		Location loc = new Location("");
		Location.distanceBetween(start_lat ,start_lon, end_lat, 
					end_lon, results_s);
		// results_s[0] is the distance in metres; the int cast drops the fraction, so 1234.9 m
		// becomes "1234".
		sArray[0]=Integer.toString((int)results_s[0]);
		sArray[1]=Integer.toString((int)(results_s[0]/0.9144f));

		return sArray[0];
	}
	
	/**
	 * Precision depends on size: one decimal above 10 km, two above 1 km, otherwise three. For
	 * example, "2500" gives the label plus " : 2.50 km". Non-numeric text is caught and yields "",
	 * while null makes parseDouble throw NullPointerException.
	 */
	private String setPrettyDist(Activity act, String dist) {
		String str = "";
		double tmp;
		try {
			tmp = Double.parseDouble(dist) / 1000;
			if (tmp > 10) {
				str = act.getString(R.string.s2444)+ " : " + String.format("%,.1f km", Double.parseDouble(dist) / 1000);
			} else if (tmp > 1) {
				str = act.getString(R.string.s2444)+ " : " + String.format("%,.2f km", Double.parseDouble(dist) / 1000);
			} else {
				str = act.getString(R.string.s2444)+ " : " + String.format("%,.3f km", Double.parseDouble(dist) / 1000);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	//비동기를 이용해서 현재위치를 가져온다.
	public class GetCurrentAync extends AsyncTask<Void, Void, GeoPoint>{
		/**
		 * setAction must be called before execute, because onPostExecute calls this callback
		 * without a null check.
		 */
		private SetCurrentGeoPoint setPoint;
		private ProgressDialog mProgressDialog;
		private Context mContext;
		/**
		 * A non-static inner class, so it can only be created through an enclosing
		 * CurrentDistanceUtil instance.
		 */
		public GetCurrentAync(Context context)
		{
			this.mContext = context;
			mProgressDialog = new ProgressDialog(mContext);
		}
		/**
		 * Only shows a dialog when the GPS provider is off; it neither stops the task nor changes
		 * which providers are read.
		 */
		private void checkGPS(){
			LocationManager manager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
			if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER )) {
				alertCheckGPS();
			}
		}
		private void alertCheckGPS()
		{
			setDialog();	
		}
		
		 private void moveConfigGPS() {               
	            Intent gpsOptionsIntent = new Intent(
	                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	            mContext.startActivity(gpsOptionsIntent);
		 } 
		
		/**
		 * Both buttons only cancel the dialog.
		 */
		public void setDialog(){
			DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
 				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			};
			
			DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			};
			
			CWidgetUtil.showDialogMessage(mContext, android.R.drawable.ic_dialog_alert, null,mContext.getString(R.string.s2539),false, mContext.getString(R.string.s1275), positiveButtonListener, mContext.getString(R.string.s319), negativeButtonListener);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected GeoPoint doInBackground(Void... params) {
			GeoPoint gp = null;
			LocationManager cLocMan = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
	    	// Uses cached fixes only, never requesting a fresh one; GPS is tried first and the
	    	// network provider only when GPS has none.
	    	Location cLoc = cLocMan.getLastKnownLocation(LocationManager.GPS_PROVIDER);	    		

	    	if (cLoc == null ) {
	    		cLoc = cLocMan.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	    	}
	    	if( cLoc != null)
	    	{
	    		// The int cast truncates toward zero, so 37.5000009 becomes 37500000 microdegrees.
	    		gp = new GeoPoint((int) (cLoc.getLatitude()*1000000),(int)(cLoc.getLongitude() * 1000000));	
	    	}
	    	
			// 위치를 얻지 못하면 기본 좌표를 사용
			if(gp==null)
			{
				// With no cached fix from either provider a fixed coordinate is returned, so the
				// callback always receives a non-null GeoPoint and cannot tell it from a real fix.
				gp =  new GeoPoint(35802345,139984215);
			}
	    	
			return gp;
		}
		@Override
		protected void onPostExecute(GeoPoint result) {
			super.onPostExecute(result);
			setPoint.setActionGeoPoint(result);
		}
		public void setAction(SetCurrentGeoPoint setPoint)
		{
			this.setPoint = setPoint;
		}
	}
	
}
