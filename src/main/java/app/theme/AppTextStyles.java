/*
 * Defines the app's text styles as static TextStyle constants, each built once when the class
 * loads and exposed through getters on the INSTANCE singleton. Every style takes its font family
 * from AppFontFamilies, so loading this class also loads that one. The styles differ only in the
 * font size, the FontWeight.Companion method, the family, the line height and the letter-spacing
 * slot, and only headline1 and headline2 set that slot. All other arguments are identical zeros
 * and nulls that the mask leaves at their defaults.
 */
package app.theme;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import unit.TextUnits;

// Arguments follow the TextStyle constructor; the trailing mask marks the parameters left at their defaults.
final class AppTextStyles {

    /**
     * INSTANCE is set before the styles below exist, which works because the empty constructor
     * touches none of them. A field initializer in this class must not call these getters, because
     * fields declared later would still be null at that point.
     */
    public static final AppTextStyles INSTANCE = new AppTextStyles();

    // --- HEADLINES ---
    private static final TextStyle headline1 = new TextStyle(
            0,
            TextUnits.sp(40),
            FontWeight.Companion.i(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuBold(),
            null,
            TextUnits.sp(0.26),
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(60),
            null,
            null,
            null,
            0,
            0,
            null,
            16645977,
            null
    );

    /**
     * The mask 16645977 leaves bits 1, 2, 5, 7 and 17 clear. The size, weight, family, the
     * sp(0.26) spacing at argument index 7 and the line height at index 17 are therefore used as
     * given, and headline1 uses the same mask. Here the size is 32 sp against a 48 sp line height,
     * the same 1.5 ratio as headline1's 40 and 60.
     */
    private static final TextStyle headline2 = new TextStyle(
            0,
            TextUnits.sp(32),
            FontWeight.Companion.i(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuBold(),
            null,
            TextUnits.sp(0.26),
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(48),
            null,
            null,
            null,
            0,
            0,
            null,
            16645977,
            null
    );

    /**
     * From here on the mask is 16646105, which is 128 more than headline2's, so bit 7 is set and
     * the 0 passed in the spacing slot is replaced by the default. To give a style real spacing,
     * pass the value and clear that bit, as headline1 and headline2 do.
     */
    private static final TextStyle headline3 = new TextStyle(
            0,
            TextUnits.sp(26),
            FontWeight.Companion.i(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuBold(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(39),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * Shares its 20 sp size and 30 sp line height with headline5. The two differ only in the
     * FontWeight.Companion method and the family, Ubuntu bold here and medium there.
     */
    private static final TextStyle headline4 = new TextStyle(
            0,
            TextUnits.sp(20),
            FontWeight.Companion.i(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuBold(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(30),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * Line height is 1.5 times the size in most styles, for example 20 sp gives 30 sp here. Only
     * headline6 and chipLabel break that ratio.
     */
    private static final TextStyle headline5 = new TextStyle(
            0,
            TextUnits.sp(20),
            FontWeight.Companion.g(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuMedium(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(30),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * Pairs FontWeight.Companion.i() with the Ubuntu regular family. Its 25 sp line height on an
     * 18 sp size is not the 1.5 multiple the other styles mostly use.
     */
    private static final TextStyle headline6 = new TextStyle(
            0,
            TextUnits.sp(18),
            FontWeight.Companion.i(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuRegular(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(25),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    // --- SUBTITLES ---
    private static final TextStyle subtitle1 = new TextStyle(
            0,
            TextUnits.sp(16),
            FontWeight.Companion.i(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuBold(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(24),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * subtitle1 and subtitle2 share 16 sp on 24 sp. Like the headline4 and headline5 pair, they
     * differ only in the weight method and the family, bold against medium.
     */
    private static final TextStyle subtitle2 = new TextStyle(
            0,
            TextUnits.sp(16),
            FontWeight.Companion.g(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuMedium(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(24),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    // --- BODY TEXT ---

    private static final TextStyle body1 = new TextStyle(
            0,
            TextUnits.sp(14),
            FontWeight.Companion.i(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuBold(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(21),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * Uses the same 14 sp on 21 sp as body1, but with the medium family and
     * FontWeight.Companion.g() in place of bold and i().
     */
    private static final TextStyle body2 = new TextStyle(
            0,
            TextUnits.sp(14),
            FontWeight.Companion.g(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuMedium(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(21),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    // --- CAPTIONS ---

    private static final TextStyle caption = new TextStyle(
            0,
            TextUnits.sp(12),
            FontWeight.Companion.g(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuMedium(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(18),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * The smallest size in the set, 10 sp on 15 sp. It matches labelSmall except that it uses the
     * medium family and g() where labelSmall uses regular and f().
     */
    private static final TextStyle overline = new TextStyle(
            0,
            TextUnits.sp(10),
            FontWeight.Companion.g(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuMedium(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(15),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    // --- BUTTONS / LABELS ---

    private static final TextStyle button = new TextStyle(
            0,
            TextUnits.sp(16),
            FontWeight.Companion.f(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuRegular(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(24),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * button, buttonSmall, label and labelSmall all use the Ubuntu regular family with
     * FontWeight.Companion.f(). Their sizes step down 16, 14, 12 and 10 sp, with line heights of
     * 24, 21, 18 and 15 sp.
     */
    private static final TextStyle buttonSmall = new TextStyle(
            0,
            TextUnits.sp(14),
            FontWeight.Companion.f(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuRegular(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(21),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * Has the same size, line height and mask as caption, but a different weight method and
     * family, so the two are not interchangeable.
     */
    private static final TextStyle label = new TextStyle(
            0,
            TextUnits.sp(12),
            FontWeight.Companion.f(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuRegular(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(18),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * Ends the f() series at 10 sp and is the regular-family counterpart of overline.
     */
    private static final TextStyle labelSmall = new TextStyle(
            0,
            TextUnits.sp(10),
            FontWeight.Companion.f(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuRegular(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(15),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    // --- TABS ---

    private static final TextStyle tabTitle = new TextStyle(
            0,
            TextUnits.sp(16),
            FontWeight.Companion.g(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuMedium(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(24),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * Its arguments are identical to body2's. They are still separate objects, so editing one
     * style does not carry over to the other.
     */
    private static final TextStyle tabLabel = new TextStyle(
            0,
            TextUnits.sp(14),
            FontWeight.Companion.g(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuMedium(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(21),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * Keeps tabLabel's 14 sp size but sets the line height to 18 sp, so it does not follow the 1.5
     * ratio.
     */
    private static final TextStyle chipLabel = new TextStyle(
            0,
            TextUnits.sp(14),
            FontWeight.Companion.g(),
            null,
            null,
            AppFontFamilies.INSTANCE.getUbuntuMedium(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(18),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * hintText and helperText are the only styles on the Caveat family. Both are built from
     * identical arguments: 12 sp on 18 sp, FontWeight.Companion.i() and the same mask.
     */
    private static final TextStyle hintText = new TextStyle(
            0,
            TextUnits.sp(12),
            FontWeight.Companion.i(),
            null,
            null,
            AppFontFamilies.INSTANCE.getCaveatBold(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(18),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    /**
     * A separate instance from hintText even though every argument matches, so changing one leaves
     * the other as it is.
     */
    private static final TextStyle helperText = new TextStyle(
            0,
            TextUnits.sp(12),
            FontWeight.Companion.i(),
            null,
            null,
            AppFontFamilies.INSTANCE.getCaveatBold(),
            null,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            0,
            0,
            TextUnits.sp(18),
            null,
            null,
            null,
            0,
            0,
            null,
            16646105,
            null
    );

    private AppTextStyles() {}

    /**
     * Each getter returns the same shared TextStyle object on every call. TextStyle is immutable,
     * so callers build variants with copy or merge rather than changing these.
     */
    public final TextStyle getTabTitle() { return tabTitle; }
    public final TextStyle getTabLabel() { return tabLabel; }
    public final TextStyle getChipLabel() { return chipLabel; }

    public final TextStyle getLabel() { return label; }
    public final TextStyle getLabelSmall() { return labelSmall; }

    public final TextStyle getHeadline1() { return headline1; }
    public final TextStyle getHeadline2() { return headline2; }
    public final TextStyle getHeadline3() { return headline3; }
    public final TextStyle getHeadline4() { return headline4; }
    public final TextStyle getHeadline5() { return headline5; }
    public final TextStyle getHeadline6() { return headline6; }
    public final TextStyle getHintText() { return hintText; }
    public final TextStyle getHelperText() { return helperText; }

    public final TextStyle getButton() { return button; }
    public final TextStyle getButtonSmall() { return buttonSmall; }

    public final TextStyle getSubtitle1() { return subtitle1; }
    public final TextStyle getSubtitle2() { return subtitle2; }

    public final TextStyle getBody1() { return body1; }
    public final TextStyle getBody2() { return body2; }

    public final TextStyle getCaption() { return caption; }
    public final TextStyle getOverline() { return overline; }
}
