/*
 * Sends a post's id, the save flag and its tasks as parameters to the target save path with auth.
 * The answer is not parsed here.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.model.PostInfo;

/**
 * Saves a post's targets (save) or opens them for editing again (reset): the server keeps the
 * targets and the post's saved state.
 */
public class PostTargetRequest extends ApiRequest {

	public PostTargetRequest(PostInfo postInfo, boolean save) {
		addParam("postId", postInfo.getPostId());
		addParam("isSave", save);
		addParam("tasks", postInfo.tasks);
	}

	@Override
	protected String getPath() {
		return "shopApp/post/target/save";
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}
}
