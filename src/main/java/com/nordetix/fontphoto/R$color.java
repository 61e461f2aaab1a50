/*
 * Holds 276 color resource ids, all compile-time ints with the prefix 0x7f0e, whose low half
 * ranges from 0x0000 to 0x0113. Unlike the other id classes here, the values do not rise with the
 * listing. The list is a merge of two runs, and each run rises by one per field: a lower run
 * 0x0000 to 0x00f5 and an upper run 0x00f6 to 0x0113. Neighbouring fields can therefore be far
 * apart in value. Treat each id as an opaque key; never derive one id from another by arithmetic,
 * and never assume that name order matches value order.
 */
package com.nordetix.fontphoto;

public final class R$color {

        /**
         * This is the first field, yet it holds entry 0x00f6 (246), where the upper run starts. In
         * decimal the id is 2131624182.
         */
        public static final int abc_background_cache_hint_selector_material_dark=0x7f0e00f6;

        public static final int abc_background_cache_hint_selector_material_light=0x7f0e00f7;

        /**
         * This and the next three fields continue the upper run with 0x00f8 to 0x00fb, one per
         * field.
         */
        public static final int abc_btn_colored_borderless_text_material=0x7f0e00f8;

        public static final int abc_color_highlight_material=0x7f0e00f9;

        public static final int abc_hint_foreground_material_dark=0x7f0e00fa;

        public static final int abc_hint_foreground_material_light=0x7f0e00fb;

        /**
         * Entry 0x0001 belongs to the lower run. Entry 0x0000 itself is listed much further down,
         * another case where position in the listing says nothing about value.
         */
        public static final int abc_input_method_navigation_guard=0x7f0e0001;

        /**
         * The four primary text fields take 0x00fc to 0x00ff. The next field takes 0x0100,
         * carrying the upper run past one byte, so entry values need their full 16 bits.
         */
        public static final int abc_primary_text_disable_only_material_dark=0x7f0e00fc;

        public static final int abc_primary_text_disable_only_material_light=0x7f0e00fd;

        public static final int abc_primary_text_material_dark=0x7f0e00fe;

        public static final int abc_primary_text_material_light=0x7f0e00ff;

        /**
         * This field is upper entry 0x0100, while its normal, pressed and selected variants just
         * below are lower entries 0x0002 to 0x0004. The four related ids are therefore not
         * contiguous.
         */
        public static final int abc_search_url_text=0x7f0e0100;

        public static final int abc_search_url_text_normal=0x7f0e0002;

        public static final int abc_search_url_text_pressed=0x7f0e0003;

        public static final int abc_search_url_text_selected=0x7f0e0004;

        public static final int abc_secondary_text_material_dark=0x7f0e0101;

        public static final int abc_secondary_text_material_light=0x7f0e0102;

        /**
         * The seven tint fields from here take consecutive upper entries 0x0103 to 0x0109. In
         * value they sit between lower entries 0x0004 above and 0x0005 below.
         */
        public static final int abc_tint_btn_checkable=0x7f0e0103;

        public static final int abc_tint_default=0x7f0e0104;

        public static final int abc_tint_edittext=0x7f0e0105;

        public static final int abc_tint_seek_thumb=0x7f0e0106;

        public static final int abc_tint_spinner=0x7f0e0107;

        public static final int abc_tint_switch_thumb=0x7f0e0108;

        public static final int abc_tint_switch_track=0x7f0e0109;

        /**
         * Entry 0x0005 resumes the lower run directly after 0x0004, unaffected by the nine upper
         * entries listed in between.
         */
        public static final int accent_material_dark=0x7f0e0005;

        public static final int accent_material_light=0x7f0e0006;

        public static final int action_bar_bg=0x7f0e0007;

        public static final int actionbar_common_text_color=0x7f0e0008;

        public static final int actionbar_operation_title_color_first=0x7f0e0009;

        public static final int actionbar_operation_title_color_second=0x7f0e000a;

        public static final int app_bg=0x7f0e000b;

        public static final int background_floating_material_dark=0x7f0e000c;

        public static final int background_floating_material_light=0x7f0e000d;

        public static final int background_material_dark=0x7f0e000e;

        public static final int background_material_light=0x7f0e000f;

        public static final int background_tab_pressed=0x7f0e0010;

        /**
         * Entry 0x0011 is 17, so this id prints in decimal as 2131623953.
         */
        public static final int basePurple=0x7f0e0011;

