/*
 * Stand-in for the app's backend (stubs/server): following, blocking and the relation between two
 * users.
 */
package com.hd.stubserver;

/**
 * concern/user toggles a follow (for a user I block, it lifts the block instead), blacklist/create
 * toggles a block, user_status answers the relation as its code (Social's codes).
 */
final class SocialApi {

    private SocialApi() {
    }

    static void install(Router r, Store store) {
        r.post("concern/user", req -> {
            User me = store.userByToken(req.token());
            if (me == null) {
                return Reply.tokenInvalid();
            }
            User other = other(store, me, req.text("concern_user_id"));
            if (other == null) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            if (store.social.blocks(me.id, other.id)) {
                store.social.toggleBlock(me.id, other.id);
                return Reply.ok(null, "已移出黑名单");
            }
            return Reply.ok(null, store.social.toggleFollow(me.id, other.id) ? "关注成功" : "已取消关注");
        });
        r.post("blacklist/create", req -> {
            User me = store.userByToken(req.token());
            if (me == null) {
                return Reply.tokenInvalid();
            }
            User other = other(store, me, req.text("to_user_id"));
            if (other == null) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            return Reply.ok(null, store.social.toggleBlock(me.id, other.id) ? "已加入黑名单" : "已移出黑名单");
        });
        r.get("user_status", req -> {
            User me = store.userByToken(req.token());
            if (me == null) {
                return Reply.tokenInvalid();
            }
            // The menu of my own post asks about me too: no follow either way.
            User other = String.valueOf(me.id).equals(req.text("to_user_id")) ? me : other(store, me, req.text("to_user_id"));
            if (other == null) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            return Reply.of(store.social.status(me.id, other.id), "获取成功", null);
        });
    }

    /** The other user named by id, or null when there is none or it is me. */
    private static User other(Store store, User me, String id) {
        try {
            User other = store.user(Integer.parseInt(id));
            return other == null || other.id == me.id ? null : other;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
