/*
 * Maps color resource names to int identifiers, so code can refer to a color by a named constant
 * and not by its literal value. Every field is a public static final int set from a literal, so
 * the compiler copies each value into any class that reads it; a changed number here only reaches
 * callers that are compiled again. The class declares no methods and no mutable state, and no
 * field depends on another, so no call order applies.
 */
package com.nordetix.doubleexposurelib;

/**
 * Values here run from 2131623936 to 2131624210, and the dimension identifiers in R$dimen run from
 * 2131361792 to 2131362094, so the two ranges do not overlap. A color identifier therefore never
 * equals a dimension identifier, even where two fields share a name.
 */
public final class R$color {
    /**
     * Fields are listed in alphabetical order of name, not in order of value. The 29 values from
     * 2131624182 to 2131624210 form an unbroken run that is spread through the list among lower
     * values. For example, abc_hint_foreground_material_light is 2131624187, and the next name,
     * abc_input_method_navigation_guard, is 2131623937.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624182;
    public static final int abc_background_cache_hint_selector_material_light = 2131624183;
    public static final int abc_btn_colored_borderless_text_material = 2131624184;
    public static final int abc_color_highlight_material = 2131624185;
    public static final int abc_hint_foreground_material_dark = 2131624186;
    public static final int abc_hint_foreground_material_light = 2131624187;
    /**
     * Below the run that starts at 2131624182, values mostly rise with the name order.
     * abc_input_method_navigation_guard 2131623937 is followed by the three abc_search_url_text_
     * variants at 2131623938 to 2131623940 and then by accent_material_dark at 2131623941.
     */
    public static final int abc_input_method_navigation_guard = 2131623937;
    public static final int abc_primary_text_disable_only_material_dark = 2131624188;
    public static final int abc_primary_text_disable_only_material_light = 2131624189;
    public static final int abc_primary_text_material_dark = 2131624190;
    public static final int abc_primary_text_material_light = 2131624191;
    /**
     * abc_search_url_text belongs to the upper run at 2131624192, while its _normal, _pressed and
     * _selected variants take consecutive lower values. A base name and its suffixed variants are
     * therefore separate constants with unrelated numbers, so none can be computed from another.
     */
    public static final int abc_search_url_text = 2131624192;
    public static final int abc_search_url_text_normal = 2131623938;
    public static final int abc_search_url_text_pressed = 2131623939;
    public static final int abc_search_url_text_selected = 2131623940;
    public static final int abc_secondary_text_material_dark = 2131624193;
    public static final int abc_secondary_text_material_light = 2131624194;
    public static final int abc_tint_btn_checkable = 2131624195;
    public static final int abc_tint_default = 2131624196;
    public static final int abc_tint_edittext = 2131624197;
    public static final int abc_tint_seek_thumb = 2131624198;
    public static final int abc_tint_spinner = 2131624199;
    public static final int abc_tint_switch_thumb = 2131624200;
    public static final int abc_tint_switch_track = 2131624201;
    public static final int accent_material_dark = 2131623941;
    public static final int accent_material_light = 2131623942;
    public static final int app_bg = 2131623947;
    public static final int background_floating_material_dark = 2131623948;
    public static final int background_floating_material_light = 2131623949;
    public static final int background_material_dark = 2131623950;
    public static final int background_material_light = 2131623951;
    public static final int basePurple = 2131623953;
    public static final int bg_color = 2131623954;
    public static final int black = 2131623958;
    public static final int bright_foreground_disabled_material_dark = 2131623960;
    public static final int bright_foreground_disabled_material_light = 2131623961;
    public static final int bright_foreground_inverse_material_dark = 2131623962;
    public static final int bright_foreground_inverse_material_light = 2131623963;
    public static final int bright_foreground_material_dark = 2131623964;
    public static final int bright_foreground_material_light = 2131623965;
    public static final int button_green = 2131623966;
    public static final int button_material_dark = 2131623967;
    public static final int button_material_light = 2131623968;
    public static final int colorAccent = 2131623969;
    public static final int colorPrimary = 2131623970;
    public static final int colorPrimaryDark = 2131623971;
    /**
     * The same name, com_nordetix_sdk_app_desc, is also a field of R$dimen, with the value
     * 2131361911 there against 2131623980 here. If both classes' members are imported on demand,
     * an unqualified use of the name is ambiguous, so callers should name the class.
     */
    public static final int com_nordetix_ad_sdk_ad_choices_bg = 2131623972;
    public static final int com_nordetix_sdk_android_app_list_bg = 2131623979;
    public static final int com_nordetix_sdk_app_desc = 2131623980;
    public static final int com_nordetix_sdk_app_item_bg = 2131623981;
    public static final int com_nordetix_sdk_app_name_default = 2131623982;
    /**
     * Follows the same split as abc_search_url_text: the dark and light base names, 2131624202 and
     * 2131624203, and the tint entry, 2131624204, are in the upper run, while their _default,
     * _disabled, _focused and _pressed variants sit at 2131623983 to 2131623990.
     */
    public static final int common_google_signin_btn_text_dark = 2131624202;
    public static final int common_google_signin_btn_text_dark_default = 2131623983;
    public static final int common_google_signin_btn_text_dark_disabled = 2131623984;
    public static final int common_google_signin_btn_text_dark_focused = 2131623985;
    public static final int common_google_signin_btn_text_dark_pressed = 2131623986;
    public static final int common_google_signin_btn_text_light = 2131624203;
    public static final int common_google_signin_btn_text_light_default = 2131623987;
    public static final int common_google_signin_btn_text_light_disabled = 2131623988;
    public static final int common_google_signin_btn_text_light_focused = 2131623989;
    public static final int common_google_signin_btn_text_light_pressed = 2131623990;
    public static final int common_google_signin_btn_tint = 2131624204;
    public static final int cpb_blue = 2131623991;
    public static final int cpb_blue_dark = 2131623992;
    public static final int cpb_button_normal = 2131623993;
    /**
     * The cpb_ prefix spans both runs. cpb_blue is 2131623991, but the four names ending in
     * state_selector are 2131624205 to 2131624208, so the cpb_ colors do not form one contiguous
     * range of values.
     */
    public static final int cpb_complete_state_selector = 2131624205;
    public static final int cpb_error_state_selector = 2131624206;
    public static final int cpb_green = 2131623997;
    public static final int cpb_green_dark = 2131623998;
    public static final int cpb_grey = 2131623999;
    public static final int cpb_idle_font_state_selector = 2131624207;
    public static final int cpb_idle_state_selector = 2131624208;
    public static final int cpb_red = 2131624000;
    public static final int cpb_red_dark = 2131624001;
    public static final int cpb_white = 2131624002;
    public static final int design_fab_shadow_end_color = 2131624007;
    public static final int design_fab_shadow_mid_color = 2131624008;
    public static final int design_fab_shadow_start_color = 2131624009;
    public static final int design_fab_stroke_end_inner_color = 2131624010;
    public static final int design_fab_stroke_end_outer_color = 2131624011;
    public static final int design_fab_stroke_top_inner_color = 2131624012;
    public static final int design_fab_stroke_top_outer_color = 2131624013;
    public static final int design_snackbar_background_color = 2131624014;
    public static final int design_textinput_error_color_dark = 2131624015;
    public static final int design_textinput_error_color_light = 2131624016;
    public static final int dim_foreground_disabled_material_dark = 2131624017;
    public static final int dim_foreground_disabled_material_light = 2131624018;
    public static final int dim_foreground_material_dark = 2131624019;
    public static final int dim_foreground_material_light = 2131624020;
    public static final int download_button = 2131624021;
    public static final int dp_alpha_adjust_seek_bar_color = 2131624022;
    public static final int dp_diy_preview_background = 2131624023;
    public static final int dp_filter_selected_cover_color = 2131624024;
    public static final int facebook_native_banner_button_normal = 2131624027;
    public static final int filter_name_color = 2131624029;
    public static final int foreground_material_dark = 2131624042;
    public static final int foreground_material_light = 2131624043;
    public static final int free_cut_line_color = 2131624044;
    public static final int google_blue = 2131624045;
    public static final int google_green = 2131624046;
    public static final int google_red = 2131624047;
    public static final int google_yellow = 2131624048;
    public static final int highlighted_text_material_dark = 2131624060;
    public static final int highlighted_text_material_light = 2131624061;
    public static final int lib_comment_dialog_title_color = 2131624066;
    public static final int lib_comment_dialog_title_desc_color = 2131624067;
    public static final int lib_comment_rate_button_normal = 2131624068;
    public static final int lib_comment_rate_button_press = 2131624069;
    public static final int lib_comment_rate_later_button_normal = 2131624070;
    public static final int lib_comment_rate_later_button_press = 2131624071;
    public static final int line_color = 2131624072;
    public static final int material_blue_grey_800 = 2131624085;
    public static final int material_blue_grey_900 = 2131624086;
    public static final int material_blue_grey_950 = 2131624087;
    public static final int material_deep_teal_200 = 2131624088;
    public static final int material_deep_teal_500 = 2131624089;
    public static final int material_grey_100 = 2131624090;
    public static final int material_grey_300 = 2131624091;
    public static final int material_grey_50 = 2131624092;
    public static final int material_grey_600 = 2131624093;
    public static final int material_grey_800 = 2131624094;
    public static final int material_grey_850 = 2131624095;
    public static final int material_grey_900 = 2131624096;
    public static final int moretitle_color = 2131624101;
    /**
     * This field has the lowest value in the class, 2131623936, even though its name sorts near
     * the end. It is one of the few places where the lower values do not rise with the name order,
     * so the smallest identifier cannot be assumed to sit at the top of the list.
     */
    public static final int notification_action_color_filter = 2131623936;
    public static final int notification_icon_bg_color = 2131624102;
    public static final int notification_material_background_media_default_color = 2131624103;
    public static final int primary_dark_material_dark = 2131624109;
    public static final int primary_dark_material_light = 2131624110;
    public static final int primary_material_dark = 2131624111;
    public static final int primary_material_light = 2131624112;
    public static final int primary_text_default_material_dark = 2131624113;
    public static final int primary_text_default_material_light = 2131624114;
    public static final int primary_text_disabled_material_dark = 2131624115;
    public static final int primary_text_disabled_material_light = 2131624116;
    public static final int red = 2131624121;
    public static final int ripple_material_dark = 2131624126;
    public static final int ripple_material_light = 2131624127;
    public static final int secondary_text_default_material_dark = 2131624128;
    public static final int secondary_text_default_material_light = 2131624129;
    public static final int secondary_text_disabled_material_dark = 2131624130;
    public static final int secondary_text_disabled_material_light = 2131624131;
    public static final int style_color_accent = 2131624145;
    public static final int style_color_primary = 2131624146;
    public static final int style_color_primary_dark = 2131624147;
    public static final int style_color_primary_light = 2131624148;
    public static final int style_window_background = 2131624149;
    public static final int style_window_background_light = 2131624150;
    public static final int switch_thumb_disabled_material_dark = 2131624151;
    public static final int switch_thumb_disabled_material_light = 2131624152;
    /**
     * Only these two switch_thumb names are in the upper run, at 2131624209 and 2131624210. The
     * disabled and normal variants above and below them are at 2131624151 to 2131624154.
     */
    public static final int switch_thumb_material_dark = 2131624209;
    public static final int switch_thumb_material_light = 2131624210;
    public static final int switch_thumb_normal_material_dark = 2131624153;
    public static final int switch_thumb_normal_material_light = 2131624154;
    public static final int text_color = 2131624164;
    public static final int textcolor_black = 2131624168;
    public static final int textcolor_white = 2131624169;
    public static final int textopen_color = 2131624170;
    public static final int white = 2131624178;
    public static final int yalantis_eggplant = 2131624179;
    public static final int yalantis_saffron = 2131624180;
    /**
     * yalantis_sienna, 2131624181, is the highest value outside the upper run. It lies one below
     * abc_background_cache_hint_selector_material_dark at 2131624182, which opens that run, so the
     * two groups meet with no overlap.
     */
    public static final int yalantis_sienna = 2131624181;
}
