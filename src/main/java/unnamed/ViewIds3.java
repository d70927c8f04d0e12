/*
 * Holds eighty-two named int constants listed alphabetically by name. Their values are not in
 * listed order, yet together they fill 0x7f0a0000 through 0x7f0a0051 once each with no gaps or
 * repeats. Sorted by value, the order starts with icon at 0x7f0a0000 and ends with rate at
 * 0x7f0a0051, which differs from the listed order throughout.
 */
package unnamed;

public final class ViewIds3 {
  /**
   * about here is 0x7f0a0048, while LayoutIds3.about is 0x7f030000; the shared name does not link
   * the two values.
   */
  public static final int about = 0x7f0a0048;
  public static final int adView = 0x7f0a000d;
  public static final int addons = 0x7f0a004c;
  public static final int after_start = 0x7f0a0032;
  public static final int anchor_radio_group = 0x7f0a0031;
  public static final int arrow_down = 0x7f0a003d;
  public static final int arrow_up = 0x7f0a0039;
  public static final int before_stop = 0x7f0a0033;
  public static final int btn1 = 0x7f0a001e;
  public static final int btn2 = 0x7f0a001f;
  public static final int button_bar = 0x7f0a0029;
  public static final int calculate = 0x7f0a0012;
  /**
   * cancel (0x7f0a0036) and cancel_button (0x7f0a002f) are separate constants with distinct
   * values.
   */
  public static final int cancel = 0x7f0a0036;
  public static final int cancel_button = 0x7f0a002f;
  public static final int check_box = 0x7f0a002a;
  public static final int date = 0x7f0a0022;
  public static final int days = 0x7f0a000f;
  public static final int decrement = 0x7f0a0046;
  public static final int description = 0x7f0a0009;
  public static final int dialog_discard_confirm = 0x7f0a0004;
  public static final int dismiss = 0x7f0a000c;
  public static final int duration = 0x7f0a0011;
  public static final int enabled_indicator = 0x7f0a001d;
  public static final int extension = 0x7f0a0040;
  public static final int file_picker_title_container = 0x7f0a0023;
  public static final int filename = 0x7f0a003f;
  public static final int footer = 0x7f0a003c;
  public static final int go_pro = 0x7f0a0050;
  public static final int grid = 0x7f0a001a;
  public static final int header2 = 0x7f0a0038;
  public static final int help = 0x7f0a004e;
  public static final int help_view = 0x7f0a002b;
  public static final int home_root = 0x7f0a0019;
  /**
   * For hour, minute and second, each tens value is one below its ones value: hour_tens 0x7f0a0013
   * and hour_ones 0x7f0a0014, minute 0x15 and 0x16, second 0x17 and 0x18 in the low byte.
   */
  public static final int hour_ones = 0x7f0a0014;
  public static final int hour_tens = 0x7f0a0013;
  public static final int i_more = 0x7f0a002c;
  /**
   * icon holds the lowest value in this class, 0x7f0a0000.
   */
  public static final int icon = 0x7f0a0000;
  public static final int import_button = 0x7f0a003e;
  public static final int import_export = 0x7f0a004f;
  public static final int increment = 0x7f0a0044;
  public static final int iv_icon = 0x7f0a0006;
  public static final int l_list = 0x7f0a0020;
  public static final int minute_ones = 0x7f0a0016;
  public static final int minute_tens = 0x7f0a0015;
  public static final int name = 0x7f0a0008;
  public static final int now = 0x7f0a0037;
  public static final int num_tasks = 0x7f0a0043;
  public static final int number = 0x7f0a0045;
  public static final int ok_button = 0x7f0a002e;
  public static final int progress_indicator = 0x7f0a0047;
  public static final int rate = 0x7f0a0051;
  public static final int repeat = 0x7f0a0041;
  public static final int samples = 0x7f0a004d;
  public static final int schedule_name = 0x7f0a0042;
  public static final int scroll = 0x7f0a003a;
  public static final int second_ones = 0x7f0a0018;
  public static final int second_tens = 0x7f0a0017;
  public static final int secondary = 0x7f0a0028;
  public static final int set = 0x7f0a0034;
  public static final int settings = 0x7f0a004a;
  public static final int size = 0x7f0a0021;
  public static final int snooze = 0x7f0a000b;
  /**
   * By value, sort_by_size (0x7f0a0025) sits between sort_alphabetically (0x7f0a0024) and
   * sort_by_date (0x7f0a0026), though by name it comes last.
   */
  public static final int sort_alphabetically = 0x7f0a0024;
  public static final int sort_by_date = 0x7f0a0026;
  public static final int sort_by_size = 0x7f0a0025;
  public static final int t_name = 0x7f0a002d;
  public static final int text1 = 0x7f0a0027;
  public static final int time = 0x7f0a000e;
  public static final int time_picker = 0x7f0a0030;
  public static final int title = 0x7f0a001b;
  public static final int titleDivider = 0x7f0a000a;
  public static final int title_container = 0x7f0a0001;
  public static final int title_logo = 0x7f0a0002;
  public static final int title_text = 0x7f0a0003;
  public static final int tracks = 0x7f0a003b;
  public static final int tutorials = 0x7f0a004b;
  public static final int tv_title = 0x7f0a0007;
  public static final int uri = 0x7f0a001c;
  public static final int web_view = 0x7f0a0005;
  public static final int website = 0x7f0a0049;
  public static final int which = 0x7f0a0010;
  /**
   * zero_out comes last by name, but its value 0x7f0a0035 is mid-range; rate holds the highest
   * value, 0x7f0a0051.
   */
  public static final int zero_out = 0x7f0a0035;
}
