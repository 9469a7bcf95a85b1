/*
 * MoveToGroupRequest and RemarkNameEditor implement it to receive their own request's outcome.
 */
package com.syrolia.o2o.request;

/**
 * Result of a request: onComplete on success, onFail with the failure code on failure. It may
 * be absent, so callers check for null before using it.
 */
public interface RequestCallback {
	void onFail(int code);

	void onComplete();
}
