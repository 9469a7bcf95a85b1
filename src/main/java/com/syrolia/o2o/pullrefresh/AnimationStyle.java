/*
 * Loading-layout styles. ROTATE is the only constant and builds a RotateLoadingLayout for the
 * given mode, scroll direction and styled attributes. createLoadingLayout is package-private, so
 * only classes in the pull-refresh package can call it.
 */
package com.syrolia.o2o.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * How the loading layouts animate; picks the LoadingLayout class.
 */
public enum AnimationStyle {
    /** An image that turns with the pull and spins while refreshing. */
    ROTATE;

    LoadingLayout createLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
        return new RotateLoadingLayout(context, mode, scrollDirection, attrs);
    }
}
