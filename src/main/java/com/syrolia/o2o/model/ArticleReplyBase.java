/*
 * A reply to an article: the replier's id and profile, the article id and the reply text, on top
 * of whatever VariousBean holds.
 */
package com.syrolia.o2o.model;

import com.easemob.chatuidemo.model.IMUserInfoVO;

public class ArticleReplyBase extends VariousBean {
	private long replyerId;
	private IMUserInfoVO replyer = new IMUserInfoVO();
	private long articleId;
	private String content = "";
	public long getArticleId() {
		return articleId;
	}
	public String getContent() {
		return content;
	}
	public IMUserInfoVO getReplyer() {
		return replyer;
	}
	public long getReplyerId() {
		return replyerId;
	}
	/**
	 * Takes a boxed Long that is unboxed on assignment, so passing null throws
	 * NullPointerException; setReplyerId behaves the same way.
	 */
	public void setArticleId(Long articleId) {
		this.articleId = articleId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setReplyer(IMUserInfoVO replyer) {
		this.replyer = replyer;
	}
	public void setReplyerId(Long replyerId) {
		this.replyerId = replyerId;
	}

}
