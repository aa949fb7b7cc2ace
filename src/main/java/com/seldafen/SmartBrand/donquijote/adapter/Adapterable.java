package com.seldafen.SmartBrand.donquijote.adapter;

/**
 * Adapter list item interface.
 */

public interface Adapterable {

}
