package unnamed;

/**
 * Integer constants, one per view name, used to find views inside inflated layouts, as
 * ExtensionAdapter does with text1. The names are declared alphabetically, but the values do not
 * follow that order: about is 2131361864, while the next name, adView, is 2131361805. Together the
 * 82 values are distinct and fill 2131361792 to 2131361873 with no gaps.
 */
public final class ViewIds2 {
    /**
     * As in LayoutIds2, these are compile-time constants copied into each class that reads them,
     * so changing one requires recompiling its users.
     */
    public static final int about = 2131361864;
    public static final int adView = 2131361805;
    public static final int addons = 2131361868;
    public static final int after_start = 2131361842;
    public static final int anchor_radio_group = 2131361841;
    public static final int arrow_down = 2131361853;
    public static final int arrow_up = 2131361849;
    public static final int before_stop = 2131361843;
    public static final int btn1 = 2131361822;
    public static final int btn2 = 2131361823;
    public static final int button_bar = 2131361833;
    public static final int calculate = 2131361810;
    public static final int cancel = 2131361846;
    public static final int cancel_button = 2131361839;
    public static final int check_box = 2131361834;
    public static final int date = 2131361826;
    public static final int days = 2131361807;
    public static final int decrement = 2131361862;
    public static final int description = 2131361801;
    public static final int dialog_discard_confirm = 2131361796;
    public static final int dismiss = 2131361804;
    public static final int duration = 2131361809;
    public static final int enabled_indicator = 2131361821;
    public static final int extension = 2131361856;
    public static final int file_picker_title_container = 2131361827;
    public static final int filename = 2131361855;
    public static final int footer = 2131361852;
    public static final int go_pro = 2131361872;
    public static final int grid = 2131361818;
    public static final int header2 = 2131361848;
    public static final int help = 2131361870;
    public static final int help_view = 2131361835;
    public static final int home_root = 2131361817;
    public static final int hour_ones = 2131361812;
    public static final int hour_tens = 2131361811;
    public static final int i_more = 2131361836;
    /**
     * Lowest value, 2131361792; rate holds the highest, 2131361873, which is 81 above it and
     * matches the 82 entries.
     */
    public static final int icon = 2131361792;
    public static final int import_button = 2131361854;
    public static final int import_export = 2131361871;
    public static final int increment = 2131361860;
    public static final int iv_icon = 2131361798;
    public static final int l_list = 2131361824;
    public static final int minute_ones = 2131361814;
    public static final int minute_tens = 2131361813;
    public static final int name = 2131361800;
    public static final int now = 2131361847;
    public static final int num_tasks = 2131361859;
    public static final int number = 2131361861;
    public static final int ok_button = 2131361838;
    public static final int progress_indicator = 2131361863;
    public static final int rate = 2131361873;
    public static final int repeat = 2131361857;
    public static final int samples = 2131361869;
    public static final int schedule_name = 2131361858;
    public static final int scroll = 2131361850;
    public static final int second_ones = 2131361816;
    public static final int second_tens = 2131361815;
    public static final int secondary = 2131361832;
    public static final int set = 2131361844;
    public static final int settings = 2131361866;
    public static final int size = 2131361825;
    public static final int snooze = 2131361803;
    public static final int sort_alphabetically = 2131361828;
    public static final int sort_by_date = 2131361830;
    public static final int sort_by_size = 2131361829;
    public static final int t_name = 2131361837;
    /**
     * ExtensionAdapter looks this up in each simple_dialog_item_1 row; findViewById returns null
     * for an id the row lacks, so this value must match the TextView in that layout.
     */
    public static final int text1 = 2131361831;
    public static final int time = 2131361806;
    public static final int time_picker = 2131361840;
    public static final int title = 2131361819;
    public static final int titleDivider = 2131361802;
    public static final int title_container = 2131361793;
    public static final int title_logo = 2131361794;
    public static final int title_text = 2131361795;
    public static final int tracks = 2131361851;
    public static final int tutorials = 2131361867;
    public static final int tv_title = 2131361799;
    public static final int uri = 2131361820;
    public static final int web_view = 2131361797;
    public static final int website = 2131361865;
    public static final int which = 2131361808;
    public static final int zero_out = 2131361845;
}
