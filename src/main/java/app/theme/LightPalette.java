/*
 * Holds the light theme's raw colors as long constants made by ColorKt.Color from fixed integers,
 * split into outer fields and two nested singletons, AccentColors and StatusColors. The fields are
 * static but the getters are instance methods, so callers go through an INSTANCE object, as
 * ComponentColorSets and getLightColors do. A getter does not always return the field of the same
 * name, so trace a value by the field the getter returns. Several fields hold the same integer,
 * yet each is a separate constant.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Final with a private constructor, so INSTANCE is the only LightPalette that can be created
 * through normal code.
 */
public final class LightPalette {
    public static final LightPalette INSTANCE = new LightPalette();

    private LightPalette() {
    }

    /**
     * Feeds the light NeutralColorSet in getLightColors and most light button and icon colors in
     * ComponentColorSets.
     */
    public static final class AccentColors {
        public static final AccentColors INSTANCE = new AccentColors();

        private static final long blueDeep = ColorKt.Color(4278850353L);
        private static final long blueMid = ColorKt.Color(4285758875L);
        private static final long blueBright = ColorKt.Color(4288784573L);
        private static final long blueSoft = ColorKt.Color(4292468199L);
        private static final long blueTint = ColorKt.Color(4293980919L);
        private static final long blueLight = ColorKt.Color(4294441211L);
        private static final long white = ColorKt.Color(4294967295L);
        private static final long blueShade = ColorKt.Color(3859419953L);

        private AccentColors() {
        }

        public final long getBlueDeep() {
            return blueDeep;
        }

        public final long getBlueMid() {
            return blueMid;
        }

        public final long getBlueBright() {
            return blueBright;
        }

        public final long getBlueSoft() {
            return blueSoft;
        }

        public final long getBlueTint() {
            return blueTint;
        }

        public final long getBlueLight() {
            return blueLight;
        }

        public final long getWhite() {
            return white;
        }

        public final long getBlueShade() {
            return blueShade;
        }
    }

    /**
     * Its strong, medium, soft, pale, tint and white fields repeat the integers of AccentColors'
     * blueDeep, blueMid, blueBright, blueSoft, blueTint and white as separate constants.
     * getLightColors reads it for the light StatusColorSet, passing getWhite twice.
     */
    public static final class StatusColors {
        public static final StatusColors INSTANCE = new StatusColors();

        private static final long strong = ColorKt.Color(4278850353L);
        private static final long medium = ColorKt.Color(4285758875L);
        private static final long soft = ColorKt.Color(4288784573L);
        private static final long pale = ColorKt.Color(4292468199L);
        private static final long tint = ColorKt.Color(4293980919L);
        private static final long white = ColorKt.Color(4294967295L);

        private StatusColors() {
        }

        public final long getStrong() {
            return strong;
        }

        public final long getMedium() {
            return medium;
        }

        public final long getSoft() {
            return soft;
        }

        public final long getPale() {
            return pale;
        }

        public final long getTint() {
            return tint;
        }

        public final long getWhite() {
            return white;
        }
    }

    /**
     * surfaceGrey, surfaceGreyAlt and scrimGrey share one integer, as do surfaceTint and
     * AccentColors.blueTint. Changing one of them does not change the others.
     */
    private static final long brandPrimary = ColorKt.Color(4280470086L);
    private static final long brandPrimaryVariant = ColorKt.Color(4282634850L);
    private static final long accentBlue = ColorKt.Color(4294910822L);
    private static final long accentOrange = ColorKt.Color(4294919293L);
    private static final long surfaceGrey = ColorKt.Color(4293801807L);
    private static final long surfaceGreyAlt = ColorKt.Color(4293801807L);
    private static final long surfaceTint = ColorKt.Color(4293980919L);
    private static final long white = ColorKt.Color(4294967295L);
    private static final long outlineGrey = ColorKt.Color(4285287145L);
    private static final long textMuted = ColorKt.Color(4292659704L);
    private static final long dividerGrey = ColorKt.Color(4294176252L);
    private static final long successGreen = ColorKt.Color(4278941923L);
    private static final long successGreenLight = ColorKt.Color(4280979442L);
    private static final long warningYellow = ColorKt.Color(4290107126L);
    private static final long infoBlueLight = ColorKt.Color(4293325308L);
    private static final long primaryDark = ColorKt.Color(4279612145L);
    private static final long errorRedLight = ColorKt.Color(4290308090L);
    private static final long chipGrey = ColorKt.Color(4293392381L);
    private static final long ratingGold = ColorKt.Color(4279352465L);
    private static final long badgePink = ColorKt.Color(4290243294L);
    private static final long tabGrey = ColorKt.Color(4293392628L);
    private static final long disabledGrey = ColorKt.Color(4286501665L);
    private static final long shadowGrey = ColorKt.Color(4292473533L);
    private static final long hintGrey = ColorKt.Color(4293458412L);
    private static final long linkBlue = ColorKt.Color(4294952480L);
    private static final long overlayLight = ColorKt.Color(4294962875L);
    private static final long overlayDark = ColorKt.Color(4294965993L);
    private static final long errorRed = ColorKt.Color(4294924800L);
    private static final long warningOrange = ColorKt.Color(4294954418L);
    private static final long highlightPeach = ColorKt.Color(4294962917L);
    private static final long scrimGrey = ColorKt.Color(4293801807L);
    private static final long promoYellow = ColorKt.Color(4294950353L);
    private static final long promoPink = ColorKt.Color(4294961647L);
    private static final long selectionBlue = ColorKt.Color(4294791641L);
    private static final long selectionOrange = ColorKt.Color(4294888179L);
    private static final long selectionPeach = ColorKt.Color(4294897147L);
    private static final long surfaceOverlay = ColorKt.Color(2148143921L);
    private static final long shadowDark = ColorKt.Color(3019898879L);
    private static final long accentSoft = ColorKt.Color(4293325307L);
    private static final long borderDark = ColorKt.Color(2163274487L);
    private static final long highlightYellow = ColorKt.Color(4294900203L);
    private static final long transparentTint = ColorKt.Color(1292505905);

