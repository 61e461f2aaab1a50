package com.nordetix.commenratedialoglib;

/**
 * 自动生成资源类, 只读
 */
public final class R {
    public static final class anim {
        public static final int lib_start_anim=2131034147;
    };
    public static final class color {
        public static final int lib_comment_dialog_title_color=2131624066;
        public static final int lib_comment_dialog_title_desc_color=2131624067;
        public static final int lib_comment_rate_button_normal=2131624068;
        public static final int lib_comment_rate_button_press=2131624069;
        public static final int lib_comment_rate_later_button_normal=2131624070;
        public static final int lib_comment_rate_later_button_press=2131624071;
    };
    public static final class dimen {
        public static final int activity_horizontal_margin=2131361819;
        public static final int activity_vertical_margin=2131361880;
    };
    public static final class drawable {
        public static final int ic_launcher=2130837982;
        public static final int lib_cmt_rate_btn_normal=2130838078;
        public static final int lib_cmt_rate_btn_press=2130838079;
        public static final int lib_cmt_rate_later_btn_normal=2130838080;
        public static final int lib_cmt_rate_later_btn_press=2130838081;
        public static final int lib_comment_dialog_bg=2130838082;
        public static final int lib_comment_dialog_good=2130838083;
        public static final int lib_comment_dialog_gray_bg=2130838084;
        public static final int lib_comment_dialog_star=2130838085;
        public static final int lib_comment_rate_later_selector=2130838086;
        public static final int lib_comment_rate_selector=2130838087;
    };
    public static final class id {
        public static final int btn_comment_later=2131755386;
        public static final int btn_comment_rate=2131755387;
        public static final int comment_dialog_start1=2131755381;
        public static final int comment_dialog_start2=2131755382;
        public static final int comment_dialog_start3=2131755383;
        public static final int comment_dialog_start4=2131755384;
        public static final int comment_dialog_start5=2131755385;
        public static final int action_settings=2131755662;
    };
    public static final class layout {
        public static final int comment_dialog=2130968651;
    };
    public static final class menu {
        public static final int main=2131820549;
    };
    public static final class string {
        public static final int app_name=2131296335;
        public static final int comment_dialog_button_5_star=2131296318;
        public static final int comment_dialog_button_remind_later=2131296319;
        public static final int comment_dialog_title_desc=2131296321;
        public static final int comment_dialog_title=2131296320;
        public static final int main_actionbar_title=2131296473;
        public static final int action_settings=2131296493;
        public static final int lib_comment_dialog_button_5_star=2131296643;
        public static final int lib_comment_dialog_button_remind_later=2131296644;
        public static final int lib_comment_dialog_title_desc=2131296645;
        public static final int lib_comment_dialog_title_new=2131296646;
        public static final int lib_main_actionbar_title=2131296647;
        public static final int hello_world=2131296629;
    };
    public static final class style {
        public static final int AppBaseTheme=2131427340;
        public static final int AppTheme=2131427489;
    };
}
