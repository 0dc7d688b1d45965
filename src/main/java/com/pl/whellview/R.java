package com.pl.whellview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int isCyclic = 0x7f040146;

        public static final int isEnable = 0x7f040149;

        public static final int itemNumber = 0x7f040155;

        public static final int lineColor = 0x7f0401bd;

        public static final int lineHeight = 0x7f0401be;

        public static final int maskDarkColor = 0x7f0401cf;

        public static final int maskLightColor = 0x7f0401d0;

        public static final int noEmpty = 0x7f0401ef;

        public static final int normalTextColor = 0x7f0401f0;

        public static final int normalTextSize = 0x7f0401f1;

        public static final int selectedTextColor = 0x7f04022a;

        public static final int selectedTextSize = 0x7f04022b;

        public static final int unitHeight = 0x7f04031d;

    }

    public static final class layout {
        private layout() {
        }

        public static final int fragment_time = 0x7f0c00a0;

    }

    public static final class id {
        private id() {
        }

        public static final int timePicker = 0x7f0904c3;

    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 0x7f07004b;

        public static final int activity_vertical_margin = 0x7f07004c;

        public static final int dimen_10 = 0x7f070089;

        public static final int dimen_12 = 0x7f07008a;

        public static final int dimen_20 = 0x7f07008b;

        public static final int dimen_40 = 0x7f07008c;

        public static final int dimen_44 = 0x7f07008d;

    }
    public static final class styleable {
        private styleable() {
        }

        public static final int WheelView_isCyclic = (int) 0;

        public static final int WheelView_isEnable = (int) 1;

        public static final int WheelView_itemNumber = (int) 2;

        public static final int WheelView_lineColor = (int) 3;

        public static final int WheelView_lineHeight = (int) 4;

        public static final int WheelView_maskDarkColor = (int) 5;

        public static final int WheelView_maskLightColor = (int) 6;

        public static final int WheelView_noEmpty = (int) 7;

        public static final int WheelView_normalTextColor = (int) 8;

        public static final int WheelView_normalTextSize = (int) 9;

        public static final int WheelView_selectedTextColor = (int) 10;

        public static final int WheelView_selectedTextSize = (int) 11;

        public static final int WheelView_unitHeight = (int) 12;


        public static final int[] WheelView = {
                0x7f040146, 0x7f040149, 0x7f040155, 0x7f0401bd,
                0x7f0401be, 0x7f0401cf, 0x7f0401d0, 0x7f0401ef,
                0x7f0401f0, 0x7f0401f1, 0x7f04022a, 0x7f04022b,
                0x7f04031d
        };

    }

}
