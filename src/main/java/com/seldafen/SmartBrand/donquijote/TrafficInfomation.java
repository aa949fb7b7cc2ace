package com.seldafen.SmartBrand.donquijote;

public class TrafficInfomation extends MenuActivity {
	private final String ClassName = "["+TrafficInfomation.class.getSimpleName()+"]";
	
	/**
	 * Ignores the given id and always uses traffinformation_main, whatever layout MenuActivity
	 * asks for.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.traffinformation_main);
	}

}
