/*
 * Fetches, with auth and no parameters, the shop's posts as PostInfo items. getPostInfos and
 * getTitles read the last parsed list.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.PostInfo;
import com.syrolia.o2o.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The staff posts of the logged-in user's shop, each with its promotion targets. A retry sends the
 * same task again; each response replaces the posts.
 */
public class PostInfoTask extends ApiRequest {
	private List<PostInfo> postInfos = new ArrayList<PostInfo>();

	@Override
	protected String getPath() {
		return "shopApp/post/target/list";
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	@Override
	protected void parseResponse(String response) throws AppException {
		List<PostInfo> list = JsonParser.getInstance().parseType(response, new TypeToken<List<PostInfo>>() {
		});
		// A null parse result becomes an empty list, so neither getter ever sees null.
		postInfos = list == null ? new ArrayList<PostInfo>() : list;
	}

	public List<PostInfo> getPostInfos() {
		return postInfos;
	}

	/**
	 * The post names, in the order of getPostInfos(), as tab titles.
	 */
	public String[] getTitles() {
		// Titles line up index for index with getPostInfos, so tab i shows post i. An empty list
		// gives an empty array.
		String[] titles = new String[postInfos.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = postInfos.get(i).getPostName();
		}
		return titles;
	}
}
