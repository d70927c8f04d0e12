/*
 * Holds ninety named int constants whose values run without gaps from 0x7f030000 to 0x7f030059.
 * Each value is exactly one above the one listed before it, so the listed order of names is also
 * the order of values. They are static final compile-time constants, so code that reads them has
 * the literal copied in when it is compiled and must be recompiled if a value here changes.
 */
package unnamed;

public final class LayoutIds3 {
  /**
   * about holds the lowest value, so subtracting it from any constant gives that constant's
   * position: countdown 0x7f03000a minus 0x7f030000 is 10.
   */
  public static final int about = 0x7f030000;
  public static final int action_item = 0x7f030001;
  public static final int action_list_item = 0x7f030002;
  public static final int action_running = 0x7f030003;
  public static final int action_starting = 0x7f030004;
  public static final int activity_list_item_2 = 0x7f030005;
  public static final int ad = 0x7f030006;
  public static final int alarm_list_item = 0x7f030007;
  public static final int boot_shutdown_list_item = 0x7f030008;
  public static final int calculate_schedule = 0x7f030009;
  public static final int countdown = 0x7f03000a;
  public static final int dashboard = 0x7f03000b;
  public static final int define_task = 0x7f03000c;
  public static final int direct_uri_entry = 0x7f03000d;
  public static final int edit_alarm = 0x7f03000e;
  public static final int edit_boot_shutdown_action = 0x7f03000f;
  public static final int edit_schedule = 0x7f030010;
  public static final int edit_schedule_item = 0x7f030011;
  public static final int edit_schedule_items = 0x7f030012;
  public static final int empty = 0x7f030013;
  public static final int empty_list_message = 0x7f030014;
  /**
   * ViewIds3 also declares enabled_indicator (0x7f0a001d), about and settings, with different
   * values, so code that statically imports both classes must qualify these names.
   */
  public static final int enabled_indicator = 0x7f030015;
  public static final int example1 = 0x7f030016;
  public static final int example2 = 0x7f030017;
  public static final int file_list = 0x7f030018;
  public static final int file_list_item = 0x7f030019;
  public static final int fl_title_bar = 0x7f03001a;
  public static final int generic_list_item_1 = 0x7f03001b;
  public static final int generic_list_item_2 = 0x7f03001c;
  public static final int generic_list_no_empty_message = 0x7f03001d;
  public static final int generic_list_with_about = 0x7f03001e;
  public static final int generic_list_with_about_but_no_home = 0x7f03001f;
  public static final int generic_list_with_add = 0x7f030020;
  public static final int generic_list_with_add_but_no_home = 0x7f030021;
  public static final int generic_list_with_bottom_buttons = 0x7f030022;
  public static final int generic_list_with_delete = 0x7f030023;
  public static final int generic_list_with_empty_message = 0x7f030024;
  public static final int getting_started = 0x7f030025;
  public static final int go_premium_dialog = 0x7f030026;
  public static final int help_activity = 0x7f030027;
  public static final int home_icon = 0x7f030028;
  /**
   * Every value here is distinct, so all of these constants can serve as case labels in one
   * switch; a repeated value would make such a switch fail to compile.
   */
  public static final int list = 0x7f030029;
  public static final int list_dialog = 0x7f03002a;
  public static final int list_view = 0x7f03002b;
  public static final int multi_select_list_dialog = 0x7f03002c;
  public static final int name_shortcut = 0x7f03002d;
  public static final int news = 0x7f03002e;
  public static final int ok_cancel = 0x7f03002f;
  public static final int pick_relative_time = 0x7f030030;
  public static final int pick_time = 0x7f030031;
  public static final int pick_time_of_day = 0x7f030032;
  public static final int please_rate = 0x7f030033;
  public static final int qa_main = 0x7f030034;
  public static final int quickaction = 0x7f030035;
  public static final int running_action = 0x7f030036;
  public static final int sample_details = 0x7f030037;
  public static final int sample_details_header = 0x7f030038;
  public static final int sample_list_item = 0x7f030039;
  public static final int save_cancel = 0x7f03003a;
  public static final int save_file = 0x7f03003b;
  public static final int save_file_restricted_extensions = 0x7f03003c;
  public static final int schedulable_action = 0x7f03003d;
  public static final int schedule_item = 0x7f03003e;
  public static final int schedule_list_item = 0x7f03003f;
  public static final int select_file = 0x7f030040;
  public static final int select_file_with_ad = 0x7f030041;
  public static final int select_file_with_webview_empty = 0x7f030042;
  public static final int select_file_with_webview_empty_with_ads = 0x7f030043;
  /**
   * settings here is 0x7f030044 while ViewIds3.settings is 0x7f0a004a; both are plain int, so
   * passing one where the other is meant still compiles.
   */
  public static final int settings = 0x7f030044;
  public static final int seven_segment_number_picker = 0x7f030045;
  public static final int seven_segment_time_picker = 0x7f030046;
  public static final int simple_dialog_item_1 = 0x7f030047;
  public static final int simple_dialog_item_2 = 0x7f030048;
  public static final int simple_list_item = 0x7f030049;
  public static final int task_definition_list_item = 0x7f03004a;
  public static final int title_bar = 0x7f03004b;
  public static final int title_bar_no_home = 0x7f03004c;
  public static final int title_bar_with_about = 0x7f03004d;
  public static final int title_bar_with_about_but_no_home = 0x7f03004e;
  public static final int title_bar_with_add = 0x7f03004f;
  public static final int title_bar_with_add_but_no_home = 0x7f030050;
  public static final int title_bar_with_add_quick_actions_and_ok = 0x7f030051;
  public static final int title_bar_with_delete = 0x7f030052;
  public static final int title_bar_with_delete_and_ok = 0x7f030053;
  public static final int title_bar_with_delete_quick_actions_and_ok = 0x7f030054;
  public static final int title_bar_with_globe_but_no_home = 0x7f030055;
  public static final int title_bar_with_quick_actions_and_ok = 0x7f030056;
  public static final int video_loading_progress = 0x7f030057;
  public static final int webview_empty = 0x7f030058;
  /**
   * The last entry, 0x7f030059, is 89 above the first, which with no gaps gives the ninety
   * constants.
   */
  public static final int white_generic_list_item_2 = 0x7f030059;
}
