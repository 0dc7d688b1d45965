package com.hd.network_library.bean;

/**
 * 评论点赞/取消的返回：type 为我现在是否点赞（1 已赞），praise 为评论的点赞数。
 */
public class CommentPraiseBean {
    public int type;
    public int praise;
}
