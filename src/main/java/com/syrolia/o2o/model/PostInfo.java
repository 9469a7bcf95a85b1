/*
 * A post entry with an id, a name, a saved flag and its list of tasks.
 */
package com.syrolia.o2o.model;

import java.util.ArrayList;
import java.util.List;

public class PostInfo {
	private int postId;
	private String postName;
	private boolean isSave;
	/**
	 * Starts empty and is public, so callers fill it directly.
	 */
	public List<PostTask> tasks = new ArrayList<PostTask>();

	public int getPostId() {
		return postId;
	}

	public String getPostName() {
		return postName;
	}

	public boolean isSave() {
		return isSave;
	}

	public void setPostId(int postId) {
		this.postId = postId;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public void setSave(boolean isSave) {
		this.isSave = isSave;
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses postId alone, so list lookups such as contains and remove match posts by
		// id.
		if (o instanceof PostInfo) {
			return ((PostInfo) o).postId == this.postId;
		} else {
			return false;
		}
	}
}