        public static final int bg_color=0x7f0e0012;

        public static final int bg_fragment_fonttools=0x7f0e0013;

        public static final int bg_rg_image_adjust_type=0x7f0e0014;

        public static final int bg_second_menu=0x7f0e0015;

        /**
         * This is a resource id, not an ARGB value. 0x7f0e0016 must be resolved through the
         * platform's resources before drawing, and comparing two of these fields with == compares
         * ids, not the colors they resolve to.
         */
        public static final int black=0x7f0e0016;

        public static final int black_translucent=0x7f0e0017;

        public static final int bright_foreground_disabled_material_dark=0x7f0e0018;

        public static final int bright_foreground_disabled_material_light=0x7f0e0019;

        public static final int bright_foreground_inverse_material_dark=0x7f0e001a;

        public static final int bright_foreground_inverse_material_light=0x7f0e001b;

        public static final int bright_foreground_material_dark=0x7f0e001c;

        public static final int bright_foreground_material_light=0x7f0e001d;

        public static final int button_green=0x7f0e001e;

        public static final int button_material_dark=0x7f0e001f;

        public static final int button_material_light=0x7f0e0020;

        public static final int colorAccent=0x7f0e0021;

        public static final int colorPrimary=0x7f0e0022;

        public static final int colorPrimaryDark=0x7f0e0023;

        /**
         * The seven fields starting here take consecutive lower entries 0x0024 to 0x002a, and the
         * four after them continue with 0x002b to 0x002e.
         */
        public static final int com_nordetix_ad_sdk_ad_choices_bg=0x7f0e0024;

        public static final int com_nordetix_ad_sdk_edit_banner_ad_btn_normal=0x7f0e0025;

        public static final int com_nordetix_ad_sdk_edit_banner_ad_btn_pressed=0x7f0e0026;

        public static final int com_nordetix_ad_sdk_exit_btn_normal=0x7f0e0027;

        public static final int com_nordetix_ad_sdk_exit_btn_pressed=0x7f0e0028;

        public static final int com_nordetix_ad_sdk_exit_title=0x7f0e0029;

        public static final int com_nordetix_ad_sdk_float_transparent=0x7f0e002a;

        public static final int com_nordetix_sdk_android_app_list_bg=0x7f0e002b;

        public static final int com_nordetix_sdk_app_desc=0x7f0e002c;

        public static final int com_nordetix_sdk_app_item_bg=0x7f0e002d;

        public static final int com_nordetix_sdk_app_name_default=0x7f0e002e;

        /**
         * The dark signin text color is upper entry 0x010a, while its default, disabled, focused
         * and pressed fields take lower entries 0x002f to 0x0032. The light set repeats this
         * pattern with 0x010b and 0x0033 to 0x0036.
         */
        public static final int common_google_signin_btn_text_dark=0x7f0e010a;

        public static final int common_google_signin_btn_text_dark_default=0x7f0e002f;

        public static final int common_google_signin_btn_text_dark_disabled=0x7f0e0030;

        public static final int common_google_signin_btn_text_dark_focused=0x7f0e0031;

        public static final int common_google_signin_btn_text_dark_pressed=0x7f0e0032;

        public static final int common_google_signin_btn_text_light=0x7f0e010b;

        public static final int common_google_signin_btn_text_light_default=0x7f0e0033;

        public static final int common_google_signin_btn_text_light_disabled=0x7f0e0034;

        public static final int common_google_signin_btn_text_light_focused=0x7f0e0035;

        public static final int common_google_signin_btn_text_light_pressed=0x7f0e0036;

        /**
         * Entry 0x010c is the next upper value after 0x010b above, showing that the upper run also
         * rises by one in listing order.
         */
        public static final int common_google_signin_btn_tint=0x7f0e010c;

        /**
         * Entry 0x0037 continues the lower run straight after the light pressed color at 0x0036.
         */
        public static final int cpb_blue=0x7f0e0037;

        public static final int cpb_blue_dark=0x7f0e0038;

        public static final int cpb_button_normal=0x7f0e0039;

        /**
         * The four selector fields in this group take upper entries 0x010d to 0x0110, while the
         * plain colors around them take lower entries 0x0037 to 0x0042 without a break.
         */
        public static final int cpb_complete_state_selector=0x7f0e010d;

        public static final int cpb_error_state_selector=0x7f0e010e;

        public static final int cpb_font_green=0x7f0e003a;

        public static final int cpb_font_green_dark=0x7f0e003b;

