package com.seldafen.SmartBrand.donquijote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The language screen's cover flow: a Gallery of the event images that CoverFlowAdapter gives.
 */
public class CoverFlow extends Gallery {

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
