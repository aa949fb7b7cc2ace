/*
 * Shows a summary of a route between two positions saved in MapPreference, for the travel mode
 * passed in the launching Intent. onCreate fills the from and to labels, builds a directions
 * request from the saved coordinates and, when the network is up, runs RunAsyncTask. That task
 * hands the response text to onResultListner, which fills in duration, distance, estimated fare,
 * addresses and one row per route step. Bad extras, a bad response or a non-OK status all show
 * dialog 0, whose button closes the screen. The buttons open the detailed route or the map screen
 * and pass the mode along.
 */
package com.seldafen.SmartBrand.donquijote.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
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
import com.seldafen.SmartBrand.donquijote.util.helper.NetworkHelper;
import com.seldafen.SmartBrand.donquijote.widget.CToast;
import com.seldafen.SmartBrand.donquijote.widget.CWidgetUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteInfo extends MenuActivity implements View.OnClickListener,
		SetResult {
	private final String ClassName = RouteInfo.class.getSimpleName();
	/**
	 * Set once in initView and never refreshed, so a connection that changes later does not affect
	 * this screen.
	 */
	private boolean resultNetworkStatus = false;
	private Button mBtn_Taxt_Reservation;
	private Button mBtn_DetailRoute;
	private Button mBtn_Routmap;
	private TextView mTv_From;
	private TextView mTv_To;
	private TextView mTv_By;
	private ImageView mImg_Transfortation;
	/**
	 * Passed to RunAsyncTask, which receives it along with the request.
	 */
	private ProgressDialog mPd;
	/**
	 * Only the value "driving" is tested for; any other string takes the non-driving branch here
	 * and in onClick.
	 */
	private String mStrMode;
	/**
	 * Maps keyed by RoutePreferenceKey names (name, Xpoint, Ypoint), loaded from the start and end
	 * preference groups.
	 */
	private Map<String, String> mStartPosMap;
	private Map<String, String> mEndPosMap;
	private SmartSingleton smartsingleton = SmartSingleton.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routeinfo_main);
		// initView must run first, because setDefaults writes into the views that initView looks
		// up.
		initView();
		setDefaults();
	}

	private void initView() {
		resultNetworkStatus = NetworkHelper.isNetworkState(this);
		mBtn_Taxt_Reservation = (Button) findViewById(R.id.btn_routeinfo_taxt_reservation);
		mBtn_Taxt_Reservation.setOnClickListener(this);
		mBtn_DetailRoute = (Button) findViewById(R.id.btn_routeinfo_detailroute);
		mBtn_DetailRoute.setOnClickListener(this);
		mBtn_Routmap = (Button) findViewById(R.id.btn_routeinfo_routemap);
		mBtn_Routmap.setOnClickListener(this);
		mTv_From = (TextView) findViewById(R.id.tv_routeinfo_from);
		mTv_To = (TextView) findViewById(R.id.tv_routeinfo_to);
		mTv_By = (TextView) findViewById(R.id.tv_routeinfo_transfortation);
		mImg_Transfortation = (ImageView) findViewById(R.id.routeinfo_transfortation_iv);
	}

	private void setDefaults() {
		mPd = new ProgressDialog(this);
		ImageView im = (ImageView) findViewById(R.id.iv_bottom_logo);
		im.setVisibility(View.GONE);

		// With no extras, nothing is loaded and no request is sent, so the labels keep their
		// layout values.
		Bundle extras = getIntent().getExtras();
		MapPreference mp = new MapPreference();
		try {
			if (extras != null) {
				mStrMode = extras.getString("mode");
				mStartPosMap = mp.getPreference(this,
						RoutePreferenceKey.StartGroupNm.toString());
				mTv_From.setText(mStartPosMap.get(RoutePreferenceKey.name
						.toString()));
				mEndPosMap = mp.getPreference(this,
						RoutePreferenceKey.EndGroupNm.toString());
				mTv_To.setText(mEndPosMap.get(RoutePreferenceKey.name
						.toString()));
				// A missing mode extra makes this call throw NullPointerException, which the catch
				// below turns into dialog 0.
				if (mStrMode.equals("driving")) {
					mTv_By.setText(getText(R.string.s1045));
					mImg_Transfortation
							.setBackgroundResource(R.drawable.direction_taxi_ico);
				} else {
					mTv_By.setText(getText(R.string.s1044));
					mImg_Transfortation
							.setBackgroundResource(R.drawable.direction_working_ico);
				}

				// Each coordinate goes through Double.parseDouble, so text that is not a number
				// throws NumberFormatException and a missing key throws NullPointerException; both
				// end in dialog 0. Xpoint is written before Ypoint in each pair, giving for
				// example origin=37.5,127.0&destination=37.6,127.1.
				String url = smartsingleton.strGoogleRoute
						+ "origin="
						+ Double.parseDouble(mStartPosMap
								.get(RoutePreferenceKey.Xpoint.toString()))
						+ ","
						+ Double.parseDouble(mStartPosMap
								.get(RoutePreferenceKey.Ypoint.toString()))
						+ "&destination="
						+ Double.parseDouble(mEndPosMap
								.get(RoutePreferenceKey.Xpoint.toString()))
						+ ","
						+ Double.parseDouble(mEndPosMap
								.get(RoutePreferenceKey.Ypoint.toString()))
						+ "&sensor=true&language=ko&mode=" + mStrMode;
				if (resultNetworkStatus) {
					RunAsyncTask ras = new RunAsyncTask(url, this, mPd, false,
							null);
					// The response is delivered back to onResultListner on this activity.
					ras.setOnResultListener(this);
					ras.execute();
				} else {
					// Its only button finishes the activity, so the screen never stays open
					// without data.
					setDialog(getString(R.string.s2218));
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			showDialog(0);
		} catch (NullPointerException e) {
			e.printStackTrace();
			showDialog(0);
		}
	}

	public void setDialog(String nMsg) {
		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The activity is finished before the dialog is cancelled; both happen in the same
				// click.
				finish();
				dialog.cancel();
			}
		};
		String message = nMsg;
		int nIcon = android.R.drawable.ic_dialog_alert;
		CWidgetUtil.showDialogMessage(this, nIcon, null, message,
				false, getString(R.string.s2861),
				positiveButtonListener, null, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_routeinfo_taxt_reservation: {
			// This button only shows a toast; it opens no screen.
			CToast.show(this, getString(R.string.s725));
			break;
		}
		case R.id.btn_routeinfo_detailroute: {
			Intent intent = new Intent(this, DetailRoutesActivity.class);
			intent.putExtra("mode", mStrMode);
			startActivity(intent);
			break;
		}
		case R.id.btn_routeinfo_routemap: {
			Intent go = new Intent(this, PointMeThere.class);
			// PointMeThere gets the mode as a boolean (true only for driving), while
			// DetailRoutesActivity gets the original string.
			if (mStrMode.equals("driving")) {
				go.putExtra("mode", true);
			} else {
				go.putExtra("mode", false);
			}
			startActivity(go);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onResultListner(String result) {
		// A null result is ignored, so the screen keeps only what setDefaults filled in.
		if (result != null) {
			JSONObject jOtop = null;
			try {
				jOtop = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				showDialog(0);
				return;
			}
			String status = jOtop.optString("status");
			// Any status other than "OK", including a missing one (optString then gives an empty
			// string), shows dialog 0.
			if (status.equals("OK")) {
				JSONArray jAtop = jOtop.optJSONArray("routes");
				// Only the first route and the first leg of that route are read; the legs give the
				// totals and the step list.
				JSONObject jOroute = jAtop.optJSONObject(0);
				String summary = jOroute.optString("summary");
				JSONArray jAlegs = jOroute.optJSONArray("legs");
				JSONObject jOlegs = jAlegs.optJSONObject(0);
				JSONArray jAsteps = jOlegs.optJSONArray("steps");
				JSONObject jOduration = jOlegs.optJSONObject("duration");
				String duration = jOduration.optString("value");
				JSONObject jOdistance = jOlegs.optJSONObject("distance");
				String distance = jOdistance.optString("value");

				// When the summary splits on "/" into more than 14 pieces, only the fifteenth
				// piece is kept; otherwise the full text stays.
				if (summary.contains("/")) {
					String[] ret = summary.split("/");
					if (ret.length > 14)
						summary = ret[14];
				}

				TextView route_min = (TextView) findViewById(R.id.tv_routeinfo_min);
				TextView route_hour = (TextView) findViewById(R.id.tv_routeinfo_hour);
				// Duration arrives in seconds and is shown as whole minutes. For example, 4500 s
				// gives 75 min, shown as 1 and 15. The value 60 itself takes the hour branch and
				// shows 1 and 0.
				int cal = Integer.parseInt(duration) / 60;
				// Below one hour, the hour group and the colon are hidden and only minutes show.
				if (cal < 60) {
					route_min.setText(cal + "");
					LinearLayout ll = (LinearLayout) findViewById(R.id.ll_routeinfo_hour);
					ll.setVisibility(View.GONE);
					TextView tv = (TextView) findViewById(R.id.tv_routeinfo_collon);
					tv.setVisibility(View.GONE);
				} else {
					route_hour.setText(returnCal(cal, true));
					route_min.setText(returnCal(cal, false));
				}

				TextView tv = (TextView) findViewById(R.id.tv_routeinfo_dist);
				// Distance arrives in metres and is shown in km to one decimal: 3456 gives 3.456,
				// shown as 3.5.
				Double cal1 = Double.parseDouble(distance) / 1000;
				String strNumber = String.format("%.1f", cal1);
				tv.setText(strNumber);

				// Estimated taxi fare: 250 per km, at least 500
				TextView taxiPrice = (TextView) findViewById(R.id.tv_routeinfo_taxi_fee);
				// The unrounded km value is used, so 3456 m gives 864, while 1500 m gives 375 and
				// is raised to 500.
				int price = (int) ((cal1 * 250));
				price = price < 500 ? 500 : price;
				taxiPrice.setText("￥ " + String.format("%,d", price));

				TextView startTv = (TextView) findViewById(R.id.tv_routeinfo_start);
				String startAddress = jOlegs.optString("start_address");
				startTv.setText(startAddress);
				TextView endTv = (TextView) findViewById(R.id.tv_routeinfo_arrrival);
				String endAddress = jOlegs.optString("end_address");
				endTv.setText(endAddress);
				LinearLayout routeLinear = (LinearLayout) findViewById(R.id.ll_routeinfo_route);
				// cnt always equals i, so the steps are numbered from 1 in response order.
				int cnt = 0;
				for (int i = 0; i < jAsteps.length(); i++) {
					View routeItem = getLayoutInflater().inflate(
							R.layout.routeinfo_item, null);
					JSONObject jOstep = jAsteps.optJSONObject(i);
					String name = jOstep.optString("html_instructions");
					jOduration = jOstep.optJSONObject("duration");
					duration = jOduration.optString("text");
					jOdistance = jOstep.optJSONObject("distance");
					distance = jOdistance.optString("text");

					// Looks for the last bold section of the instruction; body is the text inside
					// it, and the same split rule as for the summary is applied before the parts
					// are joined again.
					int start = name.lastIndexOf("<b>") + 3;
					int end = name.lastIndexOf("</b>");

					if (start != -1 && end != -1) {
						String head = name.substring(0, start);
						String body = name.substring(start, end);
						String tail = name.substring(end, name.length());
						if (body.contains("/")) {
							String[] ret = body.split("/");
							if (ret.length > 14)
								body = ret[14];
						}
						name = head + body + tail;
					}
					TextView routeTv = (TextView) routeItem
							.findViewById(R.id.tv_routeinfoitem_route);
					// Html.fromHtml renders the remaining tags, so bold names show as styled text
					// after the number prefix.
					routeTv.setText(Html.fromHtml(cnt + 1 + ". "+name));
					routeTv.setTextSize(13);
					TextView dist = (TextView) routeItem
							.findViewById(R.id.tv_routeinfoitem_dist);
					dist.setText(distance);
					TextView durat = (TextView) routeItem
							.findViewById(R.id.tv_routeinfoitem_duration);
					durat.setText(duration);
					ImageView turnIv = (ImageView) routeItem
							.findViewById(R.id.iv_routeinfoitem_turn);
					// The turn icon is set only when the instruction contains two of the listed
					// resource strings; otherwise the row keeps its layout image.
					if (name.contains(getString(R.string.s2554))
							&& name.contains(getString(R.string.s2555)))
						turnIv.setImageResource(R.drawable.turn_left);
					else if (name.contains(getString(R.string.s2554))
							&& name.contains(getString(R.string.s2556)))
						turnIv.setImageResource(R.drawable.turn_right);
					routeLinear.addView(routeItem);
					cnt++;
				}
			} else {
				showDialog(0);
			}
		}
	}

	/**
	 * Splits a minute count into hours or leftover minutes: 75 gives "1" for true and "15" for
	 * false.
	 */
	public String returnCal(int time, boolean hourOrminute) {
		String t;
		if (hourOrminute) {
			t = Integer.toString(time / 60);
		} else {
			t = Integer.toString(time % 60);
		}
		return t;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 is built here; builder.show displays it at once, and its button dismisses it
		// and finishes the activity.
		switch (id) {
		case 0:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.s2515));
			builder.setMessage(getString(R.string.s867));
			builder.setPositiveButton(getString(R.string.s1275),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.show();
			break;
		}
		return super.onCreateDialog(id);
	}
}
