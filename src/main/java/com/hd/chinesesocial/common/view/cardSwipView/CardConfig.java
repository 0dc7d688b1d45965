/*
 * Integer and float constants for the card swipe view: swiped and swiping direction codes, the
 * default number of shown items, scale, Y translation and rotation in degrees.
 */
package com.hd.chinesesocial.common.view.cardSwipView;

public final class CardConfig {

    public static final int SWIPED_LEFT = 1;
    public static final int SWIPED_RIGHT = 4;
    public static final int SWIPING_NONE = 1;
    public static final int SWIPING_LEFT=4;
    public static final int SWIPING_RIGHT=8;

    public static final int DEFAULT_SHOW_ITEM=1;
    public static final float DEFAULT_SCALE = 0.1F;
    public static final int DEFAULT_TRANSLATE_Y = 14;
    public static final float DEFAULT_ROTATE_DEGREE =15F;
}