        public static final int cpb_font_white=0x7f0e003c;

        public static final int cpb_green=0x7f0e003d;

        public static final int cpb_green_dark=0x7f0e003e;

        public static final int cpb_grey=0x7f0e003f;

        public static final int cpb_idle_font_state_selector=0x7f0e010f;

        public static final int cpb_idle_state_selector=0x7f0e0110;

        public static final int cpb_red=0x7f0e0040;

        public static final int cpb_red_dark=0x7f0e0041;

        public static final int cpb_white=0x7f0e0042;

        public static final int custom_gv_item_pressed_color=0x7f0e0043;

        public static final int custom_text_tab_divider=0x7f0e0044;

        public static final int darkgrey=0x7f0e0045;

        public static final int defaultPressedColor=0x7f0e0046;

        public static final int design_fab_shadow_end_color=0x7f0e0047;

        public static final int design_fab_shadow_mid_color=0x7f0e0048;

        public static final int design_fab_shadow_start_color=0x7f0e0049;

        public static final int design_fab_stroke_end_inner_color=0x7f0e004a;

        public static final int design_fab_stroke_end_outer_color=0x7f0e004b;

        public static final int design_fab_stroke_top_inner_color=0x7f0e004c;

        public static final int design_fab_stroke_top_outer_color=0x7f0e004d;

        public static final int design_snackbar_background_color=0x7f0e004e;

        public static final int design_textinput_error_color_dark=0x7f0e004f;

        public static final int design_textinput_error_color_light=0x7f0e0050;

        public static final int dim_foreground_disabled_material_dark=0x7f0e0051;

        public static final int dim_foreground_disabled_material_light=0x7f0e0052;

        public static final int dim_foreground_material_dark=0x7f0e0053;

        public static final int dim_foreground_material_light=0x7f0e0054;

        public static final int download_button=0x7f0e0055;

        public static final int dp_alpha_adjust_seek_bar_color=0x7f0e0056;

        public static final int dp_diy_preview_background=0x7f0e0057;

        public static final int dp_filter_selected_cover_color=0x7f0e0058;

        public static final int edit_bottom_menu_bg=0x7f0e0059;

        public static final int et_activity_text=0x7f0e005a;

        public static final int facebook_native_banner_button_normal=0x7f0e005b;

        public static final int facebook_native_banner_button_pressed=0x7f0e005c;

        public static final int filter_name_color=0x7f0e005d;

        public static final int filter_name_normal=0x7f0e005e;

        public static final int filter_name_selected=0x7f0e005f;

        public static final int font_bg=0x7f0e0060;

        public static final int font_bg_press=0x7f0e0061;

        public static final int font_home_title_color=0x7f0e0062;

        public static final int font_progress_preground=0x7f0e0063;

        public static final int font_title_emotion=0x7f0e0064;

        public static final int font_title_food=0x7f0e0065;

        public static final int font_title_invitation=0x7f0e0066;

        public static final int font_title_scence=0x7f0e0067;

        public static final int font_title_website=0x7f0e0068;

        public static final int font_tool_background=0x7f0e0069;

        public static final int foreground_material_dark=0x7f0e006a;

        public static final int foreground_material_light=0x7f0e006b;

        public static final int free_cut_line_color=0x7f0e006c;

        /**
         * The four fields from here take consecutive lower entries 0x006d to 0x0070.
         */
        public static final int google_blue=0x7f0e006d;

        public static final int google_green=0x7f0e006e;

        public static final int google_red=0x7f0e006f;

        public static final int google_yellow=0x7f0e0070;

        /**
         * The ten graph fields from here take consecutive entries 0x0071 to 0x007a.
         */
        public static final int graphBgBlack=0x7f0e0071;

        public static final int graphBgGreen=0x7f0e0072;

        public static final int graphBgOrange=0x7f0e0073;

        public static final int graphBgRed=0x7f0e0074;

        public static final int graphBgTurquoise=0x7f0e0075;

        public static final int graphBgViolet=0x7f0e0076;

        public static final int graphBgWhite=0x7f0e0077;

        public static final int graphBgYellow=0x7f0e0078;

        public static final int graphBlue=0x7f0e0079;

        public static final int graphMidnightBlue=0x7f0e007a;

        /**
         * Entry 0x007b is 123, so the full id prints in decimal as 2131624059.
         */
        public static final int halftransparent=0x7f0e007b;

        public static final int highlighted_text_material_dark=0x7f0e007c;

