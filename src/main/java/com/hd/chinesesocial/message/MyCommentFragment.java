package com.hd.chinesesocial.message;

/**
 * My comments and replies on others' posts (type 2 of getDynamicCommentList); the list, paging
 * and taps are CommentMeFragment's.
 */
public class MyCommentFragment extends CommentMeFragment {

    @Override
    String commentType() {
        return "2";
    }
}
