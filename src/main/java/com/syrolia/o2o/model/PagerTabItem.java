/*
 * News tab record: a title and its ShopArticle list, both set from outside this class and only
 * read here.
 */
package com.syrolia.o2o.model;

import java.util.List;

/**
 * One news tab: its title and the articles listed under it.
 */
public class PagerTabItem {
	private String title;
	private List<ShopArticle> content;

	public String getTitle() {
		return title;
	}

	public List<ShopArticle> getContent() {
		return content;
	}
}
