/*
 * Shows a list of four fixed navigation rows followed by top-level cities fetched from the server,
 * and opens a different screen for the row the user selected. onCreate lays out the screen,
 * initValue maps the list view and progress dialog, and loadData starts an async request whose
 * JSON reply comes back through onResultListner, which builds mArr and the adapter. Selection
 * takes two steps: onClickHandler marks a row's radio button and stores its index in nPos, and
 * onItemClick navigates only when the tapped row equals nPos. mArr is shared by the adapter and
 * both handlers, so its row order decides what each position opens.
 */
package com.seldafen.SmartBrand.donquijote;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.seldafen.SmartBrand.donquijote.adapter.PassportCardAdatper;
import com.seldafen.SmartBrand.donquijote.adapter.item.CityCodeItem;
import com.seldafen.SmartBrand.donquijote.common.Itemable;
import com.seldafen.SmartBrand.donquijote.map.GoogleMap;
import com.seldafen.SmartBrand.donquijote.map.util.MapIntent;
import com.seldafen.SmartBrand.donquijote.map.util.MapPreference;
import com.seldafen.SmartBrand.donquijote.util.RunAsyncTask;
import com.seldafen.SmartBrand.donquijote.util.SetResult;
import com.seldafen.SmartBrand.donquijote.util.SmartSingleton;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
 * PassportCard 액티비티 클래스 Passportcard 페이지 진입시 호출
 *******************************************************************************/
public class PassportCard extends MenuActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SetResult {

	private final String ClassName = PassportCard.class.getSimpleName();
	private HashMap<String, String> map = null;
	private HashMap<String, String> map_AppInfo = null;
	private ProgressDialog			pd;
	private ListView				mListView;
	private ArrayList<Itemable> 	mArr;
	private PassportCardAdatper 	mAdatper;
	private RadioButton				mRb_CurrentLocation;
	private RadioButton				mRb_TravelMap;
	private RadioButton mRb_Category, mRb_List;
	private SmartSingleton			smartSingleton;

	private static final int RES_ID_ROW_LAYOUT = R.layout.passportcardnew_addview;

	private final int INDEX_LOCALSEARCH 	= 0;
	private final int INDEX_LIST 		= 1;
	private final int INDEX_CURRENTLOCATION = 2;
	private final int INDEX_TRAVELMAP		 = 3;
	private int mode = INDEX_LOCALSEARCH;
	/**
	 * Index of the row whose radio button is checked; it starts at 0 to match the first fixed row,
	 * which onResultListner creates already checked.
	 */
	private int nPos=0;
	private boolean isRadioBtnCheck=false;

	/**
	 * super:onCreate 부모 생성자 호출
	 * setContentView(int resId) 액티비티 화면 설정
	 * 액티비티 주요 변수 초기화 호출
	 * 서버 데이터 호출 
	 * @return void 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes through MenuActivity's override, which also binds the logo views and closes the
		// activity if the top logo asset cannot be read.
		setContentView(R.layout.passportcardnew);

		// initValue must run before loadData because the request uses pd and the reply is put into
		// mListView.
		initValue();
		loadData();

	}

	/**
	 * 필요한 객체 초기화 및 View 맵핑 
	 * @return void 
	 */
	private void initValue() {
		smartSingleton = SmartSingleton.getInstance();
		pd = new ProgressDialog(this);
		mListView = (ListView) findViewById(R.id.passportcardnew_listView);
		mListView.setOnItemClickListener(this);
		mListView.setDivider(null);

	}

	/**
	 * 서버 데이터를 불러오는 작업 부분 
	 * @return void 
	 */
	public void loadData(){

		map = new HashMap<String, String>();
		// The preference map replaces the empty map from the line above; its "url" entry supplies
		// the path part of the request URL.
		map = MapPreference.getPreference(PassportCard.this, "essence");
		map_AppInfo = new HashMap<String, String>();
		map_AppInfo = MapPreference.getPreference(PassportCard.this, "appinfo");

		map_AppInfo.get("lat");
		// The request URL is the city-code base URL plus the stored path, the current language,
		// and a relation target with an empty target number.
		String params_lang = "&lang=" + smartSingleton.getLanguage(PassportCard.this);

		StringBuffer url = new StringBuffer();
		url.append(smartSingleton.strAppCityCodeUrl + map.get("url") +  params_lang);		
		url.append("&target=relation&target_no=");

		// The task is given the ProgressDialog, and its result is delivered to onResultListner
		// through the listener registered on the next line.
		RunAsyncTask ras = new RunAsyncTask(url.toString(), PassportCard.this, pd, false, null);
		ras.setOnResultListener(this);
		ras.execute();
	}
	