        public static final int highlighted_text_material_light=0x7f0e007d;

        public static final int home_btn_click_new_normal=0x7f0e007e;

        public static final int home_btn_click_new_pressed=0x7f0e007f;

        public static final int home_text_default=0x7f0e0080;

        public static final int home_text_pressed=0x7f0e0081;

        public static final int lib_comment_dialog_title_color=0x7f0e0082;

        public static final int lib_comment_dialog_title_desc_color=0x7f0e0083;

        public static final int lib_comment_rate_button_normal=0x7f0e0084;

        public static final int lib_comment_rate_button_press=0x7f0e0085;

        public static final int lib_comment_rate_later_button_normal=0x7f0e0086;

        public static final int lib_comment_rate_later_button_press=0x7f0e0087;

        public static final int line_color=0x7f0e0088;

        public static final int list_child_bg=0x7f0e0089;

        public static final int listitem_icon_bg=0x7f0e008a;

        public static final int listitem_text_font_selected=0x7f0e008b;

        public static final int load_fail_bg=0x7f0e008c;

        public static final int load_fail_text=0x7f0e008d;

        public static final int main_bg=0x7f0e008e;

        public static final int main_bg_color=0x7f0e008f;

        public static final int main_bottom_menu_line=0x7f0e0090;

        public static final int main_color_blue=0x7f0e0091;

        public static final int main_text_n=0x7f0e0092;

        public static final int main_text_p=0x7f0e0093;

        /**
         * Entry 0x0094 is 148, so in decimal this id is 2131624084.
         */
        public static final int main_theme_color=0x7f0e0094;

        public static final int material_blue_grey_800=0x7f0e0095;

        public static final int material_blue_grey_900=0x7f0e0096;

        public static final int material_blue_grey_950=0x7f0e0097;

        public static final int material_deep_teal_200=0x7f0e0098;

        public static final int material_deep_teal_500=0x7f0e0099;

        public static final int material_grey_100=0x7f0e009a;

        public static final int material_grey_300=0x7f0e009b;

        public static final int material_grey_50=0x7f0e009c;

        public static final int material_grey_600=0x7f0e009d;

        public static final int material_grey_800=0x7f0e009e;

        public static final int material_grey_850=0x7f0e009f;

        public static final int material_grey_900=0x7f0e00a0;

        public static final int menu_bar_normal=0x7f0e00a1;

        public static final int menu_bar_pres=0x7f0e00a2;

        public static final int menu_textcolor_default=0x7f0e00a3;

        public static final int menu_textcolor_selected=0x7f0e00a4;

        public static final int moretitle_color=0x7f0e00a5;

        /**
         * This field holds entry 0x0000, the lowest color id, even though it is listed far below
         * the first field. 0x7f0e0000 prints in decimal as 2131623936, the base from which every
         * other color id here is offset.
         */
        public static final int notification_action_color_filter=0x7f0e0000;

        public static final int notification_icon_bg_color=0x7f0e00a6;

        public static final int notification_material_background_media_default_color=0x7f0e00a7;

        public static final int optionsTextColor=0x7f0e00a8;

        public static final int optionsTextColorLowKey=0x7f0e00a9;

        public static final int orange=0x7f0e00aa;

        public static final int page_operation_bg=0x7f0e00ab;

        public static final int photo_default_color=0x7f0e00ac;

        public static final int primary_dark_material_dark=0x7f0e00ad;

        public static final int primary_dark_material_light=0x7f0e00ae;

        public static final int primary_material_dark=0x7f0e00af;

        public static final int primary_material_light=0x7f0e00b0;

        public static final int primary_text_default_material_dark=0x7f0e00b1;

        public static final int primary_text_default_material_light=0x7f0e00b2;

        public static final int primary_text_disabled_material_dark=0x7f0e00b3;

        public static final int primary_text_disabled_material_light=0x7f0e00b4;

        public static final int pupWindow_bg=0x7f0e00b5;

        public static final int quartertransparent=0x7f0e00b6;

        public static final int rb_image_adjust_checked=0x7f0e00b7;

        public static final int rb_image_adjust_normal=0x7f0e00b8;

        public static final int red=0x7f0e00b9;

        public static final int redImageViewOverly=0x7f0e00ba;

        public static final int redImageViewOverlyText=0x7f0e00bb;

        public static final int rg_custom_text_edit_gravity_bg=0x7f0e00bc;

