/*
 * Stand-in for the app's backend (stubs/server): who follows and who blocks whom.
 */
package com.hd.stubserver;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The social graph between users, by user id, held in the Store (its lock guards it). A block
 * also ends the follows between the two users.
 */
public class Social {
    /** user_status codes, as the profile screen reads them. */
    public static final int MUTUAL = 200;
    public static final int NONE = 201;
    public static final int FOLLOWS_ME = 202;
    public static final int I_FOLLOW = 203;
    public static final int BLOCKED = 500;

    private final Set<String> follows = new LinkedHashSet<>();
    private final Set<String> blocks = new LinkedHashSet<>();

    private static String edge(int from, int to) {
        return from + ">" + to;
    }

    public boolean follows(int from, int to) {
        return follows.contains(edge(from, to));
    }

    public boolean blocks(int from, int to) {
        return blocks.contains(edge(from, to));
    }

    /** Follows, or unfollows when from already follows to. Returns whether from now follows to. */
    public boolean toggleFollow(int from, int to) {
        if (follows.remove(edge(from, to))) {
            return false;
        }
        follows.add(edge(from, to));
        return true;
    }

    /** Blocks, or lifts the block when there is one. Returns whether from now blocks to. */
    public boolean toggleBlock(int from, int to) {
        if (blocks.remove(edge(from, to))) {
            return false;
        }
        blocks.add(edge(from, to));
        follows.remove(edge(from, to));
        follows.remove(edge(to, from));
        return true;
    }

    /** The relation of me to other, as a user_status code. */
    public int status(int me, int other) {
        if (blocks(me, other)) {
            return BLOCKED;
        }
        boolean mine = follows(me, other);
        boolean theirs = follows(other, me);
        return mine && theirs ? MUTUAL : mine ? I_FOLLOW : theirs ? FOLLOWS_ME : NONE;
    }

    void clear() {
        follows.clear();
        blocks.clear();
    }
}
