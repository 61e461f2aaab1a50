/*
 * Holds four animator resource ids, 0x7f060000 through 0x7f060003, rising by one per field.
 */
package com.nordetix.fontphoto;

public final class R$animator {

        public static final int fragment_down=0x7f060000;

        public static final int fragment_left=0x7f060001;

        public static final int fragment_right=0x7f060002;

        public static final int fragment_up=0x7f060003;
}
