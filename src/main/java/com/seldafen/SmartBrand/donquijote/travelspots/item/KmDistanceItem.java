package com.seldafen.SmartBrand.donquijote.travelspots.item;

import com.seldafen.SmartBrand.donquijote.common.Itemable;

/**
 * One distance choice of the travel spot filter ("500m", "1km", ...).
 */
public class KmDistanceItem implements Itemable {

	private String distance;
	private boolean check;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
