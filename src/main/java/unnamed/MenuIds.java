/*
 * Five constants assigned in a static block, rising by one in declaration order from 2131492864 to
 * 2131492868; because they are blank finals, they cannot be switch labels.
 */
package unnamed;

public final class MenuIds {
    public static final int addon_menu;
    public static final int addon_menu_no_about;
    public static final int addon_menu_no_settings;
    public static final int menu;
    public static final int menu_with_rate;

    static {
        addon_menu = 2131492864;
        addon_menu_no_about = 2131492865;
        addon_menu_no_settings = 2131492866;
        menu = 2131492867;
        menu_with_rate = 2131492868;
    }
}
