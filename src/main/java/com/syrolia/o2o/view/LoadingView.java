/*
 * Builds its own status panel by stacking a spinner over a centred text in the constructor. Every
 * state except success goes through show(), which makes the panel visible, switches the spinner
 * and records whether a tap may retry. onLoadSuccess only hides the panel, so the next
 * startLoading brings it back. Taps anywhere on the panel reach onClick, which calls the
 * OnAgainListener at most once per retryable failure.
 */
package com.syrolia.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrolia.o2o.shop.R;

/**
 * Covers a screen part while its data loads: a spinner, a failure text that retries on a tap, an
 * empty text, or nothing once loaded (GONE).
 */
public class LoadingView extends LinearLayout implements View.OnClickListener {

    private final ProgressBar progress;
    private final TextView message;
    private OnAgainListener againListener;
    /**
     * Set only by show(); it is true just for a failure shown with retry allowed, and the first
     * retry tap clears it.
     */
    private boolean retryable;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The panel itself is the click target, so a tap on the spinner, the text or the space
        // around them counts.
        setOnClickListener(this);
    }

    public void setOnAgainListener(OnAgainListener listener) {
        againListener = listener;
    }

    public void startLoading() {
        show(true, getContext().getString(R.string.loading_view_loading), false);
    }

    public void onLoadSuccess() {
        setVisibility(GONE);
    }

    public void onLoadFail() {
        showFailMessage(getContext().getString(R.string.loading_view_failed), true);
    }

    /**
     * Failed state with the given text; a tap calls the OnAgainListener only when retryable.
     */
    public void showFailMessage(String msg, boolean retryable) {
        show(false, msg, retryable);
    }

    public void onDataEmpty() {
        onDataEmpty(getContext().getString(R.string.loading_view_empty));
    }

    public void onDataEmpty(String msg) {
        show(false, msg, false);
    }

    private void show(boolean loading, String text, boolean retry) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setText(text);
        retryable = retry;
    }

    @Override
    public void onClick(View v) {
        if (retryable && againListener != null) {
            // Cleared before the callback so a quick double tap starts one reload, not two; only
            // another retryable failure sets it again.
            retryable = false;
            againListener.onRetry();
        }
    }
}
