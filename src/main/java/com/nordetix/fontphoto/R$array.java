/*
 * Holds nineteen array resource ids under type byte 0x0f, numbered in field order from 0x7f0f0000
 * to 0x7f0f0012. Each value is the key under which the platform's resource tables store the
 * matching array.
 */
package com.nordetix.fontphoto;

public final class R$array {

        public static final int autoplay_entries=0x7f0f0000;

        public static final int autoplay_values=0x7f0f0001;

        public static final int black_white_rect=0x7f0f0002;

        public static final int blue_flower=0x7f0f0003;

        public static final int boarder_1=0x7f0f0004;

        public static final int boarder_2=0x7f0f0005;

        public static final int boarder_3=0x7f0f0006;

        public static final int boarder_4=0x7f0f0007;

        public static final int boarder_5=0x7f0f0008;

        public static final int boarder_6=0x7f0f0009;

        public static final int colorList=0x7f0f000a;

        public static final int crop_color_list=0x7f0f000b;

        public static final int dash_rect_black=0x7f0f000c;

        public static final int film_1=0x7f0f000d;

        public static final int film_2=0x7f0f000e;

        public static final int slash_dash=0x7f0f000f;

        public static final int stroke_red_blue=0x7f0f0010;

        public static final int white_shadow=0x7f0f0011;

        /**
         * Entry 0x12 is 18, the last of nineteen indices 0 to 18. In decimal this id is
         * 2131689490.
         */
        public static final int wood=0x7f0f0012;
}
