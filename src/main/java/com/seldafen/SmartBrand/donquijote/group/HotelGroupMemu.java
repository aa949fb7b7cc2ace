/*
 * Menu screen with two buttons: one opens HotelGroupList, the other opens
 * HotelGroupReservationList. initValue runs from onCreate after the layout is set, looks up both
 * buttons and makes this activity their click listener.
 */
package com.seldafen.SmartBrand.donquijote.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.seldafen.SmartBrand.donquijote.MenuActivity;
import com.seldafen.SmartBrand.donquijote.R;

public class HotelGroupMemu extends MenuActivity implements View.OnClickListener{
	private final String ClassName = HotelGroupMemu.class.getSimpleName();
	private Button mBtn_Hotel;
	private Button mBtn_HOtelReservation;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotelgroupmenu_main);
		

		initValue();
	}

	

	
	/**
	 * Must run after setContentView, since findViewById searches the layout set there.
	 */
	private void initValue() {


		mBtn_Hotel = (Button)findViewById(R.id.hotelgroupmenu_main_hotel_btn);
		mBtn_HOtelReservation = (Button)findViewById(R.id.hotelgroupmenu_main_hotelreservation_btn);
		

		mBtn_Hotel.setOnClickListener(this);
		mBtn_HOtelReservation.setOnClickListener(this);
		
		
	}
	@Override
	public void onClick(View v) {
		// Each button starts its screen with a plain Intent and no extras; other view ids are
		// ignored.
		switch (v.getId()) {
		case R.id.hotelgroupmenu_main_hotel_btn:

			Intent intent = new Intent(HotelGroupMemu.this, HotelGroupList.class);
			startActivity(intent);
			
			break;
		case R.id.hotelgroupmenu_main_hotelreservation_btn:
			
			Intent intent2 = new Intent(HotelGroupMemu.this, HotelGroupReservationList.class );
			startActivity(intent2);
			break;
		default:
			break;
		}
		
		
	}
	

}