    public final long getBrandPrimary() {
        return brandPrimary;
    }

    public final long getBrandPrimaryVariant() {
        return brandPrimaryVariant;
    }

    /**
     * Returns outlineGrey, which getLightColors passes as the first AppExtraColors color.
     */
    public final long getAccentBlue() {
        return outlineGrey;
    }

    /**
     * Returns the accentBlue field. ComponentColorSets uses it as the accent button group's main
     * color, and getLightColors passes it as the third AppColorScheme argument.
     */
    public final long getAccentOrange() {
        return accentBlue;
    }

    /**
     * Returns the accentOrange field. The accent button group passes it through Color.l for its
     * last slot, and getLightColors gives it as the fourth scheme color.
     */
    public final long getSurfaceGrey() {
        return accentOrange;
    }

    /**
     * Returns successGreenLight, read both by the white button group and as the twenty-eighth
     * AppExtraColors entry in getLightColors.
     */
    public final long getSurfaceGreyAlt() {
        return successGreenLight;
    }

    public final long getSurfaceTint() {
        return surfaceTint;
    }

    public final long getWhite() {
        return white;
    }

    public final long getTextMuted() {
        return textMuted;
    }

    /**
     * Returns dividerGrey, while the badgePink field is reached through getBorderDark.
     */
    public final long getBadgePink() {
        return dividerGrey;
    }

    public final long getPromoYellow() {
        return warningYellow;
    }

    public final long getChipGrey() {
        return chipGrey;
    }

    /**
     * Returns infoBlueLight; the outlineGrey field is reached through getAccentBlue.
     */
    public final long getOutlineGrey() {
        return infoBlueLight;
    }

    public final long getTabGrey() {
        return tabGrey;
    }

    public final long getHintGrey() {
        return hintGrey;
    }

    /**
     * Returns promoYellow; the linkBlue field is reached through getAccentSoft.
     */
    public final long getLinkBlue() {
        return promoYellow;
    }

    public final long getOverlayLight() {
        return shadowGrey;
    }

    public final long getOverlayDarkest() {
        return overlayLight;
    }

    public final long getErrorRed() {
        return errorRed;
    }

    /**
     * Returns borderDark; the warningOrange field is reached through getShadowGrey.
     */
    public final long getWarningOrange() {
        return borderDark;
    }

    public final long getHighlightPeach() {
        return highlightPeach;
    }

    public final long getScrimGrey() {
        return scrimGrey;
    }

    /**
     * Returns promoPink, so dividerGrey feeds the scheme only through getBadgePink.
     */
    public final long getDividerGrey() {
        return promoPink;
    }

    public final long getSelectionBlue() {
        return selectionBlue;
    }

    /**
     * Returns the selectionOrange field, while getSelectionOrange returns selectionPeach.
     * getLightColors passes this getter just before getSelectionOrange.
     */
    public final long getSelectionPeach() {
        return selectionOrange;
    }

    public final long getSelectionOrange() {
        return selectionPeach;
    }

    /**
     * Returns overlayDark.
     */
    public final long getDisabledGrey() {
        return overlayDark;
    }

    /**
     * Returns disabledGrey. getRatingGold returns errorRedLight, and getTextSecondary returns
     * ratingGold.
     */
    public final long getErrorRedLight() {
        return disabledGrey;
    }

    public final long getRatingGold() {
        return errorRedLight;
    }

    public final long getTextSecondary() {
        return ratingGold;
    }

    public final long getAccentSoft() {
        return linkBlue;
    }

    public final long getAccentSoftAlt() {
        return accentSoft;
    }

    public final long getHighlightYellow() {
        return highlightYellow;
    }

    /**
     * Returns successGreen, which the white button group uses as its main color and getLightColors
     * as the fourth AppExtraColors entry.
     */
    public final long getSurfaceBlue() {
        return successGreen;
    }

    public final long getShadowDark() {
        return shadowDark;
    }

    /**
     * Returns surfaceGrey, which getLightColors passes as the fifth AppColorScheme argument.
     * getSurfaceGreyDeep returns surfaceGreyAlt, which holds the same integer.
     */
    public final long getSurfaceOverlay() {
        return surfaceGrey;
    }

    public final long getBorderDark() {
        return badgePink;
    }

    public final long getSurfaceGreyDeep() {
        return surfaceGreyAlt;
    }

    /**
     * Returns surfaceOverlay.
     */
    public final long getOutlineSoft() {
        return surfaceOverlay;
    }

    public final long getPrimaryDark() {
        return primaryDark;
    }

    /**
     * Returns warningOrange; the shadowGrey field is read through getOverlayLight.
     */
    public final long getShadowGrey() {
        return warningOrange;
    }
}
