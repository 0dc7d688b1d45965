/*
 * Adds comment posting, comment liking, loading more and comment deletion to the dynamic action
 * callbacks.
 */
package com.hd.chinesesocial.me.myIndex;

public interface DynamicDetailOperateListener extends DynamicOperateListener {

    void comment(String dynamicId, String content);

    void commentLike(String dynamicId, String commentId, int position);

    void clickLoadMore();

    void deleteComment(String commentId);
}
