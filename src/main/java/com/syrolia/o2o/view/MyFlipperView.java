/*
 * Sets the fade animations once in the constructor. showChild can skip the fade for a single
 * switch by clearing both animations around setDisplayedChild and restoring them afterwards. The
 * meaning of each index depends only on the layout's child order.
 */
package com.syrolia.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

/**
 * Flips between the children its layout gives: 0 loading, 1 empty, 2 failed (its retry
 * target), 3 content.
 */
public class MyFlipperView extends ViewFlipper {

    public MyFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * The failed child: a click on it should load again.
     */
    public View getRetryBtn() {
        return getChildAt(2);
    }

    /**
     * Shows the child at index, fading when animate is true.
     */
    public void showChild(int index, boolean animate) {
        // Showing the current child again does nothing, so repeated status updates don't restart
        // the fade.
        if (index == getDisplayedChild()) {
            return;
        }
        Animation in = getInAnimation(), out = getOutAnimation();
        if (!animate) {
            setInAnimation(null);
            setOutAnimation(null);
        }
        setDisplayedChild(index);
        setInAnimation(in);
        setOutAnimation(out);
    }
}
