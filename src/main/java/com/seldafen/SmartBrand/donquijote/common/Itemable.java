/*
 * Empty marker type for the items that parsers emit and loading lists show.
 */
package com.seldafen.SmartBrand.donquijote.common;

public interface Itemable {
	
}
