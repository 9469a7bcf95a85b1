/*
 * LoadingView calls onRetry at most once for each retryable failure it shows.
 */
package com.syrolia.o2o.view;

/**
 * Told when the user taps a failed LoadingView to load again.
 */
public interface OnAgainListener {
    void onRetry();
}
