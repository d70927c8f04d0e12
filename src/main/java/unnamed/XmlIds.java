/*
 * Ten int constants assigned in a static block. Values rise by one in declaration order from
 * 2131034112 for addon_settings to 2131034121 for settings, so settings minus addon_settings is 9.
 * As blank finals, they cannot be switch labels.
 */
package unnamed;

public final class XmlIds {
    public static final int addon_settings;
    public static final int calculate_schedule_prefs;
    public static final int define_task_prefs;
    public static final int edit_alarm_prefs;
    public static final int edit_boot_shutdown_action_prefs;
    public static final int edit_schedule_item_prefs;
    public static final int edit_schedule_prefs;
    public static final int import_export_prefs;
    public static final int quick_run_prefs;
    public static final int settings;

    static {
        // Each blank final is assigned exactly once here. XmlIds.settings is a different constant
        // from ViewIds.settings (2131361866).
        addon_settings = 2131034112;
        calculate_schedule_prefs = 2131034113;
        define_task_prefs = 2131034114;
        edit_alarm_prefs = 2131034115;
        edit_boot_shutdown_action_prefs = 2131034116;
        edit_schedule_item_prefs = 2131034117;
        edit_schedule_prefs = 2131034118;
        import_export_prefs = 2131034119;
        quick_run_prefs = 2131034120;
        settings = 2131034121;
    }
}
