/*
 * Builds, once during class initialization, the button color sets for the light and dark themes
 * and hands them out through two static getters. getLightColors and getDarkColors in ThemeColorsKt
 * pass these sets into every AppColorScheme they create. Each set is assembled bottom-up in the
 * static block. Six-color PrimaryButtonColors, SecondaryButtonColors and TextButtonColors are
 * grouped into ButtonColors triples, and filled and outlined icon colors into an IconButtonColors.
 * Three triples, one standalone PrimaryButtonColors and the icon set then make up an
 * AppButtonsColors. The light set reads LightPalette and AppColors.NeutralColors, and the dark set
 * reads only AppColors.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;

import ui.button.AppButtonsColors;
import ui.button.ButtonColors;
import ui.button.IconButtonColors;
import ui.button.OutlinedIconButtonColors;
import ui.button.PrimaryButtonColors;
import ui.button.SecondaryButtonColors;
import ui.button.TextButtonColors;

/**
 * Abstract with only static members, so it cannot be instantiated directly. The first call to
 * either getter runs the static block, which in turn loads every palette class it reads through
 * their INSTANCE fields.
 */
public abstract class ComponentColorSets {

    /**
     * Both are blank finals, so Java requires the static block to assign each exactly once on
     * every path. A branch or early exit that skips either assignment fails to compile.
     */
    private static final AppButtonsColors lightComponents;
    private static final AppButtonsColors darkComponents;

