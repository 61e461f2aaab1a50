/*
 * Maps each integer resource name to the ID that Resources.getInteger takes; the numbers returned
 * come from the resource table, not from these fields. Every field shares the 0x7f0d type prefix.
 * As compile-time constants, these IDs are copied into every class that uses them.
 */
package com.nordetix.fontphoto;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0d0001;
    public static final int abc_config_activityShortDur = 0x7f0d0002;
    public static final int app_id = 0x7f0d0003;
    public static final int bottom_sheet_slide_duration = 0x7f0d0004;
    public static final int cancel_button_image_alpha = 0x7f0d0005;
    public static final int default_overlay_alpha = 0x7f0d0006;
    public static final int default_underlay_alpha = 0x7f0d0007;
    /**
     * The one entry out of alphabetical order, holding index 0x0000, while the indices of the
     * other fields rise with their names from 0x0001 to 0x000e.
     */
    public static final int design_snackbar_text_max_lines = 0x7f0d0000;
    public static final int google_play_services_version = 0x7f0d0008;
    public static final int grid_imgae_dir_column_num = 0x7f0d0009;
    public static final int grid_imgaes_column_num = 0x7f0d000a;
    public static final int jigsaw_pick_grid_column_num = 0x7f0d000b;
    public static final int num_cols = 0x7f0d000c;
    public static final int plat = 0x7f0d000d;
    public static final int status_bar_notification_info_maxnum = 0x7f0d000e;
}
