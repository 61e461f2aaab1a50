/*
 * Maps each dimension resource name to the int ID that Android resource lookups take; no sizes are
 * stored here. Every field shares the 0x7f0a prefix, which is the resource-type part of the ID,
 * and the low 16 bits index an entry within that type. Callers pass a field to calls such as
 * Resources.getDimension or getDimensionPixelSize, or refer to it from layouts, and the framework
 * returns the size that suits the current device configuration. The class holds only static
 * constants, so nothing needs to be created or set up before the IDs are used.
 */
package com.nordetix.fontphoto;

/**
 * A holder of constants only: every member is a static final int, so no instance is ever needed
 * and nothing here changes at run time.
 */
public final class R$dimen {
    /**
     * Each field is a compile-time constant, so javac copies its number straight into every class
     * that reads it. Changing a value here without recompiling those classes leaves them holding
     * the old ID and resolving the wrong dimension.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0a000f;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0a0010;
    /**
     * Fields are listed by name, but the entry indices do not follow that order for the group
     * numbered 0x0000 to 0x0020. Here abc_action_bar_default_height_material gets 0x0001, while
     * its neighbours above and below have 0x000f and 0x0011.
     */
    public static final int abc_action_bar_default_height_material = 0x7f0a0001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0a0011;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0a0012;
    /**
     * From entry 0x0021 onward, indices rise with the alphabetical order of the names and skip any
     * name already placed in the low group. For example, 0x0021 here is followed by 0x0022 and
     * 0x0023 on the next lines.
     */
    public static final int abc_action_bar_elevation_material = 0x7f0a0021;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0022;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0023;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0024;
    public static final int abc_action_bar_progress_bar_size = 0x7f0a0002;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a0025;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0026;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0027;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a0028;
    public static final int abc_action_button_min_height_material = 0x7f0a0029;
    public static final int abc_action_button_min_width_material = 0x7f0a002a;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a002b;
    /**
     * This holds the lowest index in the table, 0x0000, even though many names sort before it.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f0a0000;
    public static final int abc_button_inset_horizontal_material = 0x7f0a002c;
    public static final int abc_button_inset_vertical_material = 0x7f0a002d;
    public static final int abc_button_padding_horizontal_material = 0x7f0a002e;
    public static final int abc_button_padding_vertical_material = 0x7f0a002f;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0a0030;
    /**
     * An ID names a resource but carries no unit, so the caller's getter decides the unit.
     * getDimensionPixelSize rounds the converted size to whole pixels, while getDimension returns
     * a float.
     */
    public static final int abc_config_prefDialogWidth = 0x7f0a0005;
    public static final int abc_control_corner_material = 0x7f0a0031;
    public static final int abc_control_inset_material = 0x7f0a0032;
    public static final int abc_control_padding_material = 0x7f0a0033;
    public static final int abc_dialog_fixed_height_major = 0x7f0a0006;
    public static final int abc_dialog_fixed_height_minor = 0x7f0a0007;
    public static final int abc_dialog_fixed_width_major = 0x7f0a0008;
    public static final int abc_dialog_fixed_width_minor = 0x7f0a0009;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0a0034;
    public static final int abc_dialog_min_width_major = 0x7f0a000a;
    public static final int abc_dialog_min_width_minor = 0x7f0a000b;
    public static final int abc_dialog_padding_material = 0x7f0a0035;
    public static final int abc_dialog_padding_top_material = 0x7f0a0036;
    public static final int abc_disabled_alpha_material_dark = 0x7f0a0037;
    public static final int abc_disabled_alpha_material_light = 0x7f0a0038;
    public static final int abc_dropdownitem_icon_width = 0x7f0a0039;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a003a;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a003b;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0a003c;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0a003d;
    public static final int abc_edit_text_inset_top_material = 0x7f0a003e;
    public static final int abc_floating_window_z = 0x7f0a003f;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0a0040;
    public static final int abc_panel_menu_list_width = 0x7f0a0041;
    public static final int abc_progress_bar_height_material = 0x7f0a0042;
    public static final int abc_search_view_preferred_height = 0x7f0a0043;
    public static final int abc_search_view_preferred_width = 0x7f0a0044;
    public static final int abc_seekbar_track_background_height_material = 0x7f0a0045;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0a0046;
    public static final int abc_select_dialog_padding_start_material = 0x7f0a0047;
    public static final int abc_switch_padding = 0x7f0a001d;
    public static final int abc_text_size_body_1_material = 0x7f0a0048;
    public static final int abc_text_size_body_2_material = 0x7f0a0049;
    public static final int abc_text_size_button_material = 0x7f0a004a;
    public static final int abc_text_size_caption_material = 0x7f0a004b;
    public static final int abc_text_size_display_1_material = 0x7f0a004c;
    public static final int abc_text_size_display_2_material = 0x7f0a004d;
    public static final int abc_text_size_display_3_material = 0x7f0a004e;
    public static final int abc_text_size_display_4_material = 0x7f0a004f;
    public static final int abc_text_size_headline_material = 0x7f0a0050;
    public static final int abc_text_size_large_material = 0x7f0a0051;
    public static final int abc_text_size_medium_material = 0x7f0a0052;
    public static final int abc_text_size_menu_header_material = 0x7f0a0053;
    public static final int abc_text_size_menu_material = 0x7f0a0054;
    public static final int abc_text_size_small_material = 0x7f0a0055;
    public static final int abc_text_size_subhead_material = 0x7f0a0056;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0003;
    public static final int abc_text_size_title_material = 0x7f0a0057;
    public static final int abc_text_size_title_material_toolbar = 0x7f0a0004;
    /**
     * The app's own dimensions share the same type prefix and numbering as the library-style
     * entries above. The ID alone therefore cannot tell which part of the program declared a size.
     */
    public static final int activity_horizontal_margin = 0x7f0a001b;
    public static final int activity_vertical_margin = 0x7f0a0058;
    public static final int ad_attention_padding = 0x7f0a0059;
    public static final int ad_bg_corner_radius = 0x7f0a005a;
    public static final int ad_bg_corner_radius2 = 0x7f0a005b;
    public static final int ad_btn_bg_corner_radius = 0x7f0a005c;
    public static final int ad_btn_corner_radius = 0x7f0a005d;
    public static final int ad_content_padding_hor = 0x7f0a005e;
    public static final int ad_content_width = 0x7f0a005f;
    public static final int ad_height = 0x7f0a0060;
    public static final int ad_home_margin_top = 0x7f0a0061;
    public static final int ad_margin = 0x7f0a0062;
    public static final int ad_rope_height = 0x7f0a0063;
    public static final int ad_rope_margin = 0x7f0a0064;
    public static final int ad_share_margin_top = 0x7f0a0065;
    public static final int album_item_width = 0x7f0a0066;
    public static final int album_selected_height = 0x7f0a0067;
    public static final int album_selected_msg_text = 0x7f0a0068;
    public static final int app_icon_width = 0x7f0a000c;
    public static final int app_item_width = 0x7f0a000d;
    public static final int app_list_margin = 0x7f0a0069;
    public static final int app_list_vertical_spacing = 0x7f0a006a;
    /**
     * Resource names are scoped per type, so this ID refers only to a dimension. A resource of
     * another type with the same name would carry a different type part in its ID.
     */
    public static final int app_name = 0x7f0a000e;
    public static final int bottom_height = 0x7f0a006b;
    public static final int bottom_menu_height = 0x7f0a006c;
    public static final int bottom_menu_spacing_line = 0x7f0a006d;
    public static final int com_nordetix_ad_sdk_mopub_banner_height = 0x7f0a006e;
    public static final int com_nordetix_ad_sdk_native_banner_height = 0x7f0a006f;
    public static final int com_nordetix_ad_sdk_popup_close_height = 0x7f0a0070;
    public static final int com_nordetix_ad_sdk_popup_close_width = 0x7f0a0071;
    public static final int com_nordetix_ad_sdk_popup_margin_right = 0x7f0a0072;
    public static final int com_nordetix_ad_sdk_popup_padding_left = 0x7f0a0073;
    public static final int com_nordetix_ad_sdk_popup_padding_right = 0x7f0a0074;
    public static final int com_nordetix_ad_sdk_popup_width = 0x7f0a0075;
    public static final int com_nordetix_sdk_android_app_list_divier_height = 0x7f0a0076;
    public static final int com_nordetix_sdk_app_desc = 0x7f0a0077;
    public static final int com_nordetix_sdk_app_detail_margin_title = 0x7f0a0078;
    public static final int com_nordetix_sdk_app_icon_height = 0x7f0a0079;
    public static final int com_nordetix_sdk_app_icon_width = 0x7f0a007a;
    public static final int com_nordetix_sdk_app_item_desc_margin_name = 0x7f0a007b;
    public static final int com_nordetix_sdk_app_item_padding = 0x7f0a007c;
    public static final int com_nordetix_sdk_app_name = 0x7f0a007d;
    public static final int com_nordetix_sdk_app_text_margin_icon = 0x7f0a007e;
    public static final int com_nordetix_sdk_applist_padding = 0x7f0a007f;
    public static final int config_minScalingTouchMajor = 0x7f0a0080;
    public static final int cpb_stroke_width = 0x7f0a0081;
    public static final int custom_text_edit_gravity_tab_height = 0x7f0a0082;
    public static final int design_appbar_elevation = 0x7f0a0083;
    public static final int design_bottom_sheet_modal_elevation = 0x7f0a0084;
    public static final int design_bottom_sheet_modal_peek_height = 0x7f0a0085;
    public static final int design_fab_border_width = 0x7f0a0086;
    public static final int design_fab_elevation = 0x7f0a0087;
    public static final int design_fab_image_size = 0x7f0a0088;
    public static final int design_fab_size_mini = 0x7f0a0089;
    public static final int design_fab_size_normal = 0x7f0a008a;
    public static final int design_fab_translation_z_pressed = 0x7f0a008b;
    public static final int design_navigation_elevation = 0x7f0a008c;
    public static final int design_navigation_icon_padding = 0x7f0a008d;
    public static final int design_navigation_icon_size = 0x7f0a008e;
    /**
     * This is another entry in the low 0x0000 to 0x0020 group, so its index is smaller than those
     * of the names that sort before it.
     */
    public static final int design_navigation_max_width = 0x7f0a0013;
    public static final int design_navigation_padding_bottom = 0x7f0a008f;
    public static final int design_navigation_separator_vertical_padding = 0x7f0a0090;
    /**
     * The snackbar group mixes low indices, such as 0x0014 to 0x0019, with later ones, such as
     * 0x0091 to 0x0094. Code should never assume that related names have neighbouring IDs.
     */
    public static final int design_snackbar_action_inline_max_width = 0x7f0a0014;
    public static final int design_snackbar_background_corner_radius = 0x7f0a0015;
    public static final int design_snackbar_elevation = 0x7f0a0091;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0a0016;
    public static final int design_snackbar_max_width = 0x7f0a0017;
    public static final int design_snackbar_min_width = 0x7f0a0018;
    public static final int design_snackbar_padding_horizontal = 0x7f0a0092;
    public static final int design_snackbar_padding_vertical = 0x7f0a0093;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0a0019;
    public static final int design_snackbar_text_size = 0x7f0a0094;
    public static final int design_tab_max_width = 0x7f0a0095;
    public static final int design_tab_scrollable_min_width = 0x7f0a001a;
    public static final int design_tab_text_size = 0x7f0a0096;
    public static final int design_tab_text_size_2line = 0x7f0a0097;
    public static final int disabled_alpha_material_dark = 0x7f0a0098;
    public static final int disabled_alpha_material_light = 0x7f0a0099;
    public static final int diy_small_preview_margin = 0x7f0a009a;
    public static final int dp_blend_filter_list_height = 0x7f0a009b;
    public static final int dp_diy_small_preview_size = 0x7f0a009c;
    public static final int dp_filter_icon_margin_hor = 0x7f0a009d;
    public static final int dp_filter_icon_margin_ver = 0x7f0a009e;
    public static final int dp_filter_icon_size = 0x7f0a009f;
    public static final int dp_filter_item_size = 0x7f0a00a0;
    public static final int dp_menu_layout_height = 0x7f0a00a1;
    public static final int edit_font_tools_height = 0x7f0a00a2;
    public static final int edit_fragment_height = 0x7f0a00a3;
    public static final int edittext_margin = 0x7f0a00a4;
    public static final int edittools_align_height = 0x7f0a00a5;
    public static final int edittools_effect_height = 0x7f0a00a6;
    public static final int edittools_fontcolor_height = 0x7f0a00a7;
    public static final int edittools_typespace_height = 0x7f0a00a8;
    public static final int effect_menu_height = 0x7f0a00a9;
    public static final int effect_menu_opt_width = 0x7f0a00aa;
    public static final int facebook_ad_large_margin = 0x7f0a00ab;
    public static final int facebook_ad_margin = 0x7f0a00ac;
    public static final int facebook_native_ad_bottom_size = 0x7f0a00ad;
    public static final int facebook_native_ad_desc_size = 0x7f0a00ae;
    public static final int facebook_native_ad_icon_size = 0x7f0a00af;
    public static final int facebook_native_ad_margin_base = 0x7f0a00b0;
    public static final int facebook_native_ad_title_size = 0x7f0a00b1;
    public static final int filter_list_height = 0x7f0a00b2;
    public static final int filter_name_size = 0x7f0a00b3;
    public static final int font_alpha_menu_height = 0x7f0a00b4;
    public static final int font_color_list_item_height = 0x7f0a00b5;
    public static final int font_color_list_item_width = 0x7f0a00b6;
    public static final int font_gridview_margin_top = 0x7f0a00b7;
    public static final int font_image_height = 0x7f0a00b8;
    public static final int font_image_width = 0x7f0a00b9;
    public static final int font_list_item_height = 0x7f0a00ba;
    public static final int font_list_left_padding = 0x7f0a00bb;
    public static final int font_list_right_padding = 0x7f0a00bc;
    public static final int font_list_title_height = 0x7f0a00bd;
    public static final int font_listview_item_height = 0x7f0a00be;
    public static final int font_margin_left = 0x7f0a00bf;
    public static final int font_margin_right = 0x7f0a00c0;
    public static final int font_margin_top = 0x7f0a00c1;
    public static final int font_name_itme_height = 0x7f0a00c2;
    public static final int font_name_size = 0x7f0a00c3;
    public static final int font_name_width = 0x7f0a00c4;
    public static final int font_progress_height = 0x7f0a00c5;
    public static final int font_progress_width = 0x7f0a00c6;
    public static final int font_store_item_clearance = 0x7f0a00c7;
    public static final int fontcolor_list_height = 0x7f0a00c8;
    public static final int fragment_free_jigsaw_menu_height = 0x7f0a00c9;
    public static final int griditem_image_size = 0x7f0a00ca;
    public static final int hero_avatar_border = 0x7f0a00cb;
    public static final int hero_avatar_size = 0x7f0a00cc;
    public static final int highlight_alpha_material_colored = 0x7f0a00cd;
    public static final int highlight_alpha_material_dark = 0x7f0a00ce;
    public static final int highlight_alpha_material_light = 0x7f0a00cf;
    public static final int hint_alpha_material_dark = 0x7f0a00d0;
    public static final int hint_alpha_material_light = 0x7f0a00d1;
    public static final int hint_pressed_alpha_material_dark = 0x7f0a00d2;
    public static final int hint_pressed_alpha_material_light = 0x7f0a00d3;
    public static final int hlist_view_max_height = 0x7f0a00d4;
    public static final int horizontalListViewItemSize = 0x7f0a00d5;
    public static final int ib_bg_back_padding = 0x7f0a00d6;
    public static final int icon_size = 0x7f0a00d7;
    public static final int iconsListViewHeight = 0x7f0a00d8;
    public static final int indicator_margin = 0x7f0a00d9;
    public static final int indicator_size = 0x7f0a00da;
    /**
     * The three item_touch_helper entries are numbered one after another, 0x00db to 0x00dd,
     * because their names sort next to each other and none of them is in the low group.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00db;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a00dc;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a00dd;
    public static final int layout_mainfg_spacing = 0x7f0a00de;
    public static final int list_operation_padding_ver = 0x7f0a00df;
    public static final int list_padding = 0x7f0a00e0;
    public static final int listitem_filter_size = 0x7f0a00e1;
    public static final int listitem_filter_width = 0x7f0a00e2;
    public static final int listitem_icons_height = 0x7f0a00e3;
    public static final int listitem_name_icon_height = 0x7f0a00e4;
    public static final int listitem_name_icon_name_textsize = 0x7f0a00e5;
    public static final int listitem_name_icon_width = 0x7f0a00e6;
    public static final int listitem_operation_first_width = 0x7f0a00e7;
    public static final int listitem_shape_height = 0x7f0a00e8;
    public static final int load_fail_text = 0x7f0a00e9;
    public static final int load_more_drawable_size_google = 0x7f0a00ea;
    public static final int load_more_final_offset_google = 0x7f0a00eb;
    public static final int load_more_footer_height_classic = 0x7f0a00ec;
    public static final int load_more_footer_height_google = 0x7f0a00ed;
    public static final int load_more_footer_height_twitter = 0x7f0a00ee;
    public static final int load_more_trigger_offset_google = 0x7f0a00ef;
    public static final int main_bg_margin_bottom = 0x7f0a00f0;
    public static final int main_filter_spacing = 0x7f0a00f1;
    public static final int main_operationbuttons_margin = 0x7f0a00f2;
    public static final int main_setting_buttons_margin_bottom = 0x7f0a00f3;
    public static final int main_spacing = 0x7f0a00f4;
    public static final int main_text = 0x7f0a00f5;
    public static final int main_text_drawable_padding = 0x7f0a00f6;
    public static final int margin_right_main_setting = 0x7f0a00f7;
    public static final int margin_top_main_setting = 0x7f0a00f8;
    public static final int mopub_ad_icon_size = 0x7f0a00f9;
    public static final int mopub_banner_height = 0x7f0a00fa;
    public static final int native_ad_margin = 0x7f0a00fb;
    public static final int native_small_ad_margin = 0x7f0a00fc;
    public static final int notification_action_icon_size = 0x7f0a00fd;
    public static final int notification_action_text_size = 0x7f0a00fe;
    public static final int notification_big_circle_margin = 0x7f0a00ff;
    /**
     * The notification entries are split the same way: 0x001c, 0x001e, 0x001f and 0x0020 sit in
     * the low group, while the rest run from 0x00fd upward.
     */
    public static final int notification_content_margin_start = 0x7f0a001e;
    public static final int notification_large_icon_height = 0x7f0a0100;
    public static final int notification_large_icon_width = 0x7f0a0101;
    public static final int notification_main_column_padding_top = 0x7f0a001f;
    public static final int notification_media_narrow_margin = 0x7f0a0020;
    public static final int notification_right_icon_size = 0x7f0a0102;
    public static final int notification_right_side_padding_top = 0x7f0a001c;
    public static final int notification_small_icon_background_padding = 0x7f0a0103;
    public static final int notification_small_icon_size_as_large = 0x7f0a0104;
    public static final int notification_subtext_size = 0x7f0a0105;
    public static final int notification_top_pad = 0x7f0a0106;
    public static final int notification_top_pad_large_text = 0x7f0a0107;
    public static final int opacity_text_size = 0x7f0a0108;
    public static final int operation_area_margin_bottom = 0x7f0a0109;
    public static final int padding_ib_cancel_filter = 0x7f0a010a;
    public static final int padding_images = 0x7f0a010b;
    public static final int padding_rb_image_adjust_type = 0x7f0a010c;
    public static final int refresh_button_margin_top = 0x7f0a010d;
    public static final int refresh_drawable_size_google = 0x7f0a010e;
    public static final int refresh_final_offset_google = 0x7f0a010f;
    public static final int refresh_header_height_google = 0x7f0a0110;
    public static final int refresh_header_height_jd = 0x7f0a0111;
    public static final int refresh_header_height_twitter = 0x7f0a0112;
    public static final int refresh_header_height_yalantis = 0x7f0a0113;
    public static final int refresh_text_margin_top = 0x7f0a0114;
    public static final int refresh_trigger_offset_google = 0x7f0a0115;
    public static final int seekbar_text_alpha_height = 0x7f0a0116;
    public static final int shadow_width = 0x7f0a0117;
    public static final int shapeCategoryHeight = 0x7f0a0118;
    public static final int shape_color_list_height = 0x7f0a0119;
    public static final int shape_flag_size = 0x7f0a011a;
    public static final int shape_list_height = 0x7f0a011b;
    public static final int shape_menu_height = 0x7f0a011c;
    public static final int slide_btn_drawable_padding = 0x7f0a011d;
    public static final int slide_btn_height = 0x7f0a011e;
    public static final int slide_btn_padding_left = 0x7f0a011f;
    public static final int slide_btn_text_size = 0x7f0a0120;
    public static final int slidingmenu_offset = 0x7f0a0121;
    public static final int slogan_margin_size = 0x7f0a0122;
    public static final int sticker_item_size = 0x7f0a0123;
    public static final int sticker_list_height = 0x7f0a0124;
    public static final int tab_height = 0x7f0a0125;
    public static final int tab_indicator_height = 0x7f0a0126;
    public static final int tab_text_size = 0x7f0a0127;
    public static final int template_wm_cate_list_height = 0x7f0a0128;
    public static final int template_wm_list_height = 0x7f0a0129;
    public static final int text_alpha_margin_to_divider = 0x7f0a012a;
    public static final int text_input_max_height = 0x7f0a012b;
    public static final int text_input_text_size = 0x7f0a012c;
    public static final int toolbar_elevation = 0x7f0a012d;
    /**
     * At 0x012e this is the highest index in the table and the last name in alphabetical order.
     */
    public static final int viewpager_height = 0x7f0a012e;
}
