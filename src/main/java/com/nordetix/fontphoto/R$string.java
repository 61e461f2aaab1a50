/*
 * Maps each string resource name to the int ID that Android's resource lookups take, such as
 * Context.getString or Resources.getString, so calling code can name a string without hard-coding
 * its number. Every field is a public static final int with a literal value, so the class holds no
 * mutable state and needs no call order or set-up. Each value follows Android's resource ID
 * layout: the top byte is the package ID, the next byte the type ID, and the low 16 bits an entry
 * index within that type. Fields are listed in name order, but entry indices are not, so nearby
 * names can have distant IDs.
 */
package com.nordetix.fontphoto;

/**
 * Holds only constants, so nothing here runs at lookup time; the ID is resolved against the app's
 * packaged resource table by whoever calls getString. Because each field is a compile-time
 * constant, Java copies the number into any code that uses it, including switch case labels. A
 * value changed here therefore reaches another class only once that class is rebuilt. A number
 * that no longer matches the resource table makes a lookup return a different string, or throw
 * Resources.NotFoundException if no entry has that ID.
 */
public final class R$string
{

    /**
     * Worked layout: 0x7f090000 splits into package byte 0x7f, type byte 0x09 and entry 0x0000, so
     * this is entry 0 of the string type. Every field below shares the 0x7f09 prefix, so only the
     * low 16 bits tell two strings apart.
     */
    public static final int abc_action_bar_home_description = 0x7f090000;
    public static final int abc_action_bar_home_description_format = 0x7f090001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f090002;
    public static final int abc_action_bar_up_description = 0x7f090003;
    public static final int abc_action_menu_overflow_description = 0x7f090004;
    public static final int abc_action_mode_done = 0x7f090005;
    public static final int abc_activity_chooser_view_see_all = 0x7f090006;
    public static final int abc_activitychooserview_choose_application = 0x7f090007;
    /**
     * abc_capital_off and abc_capital_on take entries 0x0008 and 0x0009. Their numbers are
     * adjacent here, but adjacency is not something callers can count on elsewhere in the list.
     */
    public static final int abc_capital_off = 0x7f090008;
    public static final int abc_capital_on = 0x7f090009;
    /**
     * Name order and ID order part ways here: abc_font_family_body_1_material jumps to entry
     * 0x00e1, which is 225 in decimal, while the name just before it used entry 9. Code that loops
     * over a numeric ID range to visit a group of names would miss or mix entries; refer to each
     * constant by name.
     */
    public static final int abc_font_family_body_1_material = 0x7f0900e1;
    public static final int abc_font_family_body_2_material = 0x7f0900e2;
    public static final int abc_font_family_button_material = 0x7f0900e3;
    public static final int abc_font_family_caption_material = 0x7f0900e4;
    public static final int abc_font_family_display_1_material = 0x7f0900e5;
    public static final int abc_font_family_display_2_material = 0x7f0900e6;
    public static final int abc_font_family_display_3_material = 0x7f0900e7;
    public static final int abc_font_family_display_4_material = 0x7f0900e8;
    public static final int abc_font_family_headline_material = 0x7f0900e9;
    public static final int abc_font_family_menu_material = 0x7f0900ea;
    public static final int abc_font_family_subhead_material = 0x7f0900eb;
    public static final int abc_font_family_title_material = 0x7f0900ec;
    /**
     * The lower sequence resumes at entry 0x000a, 10, right after abc_capital_on's 9. So entries 0
     * to 18 are spread across abc_ and accept names, with the abc_font_family_ group cut out into
     * the 0xe1 to 0xec range.
     */
    public static final int abc_search_hint = 0x7f09000a;
    public static final int abc_searchview_description_clear = 0x7f09000b;
    public static final int abc_searchview_description_query = 0x7f09000c;
    public static final int abc_searchview_description_search = 0x7f09000d;
    public static final int abc_searchview_description_submit = 0x7f09000e;
    public static final int abc_searchview_description_voice = 0x7f09000f;
    public static final int abc_shareactionprovider_share_with = 0x7f090010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f090011;
    public static final int abc_toolbar_collapse_description = 0x7f090012;
    /**
     * accept is entry 0x0013, 19, the next number after abc_toolbar_collapse_description's 0x0012,
     * even though a dozen names sort between them in the 0xe1 range.
     */
    public static final int accept = 0x7f090013;
    /**
     * action_settings sits at entry 0x00ed, 237, one past abc_font_family_title_material's 0x00ec.
     * The entries from 0xe1 upward run on in name order from here for many fields, apart from the
     * names that fall back into lower blocks.
     */
    public static final int action_settings = 0x7f0900ed;
    public static final int actionbar_title = 0x7f0900ee;
    /**
     * admob_key_banner and the other *_key_* fields hold only resource IDs, not the text stored
     * under them. A caller gets the string by passing this int to getString; the int itself is the
     * same for every locale and configuration.
     */
    public static final int admob_key_banner = 0x7f0900ef;
    public static final int admob_key_interstitial = 0x7f0900f0;
    public static final int admob_key_native_banner = 0x7f0900f1;
    public static final int album = 0x7f09004e;
    public static final int app_name = 0x7f09004f;
    public static final int appbar_scrolling_view_behavior = 0x7f0900f2;
    public static final int applist_loaded = 0x7f0900f3;
    /**
     * applist_loaded_failed takes entry 0x0037, 55, while applist_loaded just above it takes
     * 0x00f3, 243. Related-looking names can come from different blocks, so the number says
     * nothing about how two strings relate.
     */
    public static final int applist_loaded_failed = 0x7f090037;
    public static final int attention_later = 0x7f090038;
    public static final int beauty_eventname = 0x7f0900f4;
    public static final int beauty_package = 0x7f0900f5;
    public static final int bottom_sheet_behavior = 0x7f0900f6;
    public static final int bt_download_name = 0x7f0900f7;
    public static final int camera = 0x7f090050;
    public static final int camera_string = 0x7f090051;
    /**
     * cancel, dialog_cancel and rc_app_dialog_cancel are separate constants with separate IDs
     * (0x0039, 0x0143 and 0x01a3). Picking one does not select the others, and each can carry
     * different text in the resource table.
     */
    public static final int cancel = 0x7f090039;
    public static final int cancle_Image = 0x7f0900f8;
    public static final int category_art = 0x7f0900f9;
    public static final int category_christmas = 0x7f0900fa;
    public static final int category_city = 0x7f0900fb;
    public static final int category_diy = 0x7f0900fc;
    public static final int category_flower = 0x7f0900fd;
    public static final int category_nature = 0x7f0900fe;
    public static final int category_sky = 0x7f0900ff;
    public static final int category_title_name = 0x7f090100;
    /**
     * character_counter_pattern at entry 0x0101 is one of the names that continue the upper block.
     * check_internet on the next line drops back to 0x003a, 58.
     */
    public static final int character_counter_pattern = 0x7f090101;
    public static final int check_internet = 0x7f09003a;
    public static final int cloud_dropbox_album = 0x7f090102;
    public static final int com_nordetix_ad_sdk_exit_cancel = 0x7f09003b;
    public static final int com_nordetix_ad_sdk_exit_exit = 0x7f09003c;
    public static final int com_nordetix_ad_sdk_exit_install = 0x7f09003d;
    public static final int com_nordetix_android_apps_title = 0x7f090103;
    /**
     * The com_nordetix_filter_4000 to com_nordetix_filter_4019 fields take twenty consecutive
     * entries, 0x0104 to 0x0117. For instance 4000 maps to 0x0104 and 4019 to 0x0117, which is
     * 0x0104 plus 19. The number in the name is part of the name only and is not the resource ID.
     */
    public static final int com_nordetix_filter_4000 = 0x7f090104;
    public static final int com_nordetix_filter_4001 = 0x7f090105;
    public static final int com_nordetix_filter_4002 = 0x7f090106;
    public static final int com_nordetix_filter_4003 = 0x7f090107;
    public static final int com_nordetix_filter_4004 = 0x7f090108;
    public static final int com_nordetix_filter_4005 = 0x7f090109;
    public static final int com_nordetix_filter_4006 = 0x7f09010a;
    public static final int com_nordetix_filter_4007 = 0x7f09010b;
    public static final int com_nordetix_filter_4008 = 0x7f09010c;
    public static final int com_nordetix_filter_4009 = 0x7f09010d;
    public static final int com_nordetix_filter_4010 = 0x7f09010e;
    public static final int com_nordetix_filter_4011 = 0x7f09010f;
    public static final int com_nordetix_filter_4012 = 0x7f090110;
    public static final int com_nordetix_filter_4013 = 0x7f090111;
    public static final int com_nordetix_filter_4014 = 0x7f090112;
    public static final int com_nordetix_filter_4015 = 0x7f090113;
    public static final int com_nordetix_filter_4016 = 0x7f090114;
    public static final int com_nordetix_filter_4017 = 0x7f090115;
    public static final int com_nordetix_filter_4018 = 0x7f090116;
    public static final int com_nordetix_filter_4019 = 0x7f090117;
    /**
     * The com_nordetix_filter_opengl_ fields sort by the name as text, not by the numeric suffix.
     * So opengl_211 at entry 0x0127 comes before opengl_22 at 0x0128, and opengl_26 at 0x012f
     * comes before opengl_40 at 0x0130. Code that builds a name from a number and expects numeric
     * order would not match this list.
     */
    public static final int com_nordetix_filter_opengl_102 = 0x7f090118;
    public static final int com_nordetix_filter_opengl_110 = 0x7f090119;
    public static final int com_nordetix_filter_opengl_115 = 0x7f09011a;
    public static final int com_nordetix_filter_opengl_116 = 0x7f09011b;
    public static final int com_nordetix_filter_opengl_120 = 0x7f09011c;
    public static final int com_nordetix_filter_opengl_122 = 0x7f09011d;
    public static final int com_nordetix_filter_opengl_130 = 0x7f09011e;
    public static final int com_nordetix_filter_opengl_136 = 0x7f09011f;
    public static final int com_nordetix_filter_opengl_140 = 0x7f090120;
    public static final int com_nordetix_filter_opengl_143 = 0x7f090121;
    public static final int com_nordetix_filter_opengl_146 = 0x7f090122;
    public static final int com_nordetix_filter_opengl_147 = 0x7f090123;
    public static final int com_nordetix_filter_opengl_148 = 0x7f090124;
    public static final int com_nordetix_filter_opengl_149 = 0x7f090125;
    public static final int com_nordetix_filter_opengl_156 = 0x7f090126;
    public static final int com_nordetix_filter_opengl_211 = 0x7f090127;
    public static final int com_nordetix_filter_opengl_22 = 0x7f090128;
    public static final int com_nordetix_filter_opengl_23 = 0x7f090129;
    public static final int com_nordetix_filter_opengl_236 = 0x7f09012a;
    public static final int com_nordetix_filter_opengl_237 = 0x7f09012b;
    public static final int com_nordetix_filter_opengl_24 = 0x7f09012c;
    public static final int com_nordetix_filter_opengl_252 = 0x7f09012d;
    public static final int com_nordetix_filter_opengl_253 = 0x7f09012e;
    public static final int com_nordetix_filter_opengl_26 = 0x7f09012f;
    public static final int com_nordetix_filter_opengl_40 = 0x7f090130;
    public static final int com_nordetix_filter_opengl_42 = 0x7f090131;
    public static final int com_nordetix_filter_opengl_86 = 0x7f090132;
    public static final int com_nordetix_filter_opengl_91 = 0x7f090133;
    public static final int com_nordetix_filter_opengl_92 = 0x7f090134;
    public static final int com_nordetix_filter_opengl_94 = 0x7f090135;
    /**
     * com_nordetix_moreapp_app_item_free and com_nordetix_moreapp_app_item_open take entries
     * 0x0136 and 0x0137, carrying the upper block straight on from the last opengl filter at
     * 0x0135.
     */
    public static final int com_nordetix_moreapp_app_item_free = 0x7f090136;
    public static final int com_nordetix_moreapp_app_item_open = 0x7f090137;
    /**
     * The comment_dialog_ fields and comment_later, comment_message_default and comment_title fall
     * in the lower block at 0x003e to 0x0044. comment_message alone takes 0x0138 from the upper
     * block.
     */
    public static final int comment_dialog_button_5_star = 0x7f09003e;
    public static final int comment_dialog_button_remind_later = 0x7f09003f;
    public static final int comment_dialog_title = 0x7f090040;
    public static final int comment_dialog_title_desc = 0x7f090041;
    public static final int comment_later = 0x7f090042;
    public static final int comment_message = 0x7f090138;
    public static final int comment_message_default = 0x7f090043;
    public static final int comment_title = 0x7f090044;
    /**
     * The common_google_play_services_ group, then common_open_on_phone and the two
     * common_signin_button_ fields, fill entries 0x0014 to 0x0024 with no gap. That continues the
     * lower block right after accept's 0x0013.
     */
    public static final int common_google_play_services_enable_button = 0x7f090014;
    public static final int common_google_play_services_enable_text = 0x7f090015;
    public static final int common_google_play_services_enable_title = 0x7f090016;
    public static final int common_google_play_services_install_button = 0x7f090017;
    public static final int common_google_play_services_install_text = 0x7f090018;
    public static final int common_google_play_services_install_title = 0x7f090019;
    public static final int common_google_play_services_notification_ticker = 0x7f09001a;
    public static final int common_google_play_services_unknown_issue = 0x7f09001b;
    public static final int common_google_play_services_unsupported_text = 0x7f09001c;
    public static final int common_google_play_services_update_button = 0x7f09001d;
    public static final int common_google_play_services_update_text = 0x7f09001e;
    public static final int common_google_play_services_update_title = 0x7f09001f;
    public static final int common_google_play_services_updating_text = 0x7f090020;
    public static final int common_google_play_services_wear_update_text = 0x7f090021;
    public static final int common_open_on_phone = 0x7f090022;
    public static final int common_signin_button_text = 0x7f090023;
    public static final int common_signin_button_text_long = 0x7f090024;
    public static final int confirm = 0x7f090139;
    public static final int confirm_remove = 0x7f090052;
    public static final int cpt_download_error = 0x7f09013a;
    public static final int cpt_download_normal = 0x7f09013b;
    public static final int cpt_download_success = 0x7f09013c;
    public static final int cpt_font_download_success = 0x7f09013d;
    /**
     * create_calendar_message and create_calendar_title take 0x0025 and 0x0026, and the
     * debug_menu_ fields further down take 0x0027 to 0x002a. The lower block keeps counting up by
     * name even though upper-block names sit between them.
     */
    public static final int create_calendar_message = 0x7f090025;
    public static final int create_calendar_title = 0x7f090026;
    public static final int cut = 0x7f09013e;
    public static final int debug_menu_ad_information = 0x7f090027;
    public static final int debug_menu_creative_preview = 0x7f090028;
    public static final int debug_menu_title = 0x7f090029;
    public static final int debug_menu_troubleshooting = 0x7f09002a;
    public static final int debug_settings = 0x7f09013f;
    public static final int decline = 0x7f09002b;
    public static final int default_autoplay_setting = 0x7f090140;
    public static final int default_load_failed = 0x7f090141;
    public static final int default_text = 0x7f090053;
    public static final int define_circularprogressbutton = 0x7f090142;
    public static final int desc = 0x7f090045;
    public static final int dialog_cancel = 0x7f090143;
    public static final int dialog_delete_cancle = 0x7f090144;
    public static final int dialog_delete_confirm = 0x7f090145;
    public static final int dialog_delete_message = 0x7f090146;
    public static final int dialog_sure = 0x7f090147;
    public static final int done = 0x7f090148;
    /**
     * double_exposure_action and double_exposure_category are plain upper-block entries, 0x0149
     * and 0x014a. downlaod_guide on the next lines falls back to the lower entry 0x0054.
     */
    public static final int double_exposure_action = 0x7f090149;
    public static final int double_exposure_category = 0x7f09014a;
    public static final int downlaod_guide = 0x7f090054;
    public static final int download_failed = 0x7f09014b;
    public static final int download_success = 0x7f09014c;
    public static final int dp_category_title = 0x7f09014d;
    public static final int dp_category_title_blend1 = 0x7f09014e;
    public static final int dp_category_title_blend2 = 0x7f09014f;
    /**
     * The dp_filter_ fields take six consecutive entries, 0x0150 to 0x0155, in name order.
     * dp_filter_origin is entry 0x0154, between lighten and screen, because of that text order.
     */
    public static final int dp_filter_darken = 0x7f090150;
    public static final int dp_filter_dissolve = 0x7f090151;
    public static final int dp_filter_hard_light = 0x7f090152;
    public static final int dp_filter_lighten = 0x7f090153;
    public static final int dp_filter_origin = 0x7f090154;
    public static final int dp_filter_screen = 0x7f090155;
    public static final int dp_image_save_to_album_already = 0x7f090156;
    public static final int dp_load_photo_failed = 0x7f090157;
    public static final int dp_save_photo_dir_name = 0x7f090158;
    public static final int edit = 0x7f090159;
    public static final int edit_actionbar_name = 0x7f09015a;
    public static final int edit_hassave_tip = 0x7f09015b;
    public static final int editor_title_name = 0x7f09015c;
    public static final int enospc = 0x7f090055;
    public static final int exit_custom_negitive = 0x7f090056;
    public static final int exit_custom_positive = 0x7f090057;
    public static final int exit_install = 0x7f09015d;
    /**
     * The exo_controls_ fields take seven consecutive entries, 0x002c to 0x0032, from
     * fastforward_description through stop_description. They sit in the lower block between
     * decline at 0x002b and search_menu_title at 0x0033.
     */
    public static final int exo_controls_fastforward_description = 0x7f09002c;
    public static final int exo_controls_next_description = 0x7f09002d;
    public static final int exo_controls_pause_description = 0x7f09002e;
    public static final int exo_controls_play_description = 0x7f09002f;
    public static final int exo_controls_previous_description = 0x7f090030;
    public static final int exo_controls_rewind_description = 0x7f090031;
    public static final int exo_controls_stop_description = 0x7f090032;
    public static final int facebbok_package = 0x7f09015e;
    public static final int facebook = 0x7f09015f;
    public static final int facebook_ad_attntion_text = 0x7f090160;
    /**
     * The fifteen facebook_key_ fields take consecutive entries 0x0161 through 0x016f. As with the
     * other key names, each holds only the ID under which the value is stored, and code reads the
     * text through getString.
     */
    public static final int facebook_key_banner = 0x7f090161;
    public static final int facebook_key_banner_native = 0x7f090162;
    public static final int facebook_key_full_back = 0x7f090163;
    public static final int facebook_key_full_home = 0x7f090164;
    public static final int facebook_key_interstitial = 0x7f090165;
    public static final int facebook_key_interstitial_back_full = 0x7f090166;
    public static final int facebook_key_interstitial_backfull = 0x7f090167;
    public static final int facebook_key_interstitial_exitfull = 0x7f090168;
    public static final int facebook_key_interstitial_share = 0x7f090169;
    public static final int facebook_key_native_banner = 0x7f09016a;
    public static final int facebook_key_native_edit = 0x7f09016b;
    public static final int facebook_key_native_exit = 0x7f09016c;
    public static final int facebook_key_native_home = 0x7f09016d;
    public static final int facebook_key_native_quit = 0x7f09016e;
    public static final int facebook_key_native_share = 0x7f09016f;
    /**
     * feedback at 0x0058 and rc_feedback at 0x0084 are distinct IDs. The same holds for the other
     * name pairs that differ only by the rc_ prefix, such as rate and rc_rate or share and
     * rc_share.
     */
    public static final int feedback = 0x7f090058;
    public static final int feedback_email = 0x7f090170;
    public static final int file_is_invalid = 0x7f090059;
    public static final int follow = 0x7f09005a;
    public static final int follow_us_url = 0x7f090171;
    public static final int font = 0x7f09005b;
    public static final int font_already_no_new_prompt = 0x7f09005c;
    public static final int font_cancel_down_dialog_msg = 0x7f09005d;
    public static final int font_default_name = 0x7f09005e;
    public static final int font_delete_dialog_msg = 0x7f09005f;
    public static final int font_down_fail = 0x7f090060;
    public static final int font_stores = 0x7f090172;
    public static final int footer_loading = 0x7f090173;
    public static final int gcm_deleted = 0x7f090174;
    public static final int hello_world = 0x7f090175;
    public static final int home_admob_key = 0x7f090176;
    public static final int home_instagram = 0x7f090177;
    public static final int home_menu = 0x7f090178;
    public static final int homepager_pop_feedback = 0x7f090179;
    public static final int homepager_pop_reflesh = 0x7f09017a;
    public static final int homepager_pop_score = 0x7f09017b;
    public static final int homepager_pop_share = 0x7f09017c;
    public static final int image_save_to_album_already = 0x7f090061;
    public static final int inapp_nofity_desc = 0x7f09017d;
    public static final int inapp_notify_title = 0x7f09017e;
    public static final int instagram = 0x7f09017f;
    public static final int instagram_package = 0x7f090180;
    public static final int instamark_eventname = 0x7f090181;
    public static final int instamark_package = 0x7f090182;
    /**
     * The lib_comment_dialog_ fields, 0x0183 to 0x0186, are separate from the comment_dialog_
     * fields at 0x003e to 0x0041. A lookup by one name never returns the other's text unless the
     * resource table happens to store equal strings.
     */
    public static final int lib_comment_dialog_button_5_star = 0x7f090183;
    public static final int lib_comment_dialog_button_remind_later = 0x7f090184;
    public static final int lib_comment_dialog_title_desc = 0x7f090185;
    public static final int lib_comment_dialog_title_new = 0x7f090186;
    public static final int lib_main_actionbar_title = 0x7f090187;
    /**
     * The nine library_circularprogressbutton_ fields take consecutive entries 0x0188 to 0x0190.
     * Their names suggest metadata about the library, but here they are only IDs like any other
     * field.
     */
    public static final int library_circularprogressbutton_author = 0x7f090188;
    public static final int library_circularprogressbutton_authorWebsite = 0x7f090189;
    public static final int library_circularprogressbutton_isOpenSource = 0x7f09018a;
    public static final int library_circularprogressbutton_libraryDescription = 0x7f09018b;
    public static final int library_circularprogressbutton_libraryName = 0x7f09018c;
    public static final int library_circularprogressbutton_libraryVersion = 0x7f09018d;
    public static final int library_circularprogressbutton_libraryWebsite = 0x7f09018e;
    public static final int library_circularprogressbutton_licenseId = 0x7f09018f;
    public static final int library_circularprogressbutton_repositoryLink = 0x7f090190;
    public static final int load_data = 0x7f090191;
    public static final int load_fail = 0x7f090062;
    public static final int local_font = 0x7f090063;
    /**
     * main_actionbar_title takes entry 0x00d9, well apart from lib_main_actionbar_title at 0x0187
     * and actionbar_title at 0x00ee, so each must be named on its own.
     */
    public static final int main_actionbar_title = 0x7f0900d9;
    public static final int max_text_limit_msg = 0x7f090064;
    public static final int max_text_sticker_msg = 0x7f090065;
    public static final int me_rate_later = 0x7f090066;
    public static final int me_rate_msg = 0x7f090067;
    public static final int me_rate_never = 0x7f090068;
    public static final int me_rate_now = 0x7f090069;
    public static final int mian_title_name = 0x7f090192;
    public static final int mirror_eventname = 0x7f090193;
    public static final int mirror_package = 0x7f090194;
    public static final int moer_apps = 0x7f090046;
    public static final int mopub_key_banner = 0x7f090195;
    public static final int more = 0x7f09006a;
    public static final int more_apps = 0x7f090047;
    public static final int need = 0x7f09006b;
    public static final int no_enough_space = 0x7f090196;
    public static final int no_facebook = 0x7f09006c;
    public static final int no_instagram = 0x7f09006d;
    public static final int no_sdcard_permission = 0x7f090197;
    public static final int nocrop_eventname = 0x7f090198;
    public static final int nocrop_packagename = 0x7f090199;
    public static final int notneed = 0x7f09006e;
    public static final int ok = 0x7f09019a;
    public static final int opacity = 0x7f09019b;
    public static final int operation_fail = 0x7f09006f;
    public static final int overflow_high = 0x7f09019c;
    public static final int overflow_low = 0x7f09019d;
    public static final int overflow_medium = 0x7f09019e;
    public static final int page_charlet_title = 0x7f090070;
    public static final int page_operation_title = 0x7f09019f;
    public static final int page_text_title = 0x7f0901a0;
    public static final int photos_string = 0x7f090071;
    public static final int pick_photos = 0x7f090072;
    public static final int pictures_are_not_saved = 0x7f090073;
    public static final int piptype_title_name = 0x7f0901a1;
    public static final int preview_title_name = 0x7f0901a2;
    public static final int rate = 0x7f090074;
    /**
     * rate_never takes entry 0x0075 and rate_never1 takes 0x00dd. The trailing 1 gives a distinct
     * field with its own ID; nothing links the two at lookup time.
     */
    public static final int rate_never = 0x7f090075;
    public static final int rate_never1 = 0x7f0900dd;
    public static final int rate_now = 0x7f090048;
    /**
     * From rc_album down, rc_ names come from both blocks. For example rc_album is entry 0x0076
     * and rc_app_dialog_cancel is 0x01a3, so the prefix gives no hint of the ID range.
     */
    public static final int rc_album = 0x7f090076;
    public static final int rc_app_dialog_cancel = 0x7f0901a3;
    public static final int rc_app_dialog_confirm = 0x7f0901a4;
    /**
     * The three rc_apps_dialog_create_shortcut_ fields take 0x004b to 0x004d, which are the last
     * lower-block entries before album at 0x004e.
     */
    public static final int rc_apps_dialog_create_shortcut_cancel = 0x7f09004b;
    public static final int rc_apps_dialog_create_shortcut_confirm = 0x7f09004c;
    public static final int rc_apps_dialog_create_shortcut_msg = 0x7f09004d;
    public static final int rc_apps_more_app_load_fail = 0x7f090077;
    public static final int rc_apps_no_email_client = 0x7f0901a5;
    public static final int rc_beauty_eventname = 0x7f0901a6;
    public static final int rc_beauty_package = 0x7f0901a7;
    public static final int rc_camera = 0x7f090078;
    public static final int rc_collageart_eventname = 0x7f0901a8;
    public static final int rc_collageart_package = 0x7f0901a9;
    public static final int rc_complete = 0x7f090079;
    public static final int rc_confirm_remove_this = 0x7f09007a;
    public static final int rc_custom_negitive = 0x7f09007b;
    public static final int rc_custom_positive = 0x7f09007c;
    public static final int rc_default = 0x7f09007d;
    public static final int rc_delete = 0x7f09007e;
    public static final int rc_delete_font_dialog_msg = 0x7f09007f;
    public static final int rc_download = 0x7f090080;
    public static final int rc_downloaded_font_none = 0x7f090081;
    public static final int rc_enospc = 0x7f090082;
    public static final int rc_exit = 0x7f090083;
    public static final int rc_face_eventname = 0x7f0901aa;
    public static final int rc_face_package = 0x7f0901ab;
    public static final int rc_facebbok_package = 0x7f0901ac;
    public static final int rc_facebook = 0x7f0901ad;
    public static final int rc_feedback = 0x7f090084;
    public static final int rc_feedback_email = 0x7f0901ae;
    public static final int rc_file_is_invalid = 0x7f090085;
    public static final int rc_filter = 0x7f090086;
    public static final int rc_follow = 0x7f090087;
    public static final int rc_font = 0x7f090088;
    public static final int rc_font_cancel_down_dialog_msg = 0x7f090089;
    public static final int rc_font_download_faild = 0x7f09008a;
    public static final int rc_font_eventname = 0x7f0901af;
    public static final int rc_font_package = 0x7f0901b0;
    public static final int rc_frameart_eventname = 0x7f0901b1;
    public static final int rc_frameart_package = 0x7f0901b2;
    public static final int rc_home = 0x7f09008b;
    public static final int rc_image_save_to_album_already = 0x7f09008c;
    public static final int rc_instagram = 0x7f0901b3;
    public static final int rc_instagram_package = 0x7f0901b4;
    public static final int rc_instamark_eventname = 0x7f0901b5;
    public static final int rc_instamark_package = 0x7f0901b6;
    public static final int rc_load_fail = 0x7f09008d;
    public static final int rc_local_font = 0x7f09008e;
    public static final int rc_max_add_sticker_msg = 0x7f09008f;
    public static final int rc_max_add_text_msg = 0x7f090090;
    public static final int rc_max_photos_limit = 0x7f090091;
    public static final int rc_me_rate_later = 0x7f090092;
    public static final int rc_me_rate_msg = 0x7f090093;
    public static final int rc_me_rate_never = 0x7f090094;
    public static final int rc_me_rate_now = 0x7f090095;
    public static final int rc_mirror_eventname = 0x7f0901b7;
    public static final int rc_mirror_package = 0x7f0901b8;
    public static final int rc_more = 0x7f090096;
    public static final int rc_need_photo_limit = 0x7f090097;
    public static final int rc_net_error = 0x7f090098;
    public static final int rc_no_facebook = 0x7f090099;
    public static final int rc_no_instagram = 0x7f09009a;
    public static final int rc_no_new_fonts = 0x7f09009b;
    public static final int rc_nocrop_eventname = 0x7f0901b9;
    public static final int rc_nocrop_packagename = 0x7f0901ba;
    public static final int rc_operation_fail = 0x7f09009c;
    public static final int rc_picgrid_eventname = 0x7f0901bb;
    public static final int rc_picgrid_package = 0x7f0901bc;
    public static final int rc_pick_photos = 0x7f09009d;
    public static final int rc_pictures_are_not_saved = 0x7f09009e;
    public static final int rc_press_again_to_exit = 0x7f09009f;
    public static final int rc_rate = 0x7f0900a0;
    public static final int rc_recently_sticker_none = 0x7f0900a1;
    public static final int rc_reset = 0x7f0900a2;
    public static final int rc_rotate = 0x7f0900a3;
    public static final int rc_save = 0x7f0900a4;
    public static final int rc_save_failed = 0x7f0900a5;
    public static final int rc_sdcard_miss = 0x7f0900a6;
    public static final int rc_send_text = 0x7f0901bd;
    public static final int rc_shape_eventname = 0x7f0901be;
    public static final int rc_shape_package = 0x7f0901bf;
    public static final int rc_share = 0x7f0900a7;
    public static final int rc_share_app = 0x7f0900a8;
    public static final int rc_share_failed = 0x7f0900a9;
    public static final int rc_showwatermark = 0x7f0900aa;
    /**
     * The ten rc_slogan_ fields take consecutive entries 0x00ab to 0x00b4, beauty through shape.
     * The plain slogan_ fields further down use their own five entries, 0x00c9 to 0x00cd.
     */
    public static final int rc_slogan_beauty = 0x7f0900ab;
    public static final int rc_slogan_collageart = 0x7f0900ac;
    public static final int rc_slogan_face = 0x7f0900ad;
    public static final int rc_slogan_font = 0x7f0900ae;
    public static final int rc_slogan_frameart = 0x7f0900af;
    public static final int rc_slogan_instamark = 0x7f0900b0;
    public static final int rc_slogan_mirror = 0x7f0900b1;
    public static final int rc_slogan_nocrop = 0x7f0900b2;
    public static final int rc_slogan_picgrid = 0x7f0900b3;
    public static final int rc_slogan_shape = 0x7f0900b4;
    public static final int rc_sticker = 0x7f0900b5;
    /**
     * The six rc_sticker_tab_ fields use 0x00b6 to 0x00bb and the six sticker_tab_ fields use
     * 0x00ce to 0x00d3. The suffixes match one for one, but the IDs differ by 0x18, 24, in every
     * pair.
     */
    public static final int rc_sticker_tab_festival = 0x7f0900b6;
    public static final int rc_sticker_tab_mood = 0x7f0900b7;
    public static final int rc_sticker_tab_recently = 0x7f0900b8;
    public static final int rc_sticker_tab_stamp = 0x7f0900b9;
    public static final int rc_sticker_tab_textbox = 0x7f0900ba;
    public static final int rc_sticker_tab_wordart = 0x7f0900bb;
    public static final int rc_switch = 0x7f0900bc;
    public static final int rc_unDownload = 0x7f0900bd;
    public static final int rc_ungrade_now = 0x7f0900be;
    public static final int rc_unsupport_image = 0x7f0900bf;
    public static final int rc_update = 0x7f0900c0;
    public static final int recently_sticker_none = 0x7f0900c1;
    public static final int save_dir = 0x7f0901c0;
    public static final int save_failed = 0x7f0900c2;
    public static final int save_image_failed = 0x7f0901c1;
    public static final int save_only = 0x7f0900c3;
    public static final int saved_in_album = 0x7f0901c2;
    public static final int sd_card_state_error = 0x7f0901c3;
    public static final int sdcard_miss = 0x7f0900c4;
    public static final int sdk_version_title = 0x7f0901c4;
    public static final int search_menu_title = 0x7f090033;
    public static final int send_text = 0x7f0901c5;
    public static final int shape_eventname = 0x7f0901c6;
    public static final int shape_package = 0x7f0901c7;
    public static final int share = 0x7f0900c5;
    /**
     * share1 takes entry 0x00de, separate from share at 0x00c5. str_privacy_item and
     * str_privacy_title then take 0x00df and 0x00e0, the entries just below the abc_font_family_
     * run.
     */
    public static final int share1 = 0x7f0900de;
    public static final int share_admob_key = 0x7f0901c8;
    public static final int share_app = 0x7f0901c9;
    public static final int share_failed = 0x7f0900c6;
    public static final int share_msg = 0x7f0900c7;
    public static final int showwatermark = 0x7f0900c8;
    public static final int slogan_beauty = 0x7f0900c9;
    public static final int slogan_instamark = 0x7f0900ca;
    public static final int slogan_mirror = 0x7f0900cb;
    public static final int slogan_nocrop = 0x7f0900cc;
    public static final int slogan_shape = 0x7f0900cd;
    public static final int status_bar_notification_info_overflow = 0x7f090034;
    public static final int sticker_tab_festival = 0x7f0900ce;
    public static final int sticker_tab_mood = 0x7f0900cf;
    public static final int sticker_tab_recently = 0x7f0900d0;
    public static final int sticker_tab_stamp = 0x7f0900d1;
    public static final int sticker_tab_textbox = 0x7f0900d2;
    public static final int sticker_tab_wordart = 0x7f0900d3;
    public static final int store_download = 0x7f0900d4;
    public static final int store_no_new_watermark = 0x7f0900d5;
    public static final int store_picture_message = 0x7f090035;
    public static final int store_picture_title = 0x7f090036;
    public static final int store_unDownload = 0x7f0900d6;
    public static final int str_privacy_item = 0x7f0900df;
    public static final int str_privacy_title = 0x7f0900e0;
    /**
     * The three tedpermission_ fields take 0x00da to 0x00dc, filling the gap between
     * main_actionbar_title at 0x00d9 and rate_never1 at 0x00dd.
     */
    public static final int tedpermission_close = 0x7f0900da;
    public static final int tedpermission_confirm = 0x7f0900db;
    public static final int tedpermission_setting = 0x7f0900dc;
    public static final int test_mode_title = 0x7f0901ca;
    public static final int text_guide = 0x7f0900d7;
    public static final int unsupport_image = 0x7f0901cb;
    public static final int update = 0x7f0900d8;
    public static final int update_dialog_title = 0x7f090049;
    public static final int update_now = 0x7f09004a;
    public static final int url_prefix_title = 0x7f0901cc;
    /**
     * video_autoplay_title is entry 0x01cd, 461 in decimal. Its name sorts last, but it takes only
     * the next number after url_prefix_title's 0x01cc.
     */
    public static final int video_autoplay_title = 0x7f0901cd;

    /**
     * The public no-argument constructor sets no state, since every member is static. An instance
     * of R$string gives access to nothing that the class name alone does not.
     */
    public R$string()
    {
    }
}
