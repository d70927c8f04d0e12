/*
 * Holds twenty-nine named int constants. The names are listed alphabetically but the values are
 * not. Taken together, the values fill 0x7f070000 through 0x7f07001c once each, with no gaps or
 * repeats.
 */
package unnamed;

public final class StyleIds {
  public static final int Animations = 0x7f070000;
  public static final int Animations_PopDownMenu = 0x7f070001;
  /**
   * By value, Center comes after Left and Right: Left is 0x7f070002, Right 0x7f070003, Center
   * 0x7f070004. PopUpMenu repeats this pattern at 0x7f070006 to 0x7f070008.
   */
  public static final int Animations_PopDownMenu_Center = 0x7f070004;
  public static final int Animations_PopDownMenu_Left = 0x7f070002;
  public static final int Animations_PopDownMenu_Right = 0x7f070003;
  public static final int Animations_PopUpMenu = 0x7f070005;
  public static final int Animations_PopUpMenu_Center = 0x7f070008;
  public static final int Animations_PopUpMenu_Left = 0x7f070006;
  public static final int Animations_PopUpMenu_Right = 0x7f070007;
  public static final int CancelButton = 0x7f07001c;
  public static final int CurrentlyButton = 0x7f070017;
  public static final int DialogText = 0x7f07000b;
  public static final int DialogText_Title = 0x7f07000c;
  public static final int DividerLine = 0x7f07001a;
  public static final int FilePickerTitleBar = 0x7f070018;
  /**
   * Icon differs from ViewIds3.icon only in case; Java names are case-sensitive, so the two are
   * separate constants with unrelated values, 0x7f07000d and 0x7f0a0000.
   */
  public static final int Icon = 0x7f07000d;
  public static final int MarqueeTitleBarText = 0x7f07000a;
  public static final int PreferenceCategoryText = 0x7f070019;
  public static final int SnoozeButton = 0x7f07001b;
  public static final int Spring = 0x7f070015;
  public static final int Text = 0x7f07000e;
  public static final int Theme_NoTitle = 0x7f070009;
  public static final int TitleBar = 0x7f07000f;
  public static final int TitleBarAction = 0x7f070010;
  public static final int TitleBarLogo = 0x7f070013;
  public static final int TitleBarSeparator = 0x7f070012;
  public static final int TitleBarSpring = 0x7f070011;
  public static final int TitleBarText = 0x7f070014;
  public static final int UtilButtonBar = 0x7f070016;
}
