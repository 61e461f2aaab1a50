/*
 * Holds a flat table of public static final int constants, one per name, with no methods and no
 * state that changes once the class is loaded. Every value in this class has the same upper 16
 * bits, 0x7f0e, so only the low 16 bits tell two entries apart. Most fields get their value in the
 * declaration itself, which makes them compile-time constants that the Java compiler copies
 * straight into any class that reads them. A dozen fields are declared without a value and are set
 * in the static block at the end, so reading one of those happens at run time and first runs this
 * class's initializer.
 */
package com.nordetix.rcfont;

/**
 * Declared final with only static members, so the class is never extended and its fields are read
 * through the class name; nothing here converts a value back into its name.
 */
public final class R$color {
    /**
     * Because this value is a literal, a caller compiled against it keeps its own copy of
     * 0x7f0e00f6, so changing it here without recompiling that caller leaves the caller holding
     * the old number.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f0e00f6;
    public static final int abc_background_cache_hint_selector_material_light=0x7f0e00f7;
    public static final int abc_btn_colored_borderless_text_material=0x7f0e00f8;
    public static final int abc_color_highlight_material=0x7f0e00f9;
    public static final int abc_hint_foreground_material_dark=0x7f0e00fa;
    public static final int abc_hint_foreground_material_light=0x7f0e00fb;
    /**
     * Numeric order does not follow name order: this entry is 0x7f0e0001 while the alphabetically
     * earlier abc_background_cache_hint_selector_material_dark is 0x7f0e00f6, so new entries
     * cannot be placed by sorting names and must get a value that no other field in the class
     * already uses.
     */
    public static final int abc_input_method_navigation_guard=0x7f0e0001;
    public static final int abc_primary_text_disable_only_material_dark=0x7f0e00fc;
    public static final int abc_primary_text_disable_only_material_light=0x7f0e00fd;
    public static final int abc_primary_text_material_dark=0x7f0e00fe;
    public static final int abc_primary_text_material_light=0x7f0e00ff;
    /**
     * This entry sits at 0x7f0e0100, far from the three related names below it at 0x7f0e0002
     * through 0x7f0e0004, so names that share a prefix cannot be assumed to hold adjacent numbers.
     */
    public static final int abc_search_url_text=0x7f0e0100;
    public static final int abc_search_url_text_normal=0x7f0e0002;
    public static final int abc_search_url_text_pressed=0x7f0e0003;
    public static final int abc_search_url_text_selected=0x7f0e0004;
    public static final int abc_secondary_text_material_dark=0x7f0e0101;
    public static final int abc_secondary_text_material_light=0x7f0e0102;
    public static final int abc_tint_btn_checkable=0x7f0e0103;
    public static final int abc_tint_default=0x7f0e0104;
    public static final int abc_tint_edittext=0x7f0e0105;
    public static final int abc_tint_seek_thumb=0x7f0e0106;
    public static final int abc_tint_spinner=0x7f0e0107;
    public static final int abc_tint_switch_thumb=0x7f0e0108;
    public static final int abc_tint_switch_track=0x7f0e0109;
    public static final int accent_material_dark=0x7f0e0005;
    public static final int accent_material_light=0x7f0e0006;
    public static final int app_bg=0x7f0e000b;
    public static final int background_floating_material_dark=0x7f0e000c;
    public static final int background_floating_material_light=0x7f0e000d;
    public static final int background_material_dark=0x7f0e000e;
    public static final int background_material_light=0x7f0e000f;
    public static final int bg_color=0x7f0e0012;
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
    public static final int com_nordetix_ad_sdk_ad_choices_bg=0x7f0e0024;
    public static final int com_nordetix_sdk_android_app_list_bg=0x7f0e002b;
    /**
     * The same field name also appears in R$dimen with the value 0x7f0a0077; the two are different
     * ints (0x7f0e002c here), so code must name the right class rather than rely on the field name
     * alone.
     */
    public static final int com_nordetix_sdk_app_desc=0x7f0e002c;
    public static final int com_nordetix_sdk_app_item_bg=0x7f0e002d;
    public static final int com_nordetix_sdk_app_name_default=0x7f0e002e;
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
    public static final int common_google_signin_btn_tint=0x7f0e010c;
    public static final int cpb_blue=0x7f0e0037;
    public static final int cpb_blue_dark=0x7f0e0038;
    public static final int cpb_button_normal=0x7f0e0039;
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
    public static final int facebook_native_banner_button_normal=0x7f0e005b;
    /**
     * Declared with no value, so this and the next six fields are blank finals rather than
     * constant variables: the compiler does not inline them, they cannot appear as case labels in
     * a switch, and each must be assigned exactly once in the static block below or the class
     * fails to compile.
     */
    public static final int font_home_title_color;
    public static final int font_title_emotion;
    public static final int font_title_food;
    public static final int font_title_invitation;
    public static final int font_title_scence;
    public static final int font_title_website;
    public static final int font_tool_background;
    public static final int foreground_material_dark=0x7f0e006a;
    public static final int foreground_material_light=0x7f0e006b;
    /**
     * The four google_ fields are blank finals as well; they get 0x7f0e006d through 0x7f0e0070 in
     * the static block, so reading any of them runs this class's static initialization first.
     */
    public static final int google_blue;
    public static final int google_green;
    public static final int google_red;
    public static final int google_yellow;
    public static final int highlighted_text_material_dark=0x7f0e007c;
    public static final int highlighted_text_material_light=0x7f0e007d;
    public static final int lib_comment_dialog_title_color=0x7f0e0082;
    public static final int lib_comment_dialog_title_desc_color=0x7f0e0083;
    public static final int lib_comment_rate_button_normal=0x7f0e0084;
    public static final int lib_comment_rate_button_press=0x7f0e0085;
    public static final int lib_comment_rate_later_button_normal=0x7f0e0086;
    public static final int lib_comment_rate_later_button_press=0x7f0e0087;
    public static final int line_color=0x7f0e0088;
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
    public static final int moretitle_color=0x7f0e00a5;
    /**
     * The lowest value in the class, 0x7f0e0000: its low 16 bits are zero, but the full int is
     * not, so a test such as value != 0 still treats this field as set.
     */
    public static final int notification_action_color_filter=0x7f0e0000;
    public static final int notification_icon_bg_color=0x7f0e00a6;
    public static final int notification_material_background_media_default_color=0x7f0e00a7;
    public static final int primary_dark_material_dark=0x7f0e00ad;
    public static final int primary_dark_material_light=0x7f0e00ae;
    public static final int primary_material_dark=0x7f0e00af;
    public static final int primary_material_light=0x7f0e00b0;
    public static final int primary_text_default_material_dark=0x7f0e00b1;
    public static final int primary_text_default_material_light=0x7f0e00b2;
    public static final int primary_text_disabled_material_dark=0x7f0e00b3;
    public static final int primary_text_disabled_material_light=0x7f0e00b4;
    public static final int red=0x7f0e00b9;
    public static final int ripple_material_dark=0x7f0e00be;
    public static final int ripple_material_light=0x7f0e00bf;
    public static final int secondary_text_default_material_dark=0x7f0e00c0;
    public static final int secondary_text_default_material_light=0x7f0e00c1;
    public static final int secondary_text_disabled_material_dark=0x7f0e00c2;
    public static final int secondary_text_disabled_material_light=0x7f0e00c3;
    public static final int sticker_boarder=0x7f0e00ca;
    public static final int style_color_accent=0x7f0e00d1;
    public static final int style_color_primary=0x7f0e00d2;
    public static final int style_color_primary_dark=0x7f0e00d3;
    public static final int style_color_primary_light=0x7f0e00d4;
    public static final int style_window_background=0x7f0e00d5;
    public static final int style_window_background_light=0x7f0e00d6;
    public static final int switch_thumb_disabled_material_dark=0x7f0e00d7;
    public static final int switch_thumb_disabled_material_light=0x7f0e00d8;
    public static final int switch_thumb_material_dark=0x7f0e0111;
    public static final int switch_thumb_material_light=0x7f0e0112;
    public static final int switch_thumb_normal_material_dark=0x7f0e00d9;
    public static final int switch_thumb_normal_material_light=0x7f0e00da;
    public static final int text_color=0x7f0e00e4;
    public static final int text_edit_bg=0x7f0e00e5;
    public static final int text_gravity_normal_color=0x7f0e00e6;
    public static final int text_gravity_pres_color=0x7f0e00e7;
    public static final int textcolor_black=0x7f0e00e8;
    public static final int textcolor_selector=0x7f0e0113;
    public static final int textcolor_white=0x7f0e00e9;
    public static final int textopen_color=0x7f0e00ea;
    /**
     * Blank final set to 0x7f0e00ec in the static block; until that block has run, which the JVM
     * guarantees before any outside read of this field, the field is not visible with that value
     * to other classes.
     */
    public static final int toolbar_all_colors;
    /**
     * Every literal in this class starts with 0x7f, which is below 0x80, so the sign bit is clear
     * and each of these ints is positive, for example 0x7f0e00f2 here.
     */
    public static final int white=0x7f0e00f2;
    public static final int yalantis_eggplant=0x7f0e00f3;
    public static final int yalantis_saffron=0x7f0e00f4;
    public static final int yalantis_sienna=0x7f0e00f5;

    static {
        // Runs once when the class is initialized and gives each blank final field its one value;
        // order among these assignments does not matter because none reads another, but each field
        // must be assigned here exactly once, since a second assignment or a missing one is a
        // compile error for a static final field.
        font_home_title_color=0x7f0e0062;
        font_title_emotion=0x7f0e0064;
        font_title_food=0x7f0e0065;
        font_title_invitation=0x7f0e0066;
        font_title_scence=0x7f0e0067;
        font_title_website=0x7f0e0068;
        font_tool_background=0x7f0e0069;
        // The four google_ values run consecutively: blue 0x006d, green 0x006e, red 0x006f, yellow
        // 0x0070 in the low half, all under the shared 0x7f0e upper half.
        google_blue=0x7f0e006d;
        google_green=0x7f0e006e;
        google_red=0x7f0e006f;
        google_yellow=0x7f0e0070;
        // Last of the twelve static assignments; deleting it, or moving toolbar_all_colors to a
        // literal declaration without also deleting this line, stops the class from compiling.
        toolbar_all_colors=0x7f0e00ec;
    }
}
