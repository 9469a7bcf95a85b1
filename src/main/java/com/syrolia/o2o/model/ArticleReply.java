package com.syrolia.o2o.model;

/**
 * One reply to an article: replyer, content and times, all from ArticleReplyBase.
 */
public class ArticleReply extends ArticleReplyBase {
}
