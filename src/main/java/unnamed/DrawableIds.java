/*
 * Holds 115 named int constants, each assigned once in the static initializer below instead of
 * inline. Fields are declared in alphabetical order, and values rise by one along that order, from
 * 2130837504 for actionbar_compat_separator to 2130837618 for yield, so every value is distinct.
 * The fields have no initializer, so they are not compile-time constants: other classes read them
 * at run time, after this class initializes, and cannot use them as switch case labels. Every
 * value here is lower than any value in the other identifier classes, so none of them can equal
 * one from those classes.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. It has only static fields, read by class name. The
 * name icon also appears in ViewIds with another value (2131361792 there, 2130837559 here), so a
 * reference must name the class it means.
 */
public final class DrawableIds {
    /**
     * Each field is a blank final, so Java requires exactly one assignment in the static block. A
     * new field without an assignment fails to compile, and so does a second assignment. A field's
     * value equals 2130837504 plus its zero-based position in this list.
     */
    public static final int actionbar_compat_separator;
    public static final int clock_ball;
    public static final int close_button_normal;
    public static final int close_button_pressed;
    public static final int default_selector;
    public static final int default_title_bar_button_background;
    public static final int default_video_poster;
    public static final int digital_face;
    public static final int dynamite;
    public static final int edit_icon;
    public static final int empty_set;
    public static final int fake_button_selector;
    public static final int file;
    public static final int fl_title_background_gradient;
    public static final int flame;
    public static final int folder;
    public static final int globe;
    public static final int gray_selector;
    public static final int green_selector;
    public static final int ic_accept;
    public static final int ic_add;
    public static final int ic_dialog_alert;
    public static final int ic_dialog_menu_generic;
    public static final int ic_dialog_menu_generic_black;
    public static final int ic_dialog_time;
    public static final int ic_list_more;
    public static final int ic_list_more_selected;
    public static final int ic_menu_folder;
    public static final int ic_menu_help;
    public static final int ic_menu_import_export;
    public static final int ic_menu_info_details;
    public static final int ic_menu_preferences;
    public static final int ic_menu_star;
    public static final int ic_quick_action_add;
    public static final int ic_quick_action_agenda;
    public static final int ic_quick_action_delete;
    public static final int ic_quick_action_idle_alarm;
    public static final int ic_quick_action_play_clip;
    public static final int ic_quick_action_save;
    public static final int ic_stop;
    public static final int ic_title_add;
    public static final int ic_title_add_black;
    public static final int ic_title_delete;
    public static final int ic_title_delete_black;
    public static final int ic_title_generic;
    public static final int ic_title_home;
    public static final int ic_title_home_black;
    public static final int ic_title_home_white;
    public static final int ic_title_info_details;
    public static final int ic_title_info_details_black;
    public static final int ic_title_info_details_white;
    public static final int ic_title_my_calendar;
    public static final int ic_title_sort_alphabetically;
    public static final int ic_title_sort_by_size;
    public static final int ic_up;
    /**
     * Worked example of the position rule: icon is the 56th field, index 55, so its value is
     * 2130837504 + 55 = 2130837559, matching its assignment below.
     */
    public static final int icon;
    public static final int light;
    public static final int market_icon;
    public static final int pack_of_dynamite;
    public static final int puzzle;
    public static final int quickaction_arrow_down;
    public static final int quickaction_arrow_up;
    public static final int quickaction_bottom_frame;
    public static final int quickaction_slider_background;
    public static final int quickaction_slider_btn;
    public static final int quickaction_slider_btn_normal;
    public static final int quickaction_slider_btn_on;
    public static final int quickaction_slider_btn_pressed;
    public static final int quickaction_slider_btn_selected;
    public static final int quickaction_slider_grip_left;
    public static final int quickaction_slider_grip_right;
    public static final int quickaction_top_frame;
    public static final int quickcontact_drop_shadow;
    public static final int red_folder;
    public static final int red_power;
    public static final int red_selector;
    public static final int remote_detonator;
    public static final int selector;
    public static final int selector_transition;
    public static final int shopping;
    /**
     * ss0 to ss9 hold the consecutive values 2130837584 to 2130837593, so ss0 + n equals ssN for n
     * from 0 to 9; for example, ss0 + 7 = 2130837591 = ss7. ss_disabled follows at 2130837594
     * because the underscore sorts after the digits.
     */
    public static final int ss0;
    public static final int ss1;
    public static final int ss2;
    public static final int ss3;
    public static final int ss4;
    public static final int ss5;
    public static final int ss6;
    public static final int ss7;
    public static final int ss8;
    public static final int ss9;
    public static final int ss_disabled;
    public static final int stat_notify_alarm;
    public static final int stop;
    public static final int sym_keyboard_return;
    public static final int textfield_default;
    /**
     * The timepicker_down_* and timepicker_up_* entries each take a run of six consecutive values,
     * 2130837599 to 2130837604 and 2130837605 to 2130837610, with the _btn entry first in each
     * run.
     */
    public static final int timepicker_down_btn;
    public static final int timepicker_down_disabled;
    public static final int timepicker_down_disabled_focused;
    public static final int timepicker_down_normal;
    public static final int timepicker_down_pressed;
    public static final int timepicker_down_selected;
    public static final int timepicker_up_btn;
    public static final int timepicker_up_disabled;
    public static final int timepicker_up_disabled_focused;
    public static final int timepicker_up_normal;
    public static final int timepicker_up_pressed;
    public static final int timepicker_up_selected;
    public static final int title_background_gradient;
    public static final int title_button_background;
    public static final int title_globe;
    public static final int title_globe_black;
    public static final int title_logo_image;
    public static final int x;
    public static final int yellow_selector;
    public static final int yield;

