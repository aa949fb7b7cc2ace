/*
 * Shows step-by-step details for a route between two saved positions. setDefaults reads the stored
 * start and end coordinates and builds a directions request URL, using the "mode" extra as the
 * travel mode. It then runs the request through RunAsyncTask, with this activity registered as the
 * result listener. onResultListner parses the response and fills the start and arrival address
 * labels. It also adds one inflated row per step of the first route's first leg.
 */
package com.seldafen.SmartBrand.donquijote.map;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.map.util.RoutePreferenceKey;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailRoutesActivity extends MenuActivity implements SetResult{
	final private String ClassName=DetailRoutesActivity.class.getSimpleName();
	private SmartSingleton smartsingleton=SmartSingleton.getInstance();
	/**
	 * Holds the saved start position; its Xpoint and Ypoint entries are coordinate strings parsed
	 * as doubles.
	 */
	private Map<String, String> startPosMap;
	private Map<String, String> endPosMap;
	private ProgressDialog mPd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.detailroute_activity);		
		setDefaults();		
	}
	private void setDefaults(){
		// The dialog is handed to RunAsyncTask along with the URL.
		mPd=new ProgressDialog(this);
		ImageView ivTmp=(ImageView)findViewById(R.id.iv_bottom_logo);
		ivTmp.setVisibility(View.GONE);
		
		Bundle mBundle=getIntent().getExtras();		
		MapPreference mapPreference=new MapPreference();
		// A request is only sent when the intent carries extras, because the "mode" extra is
		// appended to the URL.
		if(mBundle!=null){
			try{
				startPosMap=mapPreference.getPreference(this, RoutePreferenceKey.StartGroupNm.toString());
				endPosMap=mapPreference.getPreference(this, RoutePreferenceKey.EndGroupNm.toString());			
				// Each coordinate goes through Double.parseDouble, so a missing or non-numeric
				// value throws before the task starts and no request is made.
				String urlStr=smartsingleton.strGoogleRoute+"origin="+Double.parseDouble(startPosMap.get(RoutePreferenceKey.Xpoint.toString()))+"," +
						Double.parseDouble(startPosMap.get(RoutePreferenceKey.Ypoint.toString()))+
						"&destination="+Double.parseDouble(endPosMap.get(RoutePreferenceKey.Xpoint.toString()))+","+Double.parseDouble(endPosMap.get(RoutePreferenceKey.Ypoint.toString()))+		
						"&sensor=true&language=ko&mode="+mBundle.getString("mode");
				RunAsyncTask ras=new RunAsyncTask(urlStr,this,mPd,false,null);
				// Registering here makes the task deliver the response body to onResultListner.
				ras.setOnResultListener(this);
				ras.execute();
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			
		}
	}
	@Override
	public void onResultListner(String result) {
		// A null result leaves the screen untouched.
		if(result!=null){
			try {
				JSONObject jOtop=new JSONObject(result);
				String status=jOtop.optString("status");
				// Only an "OK" status fills the views; "ZERO_RESULTS" shows dialog 0, and any
				// other status changes nothing.
				if(status.equals("OK")){
					JSONArray jAtop=jOtop.optJSONArray("routes");
					// Only the first route and its first leg are displayed.
					JSONObject jOroute=jAtop.optJSONObject(0);
					jOroute.optString("summary");
					JSONArray jAlegs=jOroute.optJSONArray("legs");
					JSONObject jOlegs=jAlegs.optJSONObject(0);
					JSONArray jAsteps=jOlegs.optJSONArray("steps");
					
					TextView tvTmp=(TextView)findViewById(R.id.tv_routeinfo_start);
					String start_address=jOlegs.optString("start_address");
					tvTmp.setText(start_address);					
					tvTmp=(TextView)findViewById(R.id.tv_routeinfo_arrrival);
					String end_address=jOlegs.optString("end_address");
					tvTmp.setText(end_address);
					LinearLayout llTmp;
					llTmp=(LinearLayout)findViewById(R.id.ll_routeinfo_route);
					// cnt counts the rows added so far and supplies each step's 1-based number in
					// its label.
					for(int i=0,cnt=0;i<jAsteps.length();i++){
						View v=getLayoutInflater().inflate(R.layout.routeinfo_item, null);
						JSONObject jOstep=jAsteps.optJSONObject(i);
						String name=jOstep.optString("html_instructions");					
						JSONObject jOduration=jOstep.optJSONObject("duration");
						String duration=jOduration.optString("text");
						JSONObject jOdistance=jOstep.optJSONObject("distance");
						String distance=jOdistance.optString("text");					
						// Shorten the last bold part to its 15th '/'-separated segment when it has that many
						int start=name.lastIndexOf("<b>")+"<b>".length();
						int end = name.lastIndexOf("</b>");
						if(start!=-1&&end!=-1){
							// front ends with "<b>" and back begins with "</b>", so the bold tags
							// survive around the replaced text.
							String front=name.substring(0,start);
							String temp=name.substring(start,end);
							String back=name.substring(end,name.length());
							if(temp.contains("/")){
								String[] ret=temp.split("/");
								if(ret.length>14){
									temp=ret[14];
								}
							}
							name=front+temp+back;						
						}
						
						TextView tvTmp2=(TextView)v.findViewById(R.id.tv_routeinfoitem_route);
						// Html.fromHtml renders the remaining markup in the instruction text.
						tvTmp2.setText(Html.fromHtml((cnt+1)+". "+name));
						
						tvTmp2.setTextSize(13);						
						tvTmp2=(TextView)v.findViewById(R.id.tv_routeinfoitem_dist);
						tvTmp2.setText(distance);				
						tvTmp2=(TextView)v.findViewById(R.id.tv_routeinfoitem_duration);
						tvTmp2.setText(duration);					
						ImageView ivDir=(ImageView)v.findViewById(R.id.iv_routeinfoitem_turn);
						// The turn arrow is chosen by which resource strings the instruction
						// contains; otherwise the image keeps its layout default.
						if(name.contains(getString(R.string.s2554))&& name.contains(getString(R.string.s2555))){
							ivDir.setImageResource(R.drawable.turn_left);
						}else if(name.contains(getString(R.string.s2554))&& name.contains(getString(R.string.s2556))){
							ivDir.setImageResource(R.drawable.turn_right);
						}
						llTmp.addView(v);
						cnt++;
					}	
					
				}else if(status.equals("ZERO_RESULTS")){
					showDialog(0);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Splits a count into whole sixties or the remainder, returned as text; for example, 135 gives
	 * "2" with bHour true and "15" with bHour false.
	 */
	public String returnCal(int time,boolean bHour){
		String strTime="";
		if(bHour){
			strTime=Integer.toString(time/60);
		}else{
			strTime=Integer.toString(time%60);
		}
		return strTime;
	}
}
