/*
 * A WebView subclass that adds only the two-argument constructor used by layout inflation.
 */
package com.syrolia.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The article WebView of the detail screens.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
