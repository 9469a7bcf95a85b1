/*
 * Article record extending VariousBean. Every field here is set from outside the class and read
 * through a getter named after it, underscores included.
 */
package com.syrolia.o2o.model;

import java.util.List;

/**
 * A shop or promoted article. Id and creation time come from VariousBean; replys holds the first
 * page of replies when the detail request returns them.
 */
public class ShopArticle extends VariousBean {
	private String title;
	private String head_url;
	private String url;
	private String shareUrl;
	private String articleFrom;// 来源
	private int read_amount;// 浏览次数
	private int replyAmount;// 回复数
	private List<ArticleReply> replys;

	public String getTitle() {
		return title;
	}

	public String getHead_url() {
		return head_url;
	}

	public String getUrl() {
		return url;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getArticleFrom() {
		return articleFrom;
	}

	public int getRead_amount() {
		return read_amount;
	}

	public int getReplyAmount() {
		return replyAmount;
	}

	public List<ArticleReply> getReplys() {
		return replys;
	}
}
