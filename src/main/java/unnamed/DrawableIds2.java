/*
 * Declares 115 int constants, one per name, whose values rise by one from 2130837504 to 2130837618
 * in the alphabetical order of the names. No shown code reads them. They are static final
 * compile-time constants, so classes that use them inline the numbers, and a changed value reaches
 * those classes only when they are recompiled.
 */
package unnamed;

public final class DrawableIds2 {
    /**
     * The sequence starts here, and each later field is exactly one greater than the field above
     * it. A field's value minus 2130837504 therefore gives its position in the list: 0 for this
     * one and 114 for yield.
     */
    public static final int actionbar_compat_separator = 2130837504;
    public static final int clock_ball = 2130837505;
    /**
     * close_button_normal and close_button_pressed sit side by side, so the pressed value is the
     * normal value plus one.
     */
    public static final int close_button_normal = 2130837506;
    public static final int close_button_pressed = 2130837507;
    public static final int default_selector = 2130837508;
    public static final int default_title_bar_button_background = 2130837509;
    public static final int default_video_poster = 2130837510;
    public static final int digital_face = 2130837511;
    public static final int dynamite = 2130837512;
    public static final int edit_icon = 2130837513;
    public static final int empty_set = 2130837514;
    public static final int fake_button_selector = 2130837515;
    public static final int file = 2130837516;
    public static final int fl_title_background_gradient = 2130837517;
    public static final int flame = 2130837518;
    public static final int folder = 2130837519;
    public static final int globe = 2130837520;
    public static final int gray_selector = 2130837521;
    public static final int green_selector = 2130837522;
    /**
     * The ic_ names run from 2130837523 to 2130837558. Their _black, _white and _selected variants
     * follow the plain name, as ic_title_add at 2130837544 and ic_title_add_black at 2130837545.
     */
    public static final int ic_accept = 2130837523;
    public static final int ic_add = 2130837524;
    public static final int ic_dialog_alert = 2130837525;
    public static final int ic_dialog_menu_generic = 2130837526;
    public static final int ic_dialog_menu_generic_black = 2130837527;
    public static final int ic_dialog_time = 2130837528;
    public static final int ic_list_more = 2130837529;
    public static final int ic_list_more_selected = 2130837530;
    public static final int ic_menu_folder = 2130837531;
    public static final int ic_menu_help = 2130837532;
    public static final int ic_menu_import_export = 2130837533;
    public static final int ic_menu_info_details = 2130837534;
    public static final int ic_menu_preferences = 2130837535;
    public static final int ic_menu_star = 2130837536;
    public static final int ic_quick_action_add = 2130837537;
    public static final int ic_quick_action_agenda = 2130837538;
    public static final int ic_quick_action_delete = 2130837539;
    public static final int ic_quick_action_idle_alarm = 2130837540;
    public static final int ic_quick_action_play_clip = 2130837541;
    public static final int ic_quick_action_save = 2130837542;
    public static final int ic_stop = 2130837543;
    public static final int ic_title_add = 2130837544;
    public static final int ic_title_add_black = 2130837545;
    public static final int ic_title_delete = 2130837546;
    public static final int ic_title_delete_black = 2130837547;
    public static final int ic_title_generic = 2130837548;
    /**
     * ic_title_home is followed by its _black and _white variants at 2130837550 and 2130837551.
     * ic_title_info_details is followed by the same two at 2130837553 and 2130837554.
     */
    public static final int ic_title_home = 2130837549;
    public static final int ic_title_home_black = 2130837550;
    public static final int ic_title_home_white = 2130837551;
    public static final int ic_title_info_details = 2130837552;
    public static final int ic_title_info_details_black = 2130837553;
    public static final int ic_title_info_details_white = 2130837554;
    public static final int ic_title_my_calendar = 2130837555;
    public static final int ic_title_sort_alphabetically = 2130837556;
    public static final int ic_title_sort_by_size = 2130837557;
    public static final int ic_up = 2130837558;
    public static final int icon = 2130837559;
    public static final int light = 2130837560;
    public static final int market_icon = 2130837561;
    public static final int pack_of_dynamite = 2130837562;
    public static final int puzzle = 2130837563;
    public static final int quickaction_arrow_down = 2130837564;
    public static final int quickaction_arrow_up = 2130837565;
    public static final int quickaction_bottom_frame = 2130837566;
    public static final int quickaction_slider_background = 2130837567;
    /**
     * The five quickaction_slider_btn names take the consecutive values 2130837568 to 2130837572,
     * in the order plain, _normal, _on, _pressed, _selected.
     */
    public static final int quickaction_slider_btn = 2130837568;
    public static final int quickaction_slider_btn_normal = 2130837569;
    public static final int quickaction_slider_btn_on = 2130837570;
    public static final int quickaction_slider_btn_pressed = 2130837571;
    public static final int quickaction_slider_btn_selected = 2130837572;
    public static final int quickaction_slider_grip_left = 2130837573;
    public static final int quickaction_slider_grip_right = 2130837574;
    public static final int quickaction_top_frame = 2130837575;
    public static final int quickcontact_drop_shadow = 2130837576;
    public static final int red_folder = 2130837577;
    public static final int red_power = 2130837578;
    public static final int red_selector = 2130837579;
    public static final int remote_detonator = 2130837580;
    public static final int selector = 2130837581;
    public static final int selector_transition = 2130837582;
    public static final int shopping = 2130837583;
    /**
     * ss0 to ss9 take ten consecutive values, 2130837584 to 2130837593, so ss0 + n equals ssn for
     * any n from 0 to 9. ss_disabled follows at 2130837594.
     */
    public static final int ss0 = 2130837584;
    public static final int ss1 = 2130837585;
    public static final int ss2 = 2130837586;
    public static final int ss3 = 2130837587;
    public static final int ss4 = 2130837588;
    public static final int ss5 = 2130837589;
    public static final int ss6 = 2130837590;
    public static final int ss7 = 2130837591;
    public static final int ss8 = 2130837592;
    public static final int ss9 = 2130837593;
    public static final int ss_disabled = 2130837594;
    public static final int stat_notify_alarm = 2130837595;
    public static final int stop = 2130837596;
    public static final int sym_keyboard_return = 2130837597;
    public static final int textfield_default = 2130837598;
    /**
     * timepicker_down_ holds six states from 2130837599 to 2130837604. timepicker_up_ repeats the
     * same six suffixes in the same order from 2130837605, so each up value is its down
     * counterpart plus 6, for example 2130837609 against 2130837603 for _pressed.
     */
    public static final int timepicker_down_btn = 2130837599;
    public static final int timepicker_down_disabled = 2130837600;
    public static final int timepicker_down_disabled_focused = 2130837601;
    public static final int timepicker_down_normal = 2130837602;
    public static final int timepicker_down_pressed = 2130837603;
    public static final int timepicker_down_selected = 2130837604;
    public static final int timepicker_up_btn = 2130837605;
    public static final int timepicker_up_disabled = 2130837606;
    public static final int timepicker_up_disabled_focused = 2130837607;
    public static final int timepicker_up_normal = 2130837608;
    public static final int timepicker_up_pressed = 2130837609;
    public static final int timepicker_up_selected = 2130837610;
    public static final int title_background_gradient = 2130837611;
    public static final int title_button_background = 2130837612;
    /**
     * title_globe_black comes directly after title_globe, at 2130837614 against 2130837613.
     */
    public static final int title_globe = 2130837613;
    public static final int title_globe_black = 2130837614;
    public static final int title_logo_image = 2130837615;
    public static final int x = 2130837616;
    public static final int yellow_selector = 2130837617;
    /**
     * yield ends the sequence at 2130837618; a name that sorts after it would need a larger value
     * to keep the one-step order.
     */
    public static final int yield = 2130837618;
}
