/*
 * Shows a fixed traffic-information layout on top of MenuActivity. setContentView is overridden so
 * that any layout id passed in is replaced by that same layout.
 */
package com.seldafen.SmartBrand.donquijote;

import android.os.Bundle;

public class TrafficInfomation extends MenuActivity {
	private final String ClassName = "["+TrafficInfomation.class.getSimpleName()+"]";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffinformation_main);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.traffinformation_main);
	}

}
