/*
 * Applies one deferred view change when an animation ends: showing or hiding the child, or adding
 * it to or removing it from the parent. The caller picks the change with a mode constant and
 * registers this as the animation's listener. Animation start and repeat do nothing.
 */
package com.seldafen.SmartBrand.donquijote.map.util;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.google.android.maps.MapView;

public class CustomAnimationListener implements Animation.AnimationListener {

    /**
     * These codes are compared only in onAnimationEnd, so any other int passed as mode makes the
     * listener do nothing.
     */
    public static final int VISIBLE = 1;
    public static final int GONE = 5;
    public static final int INVISIBLE = 10;
    public static final int ADDVIEW = 20;
    public static final int REMOVEVIEW = 30;

    private View child;
    private View parent;

    private int mode;
    /**
     * Chooses the cast applied to parent. True requires a MapView and false a LinearLayout; any
     * other parent throws ClassCastException when the animation ends.
     */
    private boolean isMapView = false;

    public CustomAnimationListener(View parent, View child, int mode, boolean isMapview) {
        this.parent = parent;
        this.child = child;
        this.mode = mode;
        this.isMapView = isMapview;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The visibility modes change only child, and parent is read only by ADDVIEW and
        // REMOVEVIEW.
        switch (mode) {
            case VISIBLE:
                child.setVisibility(View.VISIBLE);
                break;
            case GONE:
                child.setVisibility(View.GONE);
                break;
            case INVISIBLE:
                child.setVisibility(View.INVISIBLE);
                break;
            case ADDVIEW:
                if (isMapView)
                    ((MapView) parent).addView(child);
                else
                    ((LinearLayout) parent).addView(child);
                break;
            case REMOVEVIEW:
                if (isMapView)
                    ((MapView) parent).removeView(child);
                else
                    ((LinearLayout) parent).removeView(child);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
