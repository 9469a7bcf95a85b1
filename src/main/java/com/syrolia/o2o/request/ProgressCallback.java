package com.syrolia.o2o.request;

/**
 * Result of a request: onComplete on success, onProgress with the failure code on failure. It may
 * be absent, so callers check for null before using it.
 */
public interface ProgressCallback {
	void onProgress(int progress);

	void onComplete();
}
