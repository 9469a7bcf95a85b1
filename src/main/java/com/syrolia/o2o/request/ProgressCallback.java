package com.syrolia.o2o.request;

/**
 * Receives download percent and a completion signal. It may be absent, so callers check for null
 * before using it.
 */
public interface ProgressCallback {
	void onProgress(int progress); // 0～100之间的进度

	void onComplete();
}
