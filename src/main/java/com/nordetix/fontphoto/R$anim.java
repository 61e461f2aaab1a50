/*
 * Holds fifty int constants, each the id under which the platform's resource tables store one
 * animation. The values rise by exactly one per field in listing order, from 0x7f050000 to
 * 0x7f050031, with no gap. Every field is a compile-time constant, so Java inlines the number at
 * each use site and callers keep an old value until they are recompiled. Being constant
 * expressions, the fields can also serve as case labels in a switch.
 */
package com.nordetix.fontphoto;

/**
 * Declared final so it cannot be subclassed. It declares no instance fields, so an instance would
 * carry nothing; the ids are read through the static fields alone.
 */
public final class R$anim {

        /**
         * Under the platform's 0xPPTTEEEE id layout this splits into package 0x7f, type 0x05 and
         * entry 0x0000. It prints in decimal as 2131034112.
         */
        public static final int abc_fade_in=0x7f050000;

        public static final int abc_fade_out=0x7f050001;

        public static final int abc_grow_fade_in_from_bottom=0x7f050002;

        public static final int abc_popup_enter=0x7f050003;

        public static final int abc_popup_exit=0x7f050004;

        public static final int abc_shrink_fade_out_from_bottom=0x7f050005;

        public static final int abc_slide_in_bottom=0x7f050006;

        public static final int abc_slide_in_top=0x7f050007;

        public static final int abc_slide_out_bottom=0x7f050008;

        public static final int abc_slide_out_top=0x7f050009;

        public static final int ad_icon=0x7f05000a;

        public static final int anim_edit_menu_hide=0x7f05000b;

        public static final int anim_edit_menu_show=0x7f05000c;

        public static final int anim_jigsaw_menu_dismiss=0x7f05000d;

        public static final int anim_jigsaw_menu_show=0x7f05000e;

        public static final int com_nordetix_ad_sdk_banner_ad_in=0x7f05000f;

        public static final int com_nordetix_ad_sdk_banner_ad_out=0x7f050010;

        public static final int com_nordetix_ad_sdk_bg_progress=0x7f050011;

        public static final int com_nordetix_ad_sdk_fragmet_left_in=0x7f050012;

        public static final int com_nordetix_ad_sdk_fragmet_left_out=0x7f050013;

        public static final int com_nordetix_ad_sdk_fragmet_photo_in=0x7f050014;

        public static final int com_nordetix_ad_sdk_fragmet_photo_out=0x7f050015;

        public static final int com_nordetix_moreapp_sdk_rate_star_anim=0x7f050016;

        public static final int design_bottom_sheet_slide_in=0x7f050017;

        public static final int design_bottom_sheet_slide_out=0x7f050018;

        public static final int design_fab_in=0x7f050019;

        public static final int design_fab_out=0x7f05001a;

        public static final int design_snackbar_in=0x7f05001b;

        public static final int design_snackbar_out=0x7f05001c;

        public static final int dialog_enter_anim=0x7f05001d;

        public static final int dialog_exit_anim=0x7f05001e;

        public static final int fragmet_left_in=0x7f05001f;

        public static final int fragmet_left_out=0x7f050020;

        public static final int fragmet_photo_in=0x7f050021;

        public static final int fragmet_photo_out=0x7f050022;

        public static final int lib_start_anim=0x7f050023;

        public static final int line=0x7f050024;

        public static final int main_free_in=0x7f050025;

        public static final int main_free_out=0x7f050026;

        public static final int main_more_in=0x7f050027;

        public static final int main_more_out=0x7f050028;

        public static final int my_rotate_cycle_interpolator=0x7f050029;

        public static final int push_left_in=0x7f05002a;

        public static final int push_left_out=0x7f05002b;

        public static final int push_right_in=0x7f05002c;

        public static final int push_right_out=0x7f05002d;

        public static final int rock=0x7f05002e;

        public static final int share_activity_down=0x7f05002f;

        public static final int share_activity_up=0x7f050030;

        /**
         * Entry 0x31 is 49, so with entry 0 the class spans indices 0 to 49, which is its fifty
         * fields. In decimal this id is 2131034161.
         */
        public static final int xk=0x7f050031;
}