        public static final int rg_custom_text_edit_gravity_bg_pressed=0x7f0e00bd;

        public static final int ripple_material_dark=0x7f0e00be;

        public static final int ripple_material_light=0x7f0e00bf;

        public static final int secondary_text_default_material_dark=0x7f0e00c0;

        public static final int secondary_text_default_material_light=0x7f0e00c1;

        public static final int secondary_text_disabled_material_dark=0x7f0e00c2;

        public static final int secondary_text_disabled_material_light=0x7f0e00c3;

        public static final int select_image_item_bg=0x7f0e00c4;

        public static final int shape_category_bg=0x7f0e00c5;

        public static final int shape_category_color_activated=0x7f0e00c6;

        public static final int shpae1_color=0x7f0e00c7;

        public static final int sticke_bg=0x7f0e00c8;

        public static final int sticke_bg_click=0x7f0e00c9;

        public static final int sticker_boarder=0x7f0e00ca;

        public static final int sticker_type_01_color=0x7f0e00cb;

        public static final int sticker_type_02_color=0x7f0e00cc;

        public static final int sticker_type_03_color=0x7f0e00cd;

        public static final int sticker_type_04_color=0x7f0e00ce;

        public static final int sticker_type_05_color=0x7f0e00cf;

        public static final int store_item_loading_bg=0x7f0e00d0;

        public static final int style_color_accent=0x7f0e00d1;

        public static final int style_color_primary=0x7f0e00d2;

        public static final int style_color_primary_dark=0x7f0e00d3;

        public static final int style_color_primary_light=0x7f0e00d4;

        public static final int style_window_background=0x7f0e00d5;

        public static final int style_window_background_light=0x7f0e00d6;

        public static final int switch_thumb_disabled_material_dark=0x7f0e00d7;

        public static final int switch_thumb_disabled_material_light=0x7f0e00d8;

        /**
         * The dark and light fields here take upper entries 0x0111 and 0x0112. The disabled and
         * normal switch thumb fields around them stay in the lower run at 0x00d7 to 0x00da.
         */
        public static final int switch_thumb_material_dark=0x7f0e0111;

        public static final int switch_thumb_material_light=0x7f0e0112;

        public static final int switch_thumb_normal_material_dark=0x7f0e00d9;

        public static final int switch_thumb_normal_material_light=0x7f0e00da;

        public static final int tab_background=0x7f0e00db;

        public static final int tab_indicator=0x7f0e00dc;

        public static final int tab_opreation_color=0x7f0e00dd;

        public static final int tab_text_color_checked=0x7f0e00de;

        public static final int tab_text_color_default=0x7f0e00df;

        public static final int tab_text_color_white=0x7f0e00e0;

        public static final int tableCellTextColor=0x7f0e00e1;

        public static final int tableHeaderBg=0x7f0e00e2;

        public static final int tableRowHeaderBg=0x7f0e00e3;

        public static final int text_color=0x7f0e00e4;

        public static final int text_edit_bg=0x7f0e00e5;

        public static final int text_gravity_normal_color=0x7f0e00e6;

        public static final int text_gravity_pres_color=0x7f0e00e7;

        public static final int textcolor_black=0x7f0e00e8;

        /**
         * Entry 0x0113 is the highest color entry, so the upper run from 0x00f6 holds 30 entries.
         * In decimal this id is 2131624211.
         */
        public static final int textcolor_selector=0x7f0e0113;

        /**
         * Entry 0x00e9 resumes the lower run right after 0x00e8 on the black text color above.
         */
        public static final int textcolor_white=0x7f0e00e9;

        public static final int textopen_color=0x7f0e00ea;

        public static final int title_color=0x7f0e00eb;

        public static final int toolbar_all_colors=0x7f0e00ec;

        public static final int tools_list_bg=0x7f0e00ed;

        public static final int transparent=0x7f0e00ee;

        public static final int tv_font_shample_normal=0x7f0e00ef;

        public static final int tv_text_color_alpha=0x7f0e00f0;

        public static final int vifrification=0x7f0e00f1;

        public static final int white=0x7f0e00f2;

        public static final int yalantis_eggplant=0x7f0e00f3;

        public static final int yalantis_saffron=0x7f0e00f4;

        /**
         * Entry 0x00f5 ends the lower run, giving 246 entries counted from 0x0000. Together with
         * the 30 upper entries that makes the 276 fields. In decimal this id is 2131624181.
         */
        public static final int yalantis_sienna=0x7f0e00f5;
}
