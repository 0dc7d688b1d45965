package com.hd.network_library.bean;

/**
 * The answer to liking or unliking a comment: type, whether I like it now (1 liked); praise, the
 * comment's likes.
 */
public class CommentPraiseBean {
    public int type;
    public int praise;
}
