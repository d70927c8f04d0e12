/*
 * Integer constants, one per layout name, passed where a layout id is expected, as
 * ExtensionAdapter does with simple_dialog_item_1. The names are declared alphabetically, and each
 * value is one more than the one before it. They run from 2130903040 to 2130903129 without gaps,
 * so all 90 values are distinct. Every field is static final with a constant initializer, so Java
 * copies the value into each class that reads it, and a changed value reaches those classes only
 * when they are recompiled.
 */
package unnamed;

/**
 * Final and holding only static constants, so it is read through the class name and never
 * instantiated.
 */
public final class LayoutIds2 {
    /**
     * Start of the run: each later constant equals this value plus its position, so action_item at
     * position 1 is 2130903041 and countdown at position 10 is 2130903050.
     */
    public static final int about = 2130903040;
    public static final int action_item = 2130903041;
    public static final int action_list_item = 2130903042;
    public static final int action_running = 2130903043;
    public static final int action_starting = 2130903044;
    public static final int activity_list_item_2 = 2130903045;
    public static final int ad = 2130903046;
    public static final int alarm_list_item = 2130903047;
    public static final int boot_shutdown_list_item = 2130903048;
    public static final int calculate_schedule = 2130903049;
    public static final int countdown = 2130903050;
    public static final int dashboard = 2130903051;
    public static final int define_task = 2130903052;
    public static final int direct_uri_entry = 2130903053;
    public static final int edit_alarm = 2130903054;
    public static final int edit_boot_shutdown_action = 2130903055;
    public static final int edit_schedule = 2130903056;
    public static final int edit_schedule_item = 2130903057;
    public static final int edit_schedule_items = 2130903058;
    public static final int empty = 2130903059;
    public static final int empty_list_message = 2130903060;
    public static final int enabled_indicator = 2130903061;
    public static final int example1 = 2130903062;
    public static final int example2 = 2130903063;
    public static final int file_list = 2130903064;
    public static final int file_list_item = 2130903065;
    public static final int fl_title_bar = 2130903066;
    public static final int generic_list_item_1 = 2130903067;
    public static final int generic_list_item_2 = 2130903068;
    public static final int generic_list_no_empty_message = 2130903069;
    public static final int generic_list_with_about = 2130903070;
    public static final int generic_list_with_about_but_no_home = 2130903071;
    public static final int generic_list_with_add = 2130903072;
    public static final int generic_list_with_add_but_no_home = 2130903073;
    public static final int generic_list_with_bottom_buttons = 2130903074;
    public static final int generic_list_with_delete = 2130903075;
    public static final int generic_list_with_empty_message = 2130903076;
    public static final int getting_started = 2130903077;
    public static final int go_premium_dialog = 2130903078;
    public static final int help_activity = 2130903079;
    public static final int home_icon = 2130903080;
    public static final int list = 2130903081;
    public static final int list_dialog = 2130903082;
    public static final int list_view = 2130903083;
    public static final int multi_select_list_dialog = 2130903084;
    public static final int name_shortcut = 2130903085;
    public static final int news = 2130903086;
    /**
     * Being plain ints, these values compile anywhere an int is accepted, so passing a layout
     * constant where a view id belongs is not caught by the compiler.
     */
    public static final int ok_cancel = 2130903087;
    public static final int pick_relative_time = 2130903088;
    public static final int pick_time = 2130903089;
    public static final int pick_time_of_day = 2130903090;
    public static final int please_rate = 2130903091;
    public static final int qa_main = 2130903092;
    public static final int quickaction = 2130903093;
    public static final int running_action = 2130903094;
    public static final int sample_details = 2130903095;
    public static final int sample_details_header = 2130903096;
    public static final int sample_list_item = 2130903097;
    public static final int save_cancel = 2130903098;
    public static final int save_file = 2130903099;
    public static final int save_file_restricted_extensions = 2130903100;
    public static final int schedulable_action = 2130903101;
    public static final int schedule_item = 2130903102;
    public static final int schedule_list_item = 2130903103;
    public static final int select_file = 2130903104;
    public static final int select_file_with_ad = 2130903105;
    public static final int select_file_with_webview_empty = 2130903106;
    public static final int select_file_with_webview_empty_with_ads = 2130903107;
    public static final int settings = 2130903108;
    public static final int seven_segment_number_picker = 2130903109;
    public static final int seven_segment_time_picker = 2130903110;
    /**
     * ExtensionAdapter inflates this for each new row with no parent. The layout must hold a
     * TextView under ViewIds2.text1, or findViewById returns null and setting the text throws.
     */
    public static final int simple_dialog_item_1 = 2130903111;
    public static final int simple_dialog_item_2 = 2130903112;
    public static final int simple_list_item = 2130903113;
    public static final int task_definition_list_item = 2130903114;
    public static final int title_bar = 2130903115;
    public static final int title_bar_no_home = 2130903116;
    public static final int title_bar_with_about = 2130903117;
    public static final int title_bar_with_about_but_no_home = 2130903118;
    public static final int title_bar_with_add = 2130903119;
    public static final int title_bar_with_add_but_no_home = 2130903120;
    public static final int title_bar_with_add_quick_actions_and_ok = 2130903121;
    public static final int title_bar_with_delete = 2130903122;
    public static final int title_bar_with_delete_and_ok = 2130903123;
    public static final int title_bar_with_delete_quick_actions_and_ok = 2130903124;
    public static final int title_bar_with_globe_but_no_home = 2130903125;
    public static final int title_bar_with_quick_actions_and_ok = 2130903126;
    public static final int video_loading_progress = 2130903127;
    public static final int webview_empty = 2130903128;
    /**
     * Highest value, 2130903040 plus 89, closing the 90-entry run.
     */
    public static final int white_generic_list_item_2 = 2130903129;
}
