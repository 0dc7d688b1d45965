/*
 * Stand-in for the app's backend (stubs/server): the share counter of posts.
 */
package com.hd.stubserver;

/**
 * POST putTopicShare (shareAddOne) with id, the post shared to WeChat: the signed-in user's share
 * adds one to that post's count (Store.shares).
 */
final class ShareApi {

    private ShareApi() {
    }

    static void install(Router r, Store store) {
        r.post("putTopicShare", req -> {
            if (store.userByToken(req.token()) == null) {
                return Reply.tokenInvalid();
            }
            String id = req.text("id");
            if (id == null || !id.matches("[1-9][0-9]{0,9}")) {
                return Reply.fail(Reply.BAD_PARAM, "动态id错误");
            }
            store.addShare(id);
            return Reply.ok(null, "分享成功");
        });
    }
}
