/*
 * Maps dimension resource names to int identifiers that callers pass where a size is looked up, so
 * that no size literal appears in code. Each field is a public static final int set from a
 * literal; as a compile-time constant it is copied into every class that reads it, so a renumbered
 * entry takes effect in a caller only after that caller is recompiled. There are no methods, no
 * shared mutable state and no dependence between fields.
 */
package com.nordetix.doubleexposurelib;

/**
 * Values lie between 2131361792 and 2131362094, below every identifier in R$color. A number taken
 * from this class can never equal a color identifier, so a value alone shows which of the two
 * classes it came from.
 */
public final class R$dimen {
    /**
     * Values from 2131361792 to 2131361824 form an unbroken run of 33 entries, spread through the
     * alphabetical list. This field, at 2131361807, is one of them: it sits between
     * abc_alert_dialog_button_bar_height at 2131361792 further down and
     * abc_action_bar_default_height_material at 2131361793 just below. Relative positions in the
     * list therefore say nothing about relative values in that run.
     */
    public static final int abc_action_bar_content_inset_material = 2131361807;
    public static final int abc_action_bar_content_inset_with_nav = 2131361808;
    public static final int abc_action_bar_default_height_material = 2131361793;
    public static final int abc_action_bar_default_padding_end_material = 2131361809;
    public static final int abc_action_bar_default_padding_start_material = 2131361810;
    /**
     * From 2131361825 upward, values largely rise as the names go down the list, skipping the
     * names that belong to the low run. abc_action_bar_elevation_material is 2131361825,
     * abc_action_bar_icon_vertical_padding_material is 2131361826, and so on through
     * abc_action_bar_stacked_max_height at 2131361829. abc_action_bar_progress_bar_size, at
     * 2131361794, is passed over because it is in the low run.
     */
    public static final int abc_action_bar_elevation_material = 2131361825;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361826;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361827;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361828;
    public static final int abc_action_bar_progress_bar_size = 2131361794;
    public static final int abc_action_bar_stacked_max_height = 2131361829;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361830;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361831;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361832;
    public static final int abc_action_button_min_height_material = 2131361833;
    public static final int abc_action_button_min_width_material = 2131361834;
    public static final int abc_action_button_min_width_overflow_material = 2131361835;
    /**
     * This is the lowest value in the class, 2131361792, even though about a dozen names sort
     * ahead of it. Code that needs the first or the lowest identifier has to compare values and
     * cannot rely on position.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131361792;
    public static final int abc_button_inset_horizontal_material = 2131361836;
    public static final int abc_button_inset_vertical_material = 2131361837;
    public static final int abc_button_padding_horizontal_material = 2131361838;
    public static final int abc_button_padding_vertical_material = 2131361839;
    public static final int abc_cascading_menus_min_smallest_width = 2131361840;
    public static final int abc_config_prefDialogWidth = 2131361797;
    public static final int abc_control_corner_material = 2131361841;
    public static final int abc_control_inset_material = 2131361842;
    public static final int abc_control_padding_material = 2131361843;
    public static final int abc_dialog_fixed_height_major = 2131361798;
    public static final int abc_dialog_fixed_height_minor = 2131361799;
    public static final int abc_dialog_fixed_width_major = 2131361800;
    public static final int abc_dialog_fixed_width_minor = 2131361801;
    public static final int abc_dialog_list_padding_vertical_material = 2131361844;
    public static final int abc_dialog_min_width_major = 2131361802;
    public static final int abc_dialog_min_width_minor = 2131361803;
    public static final int abc_dialog_padding_material = 2131361845;
    public static final int abc_dialog_padding_top_material = 2131361846;
    public static final int abc_disabled_alpha_material_dark = 2131361847;
    public static final int abc_disabled_alpha_material_light = 2131361848;
    public static final int abc_dropdownitem_icon_width = 2131361849;
    public static final int abc_dropdownitem_text_padding_left = 2131361850;
    public static final int abc_dropdownitem_text_padding_right = 2131361851;
    public static final int abc_edit_text_inset_bottom_material = 2131361852;
    public static final int abc_edit_text_inset_horizontal_material = 2131361853;
    public static final int abc_edit_text_inset_top_material = 2131361854;
    public static final int abc_floating_window_z = 2131361855;
    public static final int abc_list_item_padding_horizontal_material = 2131361856;
    public static final int abc_panel_menu_list_width = 2131361857;
    public static final int abc_progress_bar_height_material = 2131361858;
    public static final int abc_search_view_preferred_height = 2131361859;
    public static final int abc_search_view_preferred_width = 2131361860;
    public static final int abc_seekbar_track_background_height_material = 2131361861;
    public static final int abc_seekbar_track_progress_height_material = 2131361862;
    public static final int abc_select_dialog_padding_start_material = 2131361863;
    public static final int abc_switch_padding = 2131361821;
    /**
     * The material text sizes take consecutive values, from body_1 at 2131361864 to subhead at
     * 2131361878, with title_material at 2131361879. The two toolbar variants, at 2131361795 and
     * 2131361796, belong to the low run, so the text-size constants do not form a single range of
     * values.
     */
    public static final int abc_text_size_body_1_material = 2131361864;
    public static final int abc_text_size_body_2_material = 2131361865;
    public static final int abc_text_size_button_material = 2131361866;
    public static final int abc_text_size_caption_material = 2131361867;
    public static final int abc_text_size_display_1_material = 2131361868;
    public static final int abc_text_size_display_2_material = 2131361869;
    public static final int abc_text_size_display_3_material = 2131361870;
    public static final int abc_text_size_display_4_material = 2131361871;
    public static final int abc_text_size_headline_material = 2131361872;
    public static final int abc_text_size_large_material = 2131361873;
    public static final int abc_text_size_medium_material = 2131361874;
    public static final int abc_text_size_menu_header_material = 2131361875;
    public static final int abc_text_size_menu_material = 2131361876;
    public static final int abc_text_size_small_material = 2131361877;
    public static final int abc_text_size_subhead_material = 2131361878;
    public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
    public static final int abc_text_size_title_material = 2131361879;
    public static final int abc_text_size_title_material_toolbar = 2131361796;
    /**
     * activity_horizontal_margin is in the low run at 2131361819, while activity_vertical_margin,
     * the next name, is 2131361880. Paired names can have values that lie far apart.
     */
    public static final int activity_horizontal_margin = 2131361819;
    public static final int activity_vertical_margin = 2131361880;
    public static final int ad_attention_padding = 2131361881;
    public static final int ad_bg_corner_radius2 = 2131361883;
    public static final int ad_btn_bg_corner_radius = 2131361884;
    public static final int ad_height = 2131361888;
    public static final int album_item_width = 2131361894;
    public static final int album_selected_height = 2131361895;
    public static final int album_selected_msg_text = 2131361896;
    /**
     * app_icon_width, app_item_width and app_name hold 2131361804 to 2131361806 in the low run.
     * app_list_margin and app_list_vertical_spacing, just below them, jump to 2131361897 and
     * 2131361898.
     */
    public static final int app_icon_width = 2131361804;
    public static final int app_item_width = 2131361805;
    public static final int app_list_margin = 2131361897;
    public static final int app_list_vertical_spacing = 2131361898;
    public static final int app_name = 2131361806;
    public static final int bottom_height = 2131361899;
    public static final int com_nordetix_ad_sdk_popup_width = 2131361909;
    public static final int com_nordetix_sdk_android_app_list_divier_height = 2131361910;
    /**
     * The name com_nordetix_sdk_app_desc is also a field of R$color. Here it is 2131361911, and
     * there it is 2131623980. Each constant only has meaning together with its class, so a
     * qualified reference is needed when both classes are in scope.
     */
    public static final int com_nordetix_sdk_app_desc = 2131361911;
    public static final int com_nordetix_sdk_app_detail_margin_title = 2131361912;
    public static final int com_nordetix_sdk_app_icon_height = 2131361913;
    public static final int com_nordetix_sdk_app_icon_width = 2131361914;
    public static final int com_nordetix_sdk_app_item_desc_margin_name = 2131361915;
    public static final int com_nordetix_sdk_app_item_padding = 2131361916;
    public static final int com_nordetix_sdk_app_name = 2131361917;
    public static final int com_nordetix_sdk_app_text_margin_icon = 2131361918;
    public static final int com_nordetix_sdk_applist_padding = 2131361919;
    public static final int cpb_stroke_width = 2131361921;
    public static final int custom_text_edit_gravity_tab_height = 2131361922;
    public static final int design_appbar_elevation = 2131361923;
    public static final int design_bottom_sheet_modal_elevation = 2131361924;
    public static final int design_bottom_sheet_modal_peek_height = 2131361925;
    public static final int design_fab_border_width = 2131361926;
    public static final int design_fab_elevation = 2131361927;
    public static final int design_fab_image_size = 2131361928;
    public static final int design_fab_size_mini = 2131361929;
    public static final int design_fab_size_normal = 2131361930;
    public static final int design_fab_translation_z_pressed = 2131361931;
    public static final int design_navigation_elevation = 2131361932;
    public static final int design_navigation_icon_padding = 2131361933;
    public static final int design_navigation_icon_size = 2131361934;
    /**
     * design_navigation_max_width, at 2131361811, and the snackbar and tab entries at 2131361812
     * to 2131361818 come from the low run. The other design_ fields rise from
     * design_appbar_elevation at 2131361923 to design_tab_text_size_2line at 2131361943.
     */
    public static final int design_navigation_max_width = 2131361811;
    public static final int design_navigation_padding_bottom = 2131361935;
    public static final int design_navigation_separator_vertical_padding = 2131361936;
    public static final int design_snackbar_action_inline_max_width = 2131361812;
    public static final int design_snackbar_background_corner_radius = 2131361813;
    public static final int design_snackbar_elevation = 2131361937;
    public static final int design_snackbar_extra_spacing_horizontal = 2131361814;
    public static final int design_snackbar_max_width = 2131361815;
    public static final int design_snackbar_min_width = 2131361816;
    public static final int design_snackbar_padding_horizontal = 2131361938;
    public static final int design_snackbar_padding_vertical = 2131361939;
    public static final int design_snackbar_padding_vertical_2lines = 2131361817;
    public static final int design_snackbar_text_size = 2131361940;
    public static final int design_tab_max_width = 2131361941;
    public static final int design_tab_scrollable_min_width = 2131361818;
    public static final int design_tab_text_size = 2131361942;
    public static final int design_tab_text_size_2line = 2131361943;
    /**
     * This field is separate from abc_disabled_alpha_material_dark at 2131361847; the name without
     * the prefix is 2131361944. Names that differ only by a prefix are distinct constants, and
     * neither stands in for the other.
     */
    public static final int disabled_alpha_material_dark = 2131361944;
    public static final int disabled_alpha_material_light = 2131361945;
    public static final int diy_small_preview_margin = 2131361946;
    public static final int dp_blend_filter_list_height = 2131361947;
    public static final int dp_diy_small_preview_size = 2131361948;
    public static final int dp_filter_icon_margin_hor = 2131361949;
    public static final int dp_filter_icon_margin_ver = 2131361950;
    public static final int dp_filter_icon_size = 2131361951;
    public static final int dp_filter_item_size = 2131361952;
    public static final int dp_menu_layout_height = 2131361953;
    public static final int facebook_ad_margin = 2131361964;
    public static final int facebook_native_ad_bottom_size = 2131361965;
    public static final int facebook_native_ad_icon_size = 2131361967;
    public static final int filter_name_size = 2131361971;
    public static final int font_gridview_margin_top = 2131361975;
    public static final int font_image_height = 2131361976;
    public static final int font_image_width = 2131361977;
    public static final int font_list_left_padding = 2131361979;
    public static final int font_list_title_height = 2131361981;
    public static final int font_listview_item_height = 2131361982;
    public static final int font_margin_left = 2131361983;
    public static final int font_margin_right = 2131361984;
    public static final int font_margin_top = 2131361985;
    public static final int font_name_itme_height = 2131361986;
    public static final int font_name_width = 2131361988;
    public static final int font_progress_height = 2131361989;
    public static final int font_progress_width = 2131361990;
    public static final int griditem_image_size = 2131361994;
    public static final int hero_avatar_border = 2131361995;
    public static final int hero_avatar_size = 2131361996;
    public static final int highlight_alpha_material_colored = 2131361997;
    public static final int highlight_alpha_material_dark = 2131361998;
    public static final int highlight_alpha_material_light = 2131361999;
    public static final int hint_alpha_material_dark = 2131362000;
    public static final int hint_alpha_material_light = 2131362001;
    public static final int hint_pressed_alpha_material_dark = 2131362002;
    public static final int hint_pressed_alpha_material_light = 2131362003;
    /**
     * Names with capital letters sort among the others by their leading lowercase letters.
     * horizontalListViewItemSize, at 2131362005, comes after hint_pressed_alpha_material_light at
     * 2131362003 and before ib_bg_back_padding at 2131362006. iconsListViewHeight, at 2131362008,
     * follows because c sorts after b.
     */
    public static final int horizontalListViewItemSize = 2131362005;
    public static final int ib_bg_back_padding = 2131362006;
    public static final int iconsListViewHeight = 2131362008;
    public static final int indicator_margin = 2131362009;
    public static final int indicator_size = 2131362010;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362011;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131362012;
    public static final int item_touch_helper_swipe_escape_velocity = 2131362013;
    public static final int layout_mainfg_spacing = 2131362014;
    public static final int list_operation_padding_ver = 2131362015;
    public static final int listitem_name_icon_height = 2131362020;
    public static final int listitem_name_icon_name_textsize = 2131362021;
    public static final int listitem_name_icon_width = 2131362022;
    public static final int load_fail_text = 2131362025;
    /**
     * Each pull-to-load or pull-to-refresh style suffix, such as google, classic, twitter, jd or
     * yalantis, has its own field with its own value. The footer heights for classic, google and
     * twitter are 2131362028 to 2131362030, so choosing a style means choosing the matching
     * constant and not changing a suffix at run time.
     */
    public static final int load_more_drawable_size_google = 2131362026;
    public static final int load_more_final_offset_google = 2131362027;
    public static final int load_more_footer_height_classic = 2131362028;
    public static final int load_more_footer_height_google = 2131362029;
    public static final int load_more_footer_height_twitter = 2131362030;
    public static final int load_more_trigger_offset_google = 2131362031;
    /**
     * The notification_ group is split. content_margin_start, main_column_padding_top,
     * media_narrow_margin and right_side_padding_top take low-run values from 2131361820 to
     * 2131361824. The rest run from notification_action_icon_size at 2131362045 to
     * notification_top_pad_large_text at 2131362055.
     */
    public static final int notification_action_icon_size = 2131362045;
    public static final int notification_action_text_size = 2131362046;
    public static final int notification_big_circle_margin = 2131362047;
    public static final int notification_content_margin_start = 2131361822;
    public static final int notification_large_icon_height = 2131362048;
    public static final int notification_large_icon_width = 2131362049;
    public static final int notification_main_column_padding_top = 2131361823;
    public static final int notification_media_narrow_margin = 2131361824;
    public static final int notification_right_icon_size = 2131362050;
    public static final int notification_right_side_padding_top = 2131361820;
    public static final int notification_small_icon_background_padding = 2131362051;
    public static final int notification_small_icon_size_as_large = 2131362052;
    public static final int notification_subtext_size = 2131362053;
    public static final int notification_top_pad = 2131362054;
    public static final int notification_top_pad_large_text = 2131362055;
    public static final int padding_images = 2131362059;
    public static final int refresh_button_margin_top = 2131362061;
    /**
     * The refresh entries for the google style are at 2131362062 and 2131362063, and
     * refresh_trigger_offset_google is 2131362069. The headers for the google, jd, twitter and
     * yalantis styles are at 2131362064 to 2131362067, with refresh_text_margin_top at 2131362068
     * between them.
     */
    public static final int refresh_drawable_size_google = 2131362062;
    public static final int refresh_final_offset_google = 2131362063;
    public static final int refresh_header_height_google = 2131362064;
    public static final int refresh_header_height_jd = 2131362065;
    public static final int refresh_header_height_twitter = 2131362066;
    public static final int refresh_header_height_yalantis = 2131362067;
    public static final int refresh_text_margin_top = 2131362068;
    public static final int refresh_trigger_offset_google = 2131362069;
    public static final int seekbar_text_alpha_height = 2131362070;
    public static final int slide_btn_drawable_padding = 2131362077;
    public static final int slide_btn_height = 2131362078;
    public static final int slide_btn_padding_left = 2131362079;
    public static final int slide_btn_text_size = 2131362080;
    public static final int slidingmenu_offset = 2131362081;
    public static final int slogan_margin_size = 2131362082;
    public static final int tab_height = 2131362085;
    public static final int tab_indicator_height = 2131362086;
    public static final int tab_text_size = 2131362087;
    public static final int template_wm_list_height = 2131362089;
    public static final int text_alpha_margin_to_divider = 2131362090;
    public static final int toolbar_elevation = 2131362093;
    /**
     * The last name, viewpager_height, holds the highest value, 2131362094. The highest number is
     * therefore at the end of the list, while the lowest, 2131361792, is not at the start.
     */
    public static final int viewpager_height = 2131362094;
}