	/**
	 * 데이터 수신시 처리 로직 부분 
	 * JSON parsing 처리 
	 * List view 에 들어갈 도시 데이터 삽입 부분 
	 * @return void 
	 */
	@Override
	public void onResultListner(String result) {

		
		try 
		{
			// The four fixed rows are added first so they always occupy positions 0 to 3, which
			// onItemClick maps to its fixed destinations; the first row starts checked to agree
			// with nPos being 0.
			mArr = new ArrayList<Itemable>();
			String name = (String) getText(R.string.s3028);
	
			CityCodeItem local = new CityCodeItem("1", "", "", (String)getText(R.string.s3028), "", "", "",  "", true);
			mArr.add(local);
			
			// 현재 리스트 
			CityCodeItem curlocation = new CityCodeItem("1", "", "", (String)getText(R.string.s814), "", "", "", "", false);
			mArr.add(curlocation);
			
			CityCodeItem travelMap = new CityCodeItem("1", "", "", (String)getText(R.string.s3140), "", "", "", "", false);
			mArr.add(travelMap);
			
			CityCodeItem category = new CityCodeItem("1", "", "", (String)getText(R.string.s3141), "", "", "",  "", false);
			mArr.add(category);
			JSONArray obj = new JSONArray(result);

			for (int i = 0; i < obj.length(); i++)
			{
				JSONObject jsonObject = obj.getJSONObject(i);
				String no = jsonObject.optString("no");
				name = jsonObject.optString("name");
				String total = jsonObject.optString("total");
				String parent_no = jsonObject.optString("parent_no");
				String level = jsonObject.optString("level");
				String lat = jsonObject.optString("lat");
				String lng = jsonObject.optString("lng");
				String zoom = jsonObject.optString("zoom");

				// Only level-1 entries become rows, and the entry numbered 2412 is left out; every
				// field is read with optString, so a missing key yields an empty string rather
				// than an exception.
				if( level.equals("1") && !no.equals("2412")){
					CityCodeItem row = new CityCodeItem(level, parent_no, no, name,
							total, lat, lng, zoom, false);
					mArr.add(row);
					
				}				
			}
			
			mAdatper = new PassportCardAdatper(PassportCard.this, mArr,
					RES_ID_ROW_LAYOUT);
			mListView.setAdapter(mAdatper);

		} catch (JSONException e) {
			// On malformed JSON the trace is printed and the rows built so far are still shown.
			e.printStackTrace();
			mAdatper = new PassportCardAdatper(PassportCard.this, mArr,
					RES_ID_ROW_LAYOUT);
			mListView.setAdapter(mAdatper);
		}
	}

	/**
	 * listview item 클릭시 호출 함수 
	 * 클릭한 Item의 포지션을 이용하여 Intent를 이용하여 각각의 화면으로 이동 
	 * 다양한 변수를 Extra에 추가하여 새로 생성되는 화면에 전달 
	 * @return void 
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// A tap does nothing unless it lands on the row already selected by its radio button; for
		// example, after checking row 5, tapping row 2 is ignored while tapping row 5 opens that
		// city.
		if(nPos == position)
		{
			if(nPos == 0)//Local search
			{
				Intent intent = new Intent(this, PassportcardLocal.class);
				intent.putExtra("CALLER", SmartSingleton.INDEX_CALLER_BEACHPALCE);
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out); 
			}
			else if(nPos == 1)//View List
			{
				Intent intent = new Intent(this, BeachPlaceList.class);
				intent.putExtra("CALLER", SmartSingleton.INDEX_CALLER_BEACHPALCE);
				// The city code uses the same parent:no form that the city branch builds below.
				intent.putExtra("CITY_CODE", "3864:2412");
				intent.putExtra("LIST_TYPE", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);	
			}
			else if(nPos == 2)//Map via current location 
			{
				MapIntent mapIntent = new MapIntent();
				mapIntent.setGoToMyLoc(true);
				mapIntent.setnCaller(SmartSingleton.INDEX_CALLER_BEACHPALCE);
				startActivity(mapIntent.MapIntent(this));
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
			else if(nPos == 3)//Travel map
			{
				Intent intent = new Intent(this, GoogleMap.class);
				intent.putExtra("CALLER", SmartSingleton.INDEX_CALLER_BEACHPALCE);
				startActivity(intent);	
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out); 
			}
			else
			{
				// Positions 4 and above are server city rows; city_code joins parent_no and no
				// with a colon, so parent 10 and no 25 give "10:25", and the row's coordinates and
				// zoom are passed along with it.
				Intent intent = new Intent(this, PassportCardList.class);
				intent.putExtra("city_code", ((CityCodeItem) mArr.get(position)).getParent_no()+":"+((CityCodeItem) mArr.get(position)).getNo());
				intent.putExtra("lat", ((CityCodeItem) mArr.get(position)).getLat());
				intent.putExtra("lng", ((CityCodeItem) mArr.get(position)).getLng());
				intent.putExtra("zoom", ((CityCodeItem) mArr.get(position)).getZoom());
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out); 
			}	
		}
	}

	public void onClickHandler(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.passportcard_radiobtn:
			// The radio button's tag holds its row index, so the loop checks exactly that row and
			// unchecks the rest; a tag outside the list leaves every row unchecked and nPos
			// unchanged.
			int value = (Integer) v.getTag();
			for( int i=0; i<mArr.size(); i++ )
			{
				if( i==value )
				{
					((CityCodeItem)mArr.get(i)).setCheck(true);
					nPos = i;
					isRadioBtnCheck = true;
				}
				else
				{
					((CityCodeItem)mArr.get(i)).setCheck(false);
					isRadioBtnCheck = false;
				}
			}
			// The adapter is redrawn so the radio buttons reflect the new check flags; this needs
			// mArr and mAdatper, which exist only after onResultListner has run.
			mAdatper.notifyDataSetChanged();
			break;
		default:
			break;
		}	
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		default:
			break;
		}
	}
	
}