    static {
        // Assignments run in descending value order, the reverse of declaration order, except that
        // x (2130837616) is set before yellow_selector (2130837617). The order has no effect on
        // any result, because each statement stores a literal and none reads another field. The
        // block runs once, when the class is first initialized.
        yield = 2130837618;
        x = 2130837616;
        yellow_selector = 2130837617;
        title_logo_image = 2130837615;
        title_globe_black = 2130837614;
        title_globe = 2130837613;
        title_button_background = 2130837612;
        title_background_gradient = 2130837611;
        timepicker_up_selected = 2130837610;
        timepicker_up_pressed = 2130837609;
        timepicker_up_normal = 2130837608;
        timepicker_up_disabled_focused = 2130837607;
        timepicker_up_disabled = 2130837606;
        timepicker_up_btn = 2130837605;
        timepicker_down_selected = 2130837604;
        timepicker_down_pressed = 2130837603;
        timepicker_down_normal = 2130837602;
        timepicker_down_disabled_focused = 2130837601;
        timepicker_down_disabled = 2130837600;
        timepicker_down_btn = 2130837599;
        textfield_default = 2130837598;
        sym_keyboard_return = 2130837597;
        stop = 2130837596;
        stat_notify_alarm = 2130837595;
        ss_disabled = 2130837594;
        ss9 = 2130837593;
        ss8 = 2130837592;
        ss7 = 2130837591;
        ss6 = 2130837590;
        ss5 = 2130837589;
        ss4 = 2130837588;
        ss3 = 2130837587;
        ss2 = 2130837586;
        ss1 = 2130837585;
        ss0 = 2130837584;
        shopping = 2130837583;
        selector_transition = 2130837582;
        selector = 2130837581;
        remote_detonator = 2130837580;
        red_selector = 2130837579;
        red_power = 2130837578;
        red_folder = 2130837577;
        quickcontact_drop_shadow = 2130837576;
        quickaction_top_frame = 2130837575;
        quickaction_slider_grip_right = 2130837574;
        quickaction_slider_grip_left = 2130837573;
        quickaction_slider_btn_selected = 2130837572;
        quickaction_slider_btn_pressed = 2130837571;
        quickaction_slider_btn_on = 2130837570;
        quickaction_slider_btn_normal = 2130837569;
        quickaction_slider_btn = 2130837568;
        quickaction_slider_background = 2130837567;
        quickaction_bottom_frame = 2130837566;
        quickaction_arrow_up = 2130837565;
        quickaction_arrow_down = 2130837564;
        puzzle = 2130837563;
        pack_of_dynamite = 2130837562;
        market_icon = 2130837561;
        light = 2130837560;
        icon = 2130837559;
        ic_up = 2130837558;
        ic_title_sort_by_size = 2130837557;
        ic_title_sort_alphabetically = 2130837556;
        ic_title_my_calendar = 2130837555;
        ic_title_info_details_white = 2130837554;
        ic_title_info_details_black = 2130837553;
        ic_title_info_details = 2130837552;
        ic_title_home_white = 2130837551;
        ic_title_home_black = 2130837550;
        ic_title_home = 2130837549;
        ic_title_generic = 2130837548;
        ic_title_delete_black = 2130837547;
        ic_title_delete = 2130837546;
        ic_title_add_black = 2130837545;
        ic_title_add = 2130837544;
        ic_stop = 2130837543;
        ic_quick_action_save = 2130837542;
        ic_quick_action_play_clip = 2130837541;
        ic_quick_action_idle_alarm = 2130837540;
        ic_quick_action_delete = 2130837539;
        ic_quick_action_agenda = 2130837538;
        ic_quick_action_add = 2130837537;
        ic_menu_star = 2130837536;
        ic_menu_preferences = 2130837535;
        ic_menu_info_details = 2130837534;
        ic_menu_import_export = 2130837533;
        ic_menu_help = 2130837532;
        ic_menu_folder = 2130837531;
        ic_list_more_selected = 2130837530;
        ic_list_more = 2130837529;
        ic_dialog_time = 2130837528;
        ic_dialog_menu_generic_black = 2130837527;
        ic_dialog_menu_generic = 2130837526;
        ic_dialog_alert = 2130837525;
        ic_add = 2130837524;
        ic_accept = 2130837523;
        green_selector = 2130837522;
        gray_selector = 2130837521;
        globe = 2130837520;
        folder = 2130837519;
        flame = 2130837518;
        fl_title_background_gradient = 2130837517;
        file = 2130837516;
        fake_button_selector = 2130837515;
        empty_set = 2130837514;
        edit_icon = 2130837513;
        dynamite = 2130837512;
        digital_face = 2130837511;
        default_video_poster = 2130837510;
        default_title_bar_button_background = 2130837509;
        default_selector = 2130837508;
        close_button_pressed = 2130837507;
        close_button_normal = 2130837506;
        clock_ball = 2130837505;
        // Lowest value in the class and the base of the position rule: every other field here
        // equals this value plus its declaration index.
        actionbar_compat_separator = 2130837504;
    }
}
