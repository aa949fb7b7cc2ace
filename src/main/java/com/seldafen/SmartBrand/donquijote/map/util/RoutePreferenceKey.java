/*
 * Enum of bare constants with no fields or methods; only their names and ordinals tell them apart.
 */
package com.seldafen.SmartBrand.donquijote.map.util;

public enum RoutePreferenceKey {
	StartGroupNm,
	EndGroupNm,
	SearchGroupNm,
	Xpoint,
	Ypoint,
	name,
	owno,
	ownm,
}