    static {
        // Only the light half of the block reads this local. After lightComponents is assigned,
        // every color comes from AppColors or AppColors.NeutralColors.
        LightPalette palette = LightPalette.INSTANCE;

        // In every PrimaryButtonColors built here the second and fifth arguments are the same
        // color. In the light set the fourth is BlueBright everywhere except neutralPrimary. The
        // primary sets of all three light button groups pass their variant through Color.l with
        // 0.5f.
        PrimaryButtonColors primaryLight =
                new PrimaryButtonColors(
                        palette.getBrandPrimary(),
                        LightPalette.AccentColors.INSTANCE.getWhite(),
                        LightPalette.AccentColors.INSTANCE.getBlueTint(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        LightPalette.AccentColors.INSTANCE.getWhite(),
                        Color.l(palette.getBrandPrimaryVariant(), 0.5f, 0f, 0f, 0f, 14, null)
                );

        // Secondary and text sets share one shape: Color.b.e() in the first and third slots, the
        // group's main color in the second and fifth, and Color.l of the group's variant in the
        // sixth. The float passed to Color.l differs between groups.
        SecondaryButtonColors secondaryLight =
                new SecondaryButtonColors(
                        Color.b.e(),
                        palette.getBrandPrimary(),
                        Color.b.e(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        palette.getBrandPrimary(),
                        Color.l(palette.getBrandPrimaryVariant(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        // Built from exactly the same arguments as secondaryLight, yet kept as a separate object,
        // so either can be changed without affecting the other.
        TextButtonColors textLight =
                new TextButtonColors(
                        Color.b.e(),
                        palette.getBrandPrimary(),
                        Color.b.e(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        palette.getBrandPrimary(),
                        Color.l(palette.getBrandPrimaryVariant(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        // Every ButtonColors here takes its primary, secondary and text sets in that order.
        ButtonColors buttonsLight =
                new ButtonColors(primaryLight, secondaryLight, textLight);

        // The accent group takes its main color from getAccentOrange, which returns LightPalette's
        // accentBlue field. Its Color.l base comes from getSurfaceGrey, which returns the
        // accentOrange field, so edit those fields to change this group.
        PrimaryButtonColors primaryAccent =
                new PrimaryButtonColors(
                        palette.getAccentOrange(),
                        LightPalette.AccentColors.INSTANCE.getWhite(),
                        LightPalette.AccentColors.INSTANCE.getBlueTint(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        LightPalette.AccentColors.INSTANCE.getWhite(),
                        Color.l(palette.getSurfaceGrey(), 0.5f, 0f, 0f, 0f, 14, null)
                );

        SecondaryButtonColors secondaryAccent =
                new SecondaryButtonColors(
                        Color.b.e(),
                        palette.getAccentOrange(),
                        Color.b.e(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        palette.getAccentOrange(),
                        Color.l(palette.getSurfaceGrey(), 0.5f, 0f, 0f, 0f, 14, null)
                );

        // Here the text set passes 0.2f to Color.l, while primaryAccent and secondaryAccent pass
        // 0.5f on the same base. The white group repeats that split.
        TextButtonColors textAccent =
                new TextButtonColors(
                        Color.b.e(),
                        palette.getAccentOrange(),
                        Color.b.e(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        palette.getAccentOrange(),
                        Color.l(palette.getSurfaceGrey(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        ButtonColors buttonsAccent =
                new ButtonColors(primaryAccent, secondaryAccent, textAccent);

        // The white group reads getSurfaceBlue, which returns the successGreen field, and
        // getSurfaceGreyAlt, which returns successGreenLight. getLightColors also passes both
        // getters into AppExtraColors, so editing either field changes this group and that scheme
        // entry together.
        PrimaryButtonColors primaryWhite =
                new PrimaryButtonColors(
                        palette.getSurfaceBlue(),
                        LightPalette.AccentColors.INSTANCE.getWhite(),
                        LightPalette.AccentColors.INSTANCE.getBlueTint(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        LightPalette.AccentColors.INSTANCE.getWhite(),
                        Color.l(palette.getSurfaceGreyAlt(), 0.5f, 0f, 0f, 0f, 14, null)
                );

        SecondaryButtonColors secondaryWhite =
                new SecondaryButtonColors(
                        Color.b.e(),
                        palette.getSurfaceBlue(),
                        Color.b.e(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        palette.getSurfaceBlue(),
                        Color.l(palette.getSurfaceGreyAlt(), 0.5f, 0f, 0f, 0f, 14, null)
                );

        TextButtonColors textWhite =
                new TextButtonColors(
                        Color.b.e(),
                        palette.getSurfaceBlue(),
                        Color.b.e(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        palette.getSurfaceBlue(),
                        Color.l(palette.getSurfaceGreyAlt(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        ButtonColors buttonsWhite =
                new ButtonColors(primaryWhite, secondaryWhite, textWhite);

        // Takes its six colors from AppColors.NeutralColors, not LightPalette, and receives
        // exactly the same arguments as neutralPrimaryDark. As a result, the fourth
        // AppButtonsColors slot holds equal but distinct objects in both themes.
        PrimaryButtonColors neutralPrimary =
                new PrimaryButtonColors(
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        AppColors.NeutralColors.INSTANCE.getInk(),
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.NeutralColors.INSTANCE.getInk(),
                        AppColors.NeutralColors.INSTANCE.getSteel()
                );

        // accentPrimary and neutralPrimaryOutlined exist only for the icon set below. Both use
        // BlueMid in the second and fifth slots and BlueBright in the fourth, and they differ in
        // the first, third and sixth.
        PrimaryButtonColors accentPrimary =
                new PrimaryButtonColors(
                        LightPalette.AccentColors.INSTANCE.getBlueTint(),
                        LightPalette.AccentColors.INSTANCE.getBlueMid(),
                        LightPalette.AccentColors.INSTANCE.getBlueTint(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        LightPalette.AccentColors.INSTANCE.getBlueMid(),
                        LightPalette.AccentColors.INSTANCE.getBlueLight()
                );

        PrimaryButtonColors neutralPrimaryOutlined =
                new PrimaryButtonColors(
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        LightPalette.AccentColors.INSTANCE.getBlueMid(),
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        LightPalette.AccentColors.INSTANCE.getBlueMid(),
                        LightPalette.AccentColors.INSTANCE.getBlueSoft()
                );

        // Takes eight colors. As in the secondary sets, Color.b.e() fills the first and third
        // slots and the second and fifth match. Here the seventh and eighth also match: BlueSoft
        // in this set and Steel in outlinedDark.
        OutlinedIconButtonColors outlined =
                new OutlinedIconButtonColors(
                        Color.b.e(),
                        LightPalette.AccentColors.INSTANCE.getBlueMid(),
                        Color.b.e(),
                        LightPalette.AccentColors.INSTANCE.getBlueBright(),
                        LightPalette.AccentColors.INSTANCE.getBlueMid(),
                        LightPalette.AccentColors.INSTANCE.getBlueTint(),
                        LightPalette.AccentColors.INSTANCE.getBlueSoft(),
                        LightPalette.AccentColors.INSTANCE.getBlueSoft()
                );

        // Arguments are positional: the light set passes neutralPrimaryOutlined, accentPrimary,
        // then outlined. The dark set fills the same slots with neutralPrimaryAlt2,
        // neutralPrimaryAlt and outlinedDark.
        IconButtonColors icon =
                new IconButtonColors(
                        neutralPrimaryOutlined,
                        accentPrimary,
                        outlined
                );

        // Slot order is the light, accent and white triples, then neutralPrimary, then icon.
        // darkComponents follows the same order with its dark, accent and text-colored triples.
        lightComponents =
                new AppButtonsColors(
                        buttonsLight,
                        buttonsAccent,
                        buttonsWhite,
                        neutralPrimary,
                        icon
                );

        // From here on only AppColors is read, and the fourth color of every dark object is
        // NeutralColors Slate.
        PrimaryButtonColors primaryDark =
                new PrimaryButtonColors(
                        AppColors.INSTANCE.getPrimary(),
                        AppColors.NeutralColors.INSTANCE.getInk(),
                        AppColors.NeutralColors.INSTANCE.getCharcoal(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.NeutralColors.INSTANCE.getInk(),
                        Color.l(AppColors.INSTANCE.getPrimaryVariant(), 0.5f, 0f, 0f, 0f, 14, null)
                );

        // In all three dark groups the secondary and text sets receive identical arguments, each
        // with 0.2f, unlike the accent and white light groups.
        SecondaryButtonColors secondaryDark =
                new SecondaryButtonColors(
                        Color.b.e(),
                        AppColors.INSTANCE.getPrimary(),
                        Color.b.e(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.INSTANCE.getPrimary(),
                        Color.l(AppColors.INSTANCE.getPrimaryVariant(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        TextButtonColors textDark =
                new TextButtonColors(
                        Color.b.e(),
                        AppColors.INSTANCE.getPrimary(),
                        Color.b.e(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.INSTANCE.getPrimary(),
                        Color.l(AppColors.INSTANCE.getPrimaryVariant(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        ButtonColors buttonsDark =
                new ButtonColors(primaryDark, secondaryDark, textDark);

        // This group's primary set passes 0.2f to Color.l, whereas primaryDark and primaryDarkText
        // pass 0.5f.
        PrimaryButtonColors primaryDarkAccent =
                new PrimaryButtonColors(
                        AppColors.INSTANCE.getAccent(),
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        AppColors.NeutralColors.INSTANCE.getCharcoal(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        Color.l(AppColors.INSTANCE.getAccentVariant(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        SecondaryButtonColors secondaryDarkAccent =
                new SecondaryButtonColors(
                        Color.b.e(),
                        AppColors.INSTANCE.getAccent(),
                        Color.b.e(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.INSTANCE.getAccent(),
                        Color.l(AppColors.INSTANCE.getAccentVariant(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        TextButtonColors textDarkAccent =
                new TextButtonColors(
                        Color.b.e(),
                        AppColors.INSTANCE.getAccent(),
                        Color.b.e(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.INSTANCE.getAccent(),
                        Color.l(AppColors.INSTANCE.getAccentVariant(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        ButtonColors buttonsDarkAccent =
                new ButtonColors(primaryDarkAccent, secondaryDarkAccent, textDarkAccent);

        // The third dark group uses getTextSecondary as its main color and getChip as its Color.l
        // base.
        PrimaryButtonColors primaryDarkText =
                new PrimaryButtonColors(
                        AppColors.INSTANCE.getTextSecondary(),
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        AppColors.NeutralColors.INSTANCE.getCharcoal(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        Color.l(AppColors.INSTANCE.getChip(), 0.5f, 0f, 0f, 0f, 14, null)
                );

        SecondaryButtonColors secondaryDarkText =
                new SecondaryButtonColors(
                        Color.b.e(),
                        AppColors.INSTANCE.getTextSecondary(),
                        Color.b.e(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.INSTANCE.getTextSecondary(),
                        Color.l(AppColors.INSTANCE.getChip(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        TextButtonColors textDarkText =
                new TextButtonColors(
                        Color.b.e(),
                        AppColors.INSTANCE.getTextSecondary(),
                        Color.b.e(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.INSTANCE.getTextSecondary(),
                        Color.l(AppColors.INSTANCE.getChip(), 0.2f, 0f, 0f, 0f, 14, null)
                );

        ButtonColors buttonsDarkText =
                new ButtonColors(primaryDarkText, secondaryDarkText, textDarkText);

        PrimaryButtonColors neutralPrimaryDark =
                new PrimaryButtonColors(
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        AppColors.NeutralColors.INSTANCE.getInk(),
                        AppColors.NeutralColors.INSTANCE.getWhite(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.NeutralColors.INSTANCE.getInk(),
                        AppColors.NeutralColors.INSTANCE.getSteel()
                );

        // neutralPrimaryAlt and neutralPrimaryAlt2 are read only by iconDark. Alt2 repeats Steel
        // in its first, third and sixth slots and Silver in its second and fifth.
        PrimaryButtonColors neutralPrimaryAlt =
                new PrimaryButtonColors(
                        AppColors.NeutralColors.INSTANCE.getCharcoal(),
                        AppColors.NeutralColors.INSTANCE.getSilver(),
                        AppColors.NeutralColors.INSTANCE.getSteel(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.NeutralColors.INSTANCE.getSilver(),
                        AppColors.NeutralColors.INSTANCE.getGraphite()
                );

        PrimaryButtonColors neutralPrimaryAlt2 =
                new PrimaryButtonColors(
                        AppColors.NeutralColors.INSTANCE.getSteel(),
                        AppColors.NeutralColors.INSTANCE.getSilver(),
                        AppColors.NeutralColors.INSTANCE.getSteel(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.NeutralColors.INSTANCE.getSilver(),
                        AppColors.NeutralColors.INSTANCE.getSteel()
                );

        OutlinedIconButtonColors outlinedDark =
                new OutlinedIconButtonColors(
                        Color.b.e(),
                        AppColors.NeutralColors.INSTANCE.getSilver(),
                        Color.b.e(),
                        AppColors.NeutralColors.INSTANCE.getSlate(),
                        AppColors.NeutralColors.INSTANCE.getSilver(),
                        AppColors.NeutralColors.INSTANCE.getCharcoal(),
                        AppColors.NeutralColors.INSTANCE.getSteel(),
                        AppColors.NeutralColors.INSTANCE.getSteel()
                );

        IconButtonColors iconDark =
                new IconButtonColors(
                        neutralPrimaryAlt2,
                        neutralPrimaryAlt,
                        outlinedDark
                );

        darkComponents =
                new AppButtonsColors(
                        buttonsDark,
                        buttonsDarkAccent,
                        buttonsDarkText,
                        neutralPrimaryDark,
                        iconDark
                );
    }

    /**
     * Returns the single instance built in the static block. getDarkColors embeds it in every dark
     * AppColorScheme, so all those schemes share it.
     */
    public static final AppButtonsColors getDarkComponents() {
        return darkComponents;
    }

    /**
     * Light counterpart of getDarkComponents, used the same way by getLightColors.
     */
    public static final AppButtonsColors getLightComponents() {
        return lightComponents;
    }
}
