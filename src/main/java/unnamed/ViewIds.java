/*
 * Holds named int constants assigned in a static block, so they are read at run time and cannot be
 * switch case labels. The 82 values run without gaps from 2131361792 to 2131361873, each used
 * once. Value order matches neither the alphabetical declaration order nor the assignment order.
 * Some names repeat in other classes with other values: icon here is 2131361792 while
 * DrawableIds.icon is 2130837559, and settings here is 2131361866 while XmlIds.settings is
 * 2131034121.
 */
package unnamed;

/**
 * Final, with only static fields. Every blank final here must be assigned exactly once in the
 * static block, or compilation fails.
 */
public final class ViewIds {
    public static final int about;
    public static final int adView;
    public static final int addons;
    public static final int after_start;
    public static final int anchor_radio_group;
    public static final int arrow_down;
    public static final int arrow_up;
    public static final int before_stop;
    public static final int btn1;
    public static final int btn2;
    public static final int button_bar;
    public static final int calculate;
    public static final int cancel;
    public static final int cancel_button;
    public static final int check_box;
    public static final int date;
    public static final int days;
    public static final int decrement;
    public static final int description;
    public static final int dialog_discard_confirm;
    public static final int dismiss;
    public static final int duration;
    public static final int enabled_indicator;
    public static final int extension;
    public static final int file_picker_title_container;
    public static final int filename;
    public static final int footer;
    public static final int go_pro;
    public static final int grid;
    public static final int header2;
    public static final int help;
    public static final int help_view;
    public static final int home_root;
    /**
     * hour_tens, hour_ones, minute_tens, minute_ones, second_tens and second_ones take the
     * consecutive values 2131361811 to 2131361816 in that order, not in the alphabetical order of
     * their declarations.
     */
    public static final int hour_ones;
    public static final int hour_tens;
    public static final int i_more;
    public static final int icon;
    public static final int import_button;
    public static final int import_export;
    public static final int increment;
    public static final int iv_icon;
    public static final int l_list;
    public static final int minute_ones;
    public static final int minute_tens;
    public static final int name;
    public static final int now;
    public static final int num_tasks;
    public static final int number;
    public static final int ok_button;
    public static final int progress_indicator;
    public static final int rate;
    public static final int repeat;
    public static final int samples;
    public static final int schedule_name;
    public static final int scroll;
    public static final int second_ones;
    public static final int second_tens;
    public static final int secondary;
    public static final int set;
    public static final int settings;
    public static final int size;
    public static final int snooze;
    public static final int sort_alphabetically;
    public static final int sort_by_date;
    public static final int sort_by_size;
    public static final int t_name;
    public static final int text1;
    public static final int time;
    public static final int time_picker;
    public static final int title;
    public static final int titleDivider;
    public static final int title_container;
    public static final int title_logo;
    public static final int title_text;
    public static final int tracks;
    public static final int tutorials;
    public static final int tv_title;
    public static final int uri;
    public static final int web_view;
    public static final int website;
    public static final int which;
    public static final int zero_out;

    static {
        // Statements are grouped by runs of values, not by name. Their order has no effect,
        // because each stores a literal and none reads another field.
        hour_tens = 2131361811;
        hour_ones = 2131361812;
        minute_tens = 2131361813;
        minute_ones = 2131361814;
        second_tens = 2131361815;
        second_ones = 2131361816;
        home_root = 2131361817;
        grid = 2131361818;
        title = 2131361819;
        uri = 2131361820;
        enabled_indicator = 2131361821;
        btn1 = 2131361822;
        btn2 = 2131361823;
        l_list = 2131361824;
        // This stretch breaks the rising runs: header2 is 2131361848, tracks 2131361851 and footer
        // 2131361852. scroll (2131361850), arrow_up (2131361849) and arrow_down (2131361853) are
        // set a few lines later and fill the gaps between them.
        footer = 2131361852;
        header2 = 2131361848;
        tracks = 2131361851;
        t_name = 2131361837;
        i_more = 2131361836;
        help_view = 2131361835;
        check_box = 2131361834;
        button_bar = 2131361833;
        secondary = 2131361832;
        text1 = 2131361831;
        sort_by_date = 2131361830;
        sort_by_size = 2131361829;
        sort_alphabetically = 2131361828;
        file_picker_title_container = 2131361827;
        date = 2131361826;
        size = 2131361825;
        import_button = 2131361854;
        filename = 2131361855;
        extension = 2131361856;
        num_tasks = 2131361859;
        schedule_name = 2131361858;
        repeat = 2131361857;
        number = 2131361861;
        increment = 2131361860;
        decrement = 2131361862;
        scroll = 2131361850;
        arrow_up = 2131361849;
        arrow_down = 2131361853;
        now = 2131361847;
        before_stop = 2131361843;
        after_start = 2131361842;
        anchor_radio_group = 2131361841;
        time_picker = 2131361840;
        cancel_button = 2131361839;
        ok_button = 2131361838;
        zero_out = 2131361845;
        set = 2131361844;
        cancel = 2131361846;
        calculate = 2131361810;
        duration = 2131361809;
        which = 2131361808;
        days = 2131361807;
        time = 2131361806;
        adView = 2131361805;
        dismiss = 2131361804;
        snooze = 2131361803;
        titleDivider = 2131361802;
        description = 2131361801;
        name = 2131361800;
        tv_title = 2131361799;
        iv_icon = 2131361798;
        // progress_indicator (2131361863) through rate (2131361873) form the top run of eleven
        // values. help (2131361870) and import_export (2131361871) are assigned out of order
        // within it.
        settings = 2131361866;
        about = 2131361864;
        progress_indicator = 2131361863;
        import_export = 2131361871;
        help = 2131361870;
        tutorials = 2131361867;
        website = 2131361865;
        samples = 2131361869;
        go_pro = 2131361872;
        addons = 2131361868;
        rate = 2131361873;
        dialog_discard_confirm = 2131361796;
        web_view = 2131361797;
        title_logo = 2131361794;
        title_text = 2131361795;
        title_container = 2131361793;
        // icon holds the lowest value, 2131361792, and rate the highest, 2131361873, so the block
        // covers 82 values.
        icon = 2131361792;
    }
}
