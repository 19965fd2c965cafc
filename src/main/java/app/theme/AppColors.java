/*
 * Holds the app's palette as fixed packed color values, built once when the class loads and handed
 * out through getters on the INSTANCE singleton and on the two nested singletons. Each value comes
 * from one ColorKt.Color call in a static initializer, and nothing reassigns it afterwards, so
 * every getter returns the same value on each call. Several numbers appear more than once, both
 * inside the outer palette and across StatusColors and NeutralColors. Each copy is a separate
 * field with no reference to the others, so a palette change must be made in every place that
 * shares the value.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/*
 * Color tokens of the design system.
 */
public final class AppColors {
    /**
     * INSTANCE is assigned before the color fields below are initialized. That works only because
     * the private constructor reads none of them, so the constructor must stay free of field
     * access.
     */
    public static final AppColors INSTANCE = new AppColors();

    private AppColors() {}

    /**
     * Unlike every other token here, this one is built from an int literal rather than a long one.
     * It therefore goes through the int overload of ColorKt.Color, which matters when copying or
     * editing the number.
     */
    private static final long fallbackColor = ColorKt.Color(1292505905);

    private static final long primary = ColorKt.Color(4284799614L);
    private static final long primaryVariant = ColorKt.Color(4282634850L);
    private static final long accent = ColorKt.Color(4294917495L);
    private static final long accentVariant = ColorKt.Color(4294919293L);

    private static final long secondary = ColorKt.Color(4293939044L);
    /**
     * secondaryVariant is built from the same number as secondary, and disabled uses it too, so
     * the three render identically. Changing one field does not change the other two.
     */
    private static final long secondaryVariant = ColorKt.Color(4293939044L);

    /**
     * info shares its number with charcoal in both nested groups. These are independent fields, so
     * an edit here does not reach them.
     */
    private static final long info = ColorKt.Color(4281349441L);
    private static final long success = ColorKt.Color(4279505943L);
    private static final long warning = ColorKt.Color(4286472428L);
    private static final long error =   ColorKt.Color(4282989185L);

    private static final long textPrimary =   ColorKt.Color(4280617549L);
    private static final long textSecondary = ColorKt.Color(4279534836L);
    private static final long textHint = ColorKt.Color(4279520389L);
    private static final long divider = ColorKt.Color(4278990433L);

    private static final long background = ColorKt.Color(4286436087L);
    private static final long surface = ColorKt.Color(4284324275L);
    private static final long border =  ColorKt.Color(4278666847L);

    private static final long outline =  ColorKt.Color(4279489443L);
    private static final long ripple = ColorKt.Color(4279465053L);

    private static final long overlay = ColorKt.Color(4279983181L);

    private static final long badge = ColorKt.Color(4287290927L);
    private static final long shadow = ColorKt.Color(4283398435L);

    private static final long link = ColorKt.Color(4280505902L);
    private static final long favorite = ColorKt.Color(4294954554L);
    private static final long rating = ColorKt.Color(4287197480L);
    private static final long hint = ColorKt.Color(4284302848L);
    private static final long danger = ColorKt.Color(4294928922L);
    private static final long onPrimary = ColorKt.Color(4287184664L);

    private static final long onSurface = ColorKt.Color(4284883968L);
    private static final long disabled = ColorKt.Color(4293939044L);
    private static final long muted = ColorKt.Color(4286722621L);
    private static final long placeholder = ColorKt.Color(4284153883L);
    private static final long highlight = ColorKt.Color(4294798045L);

    private static final long tag = ColorKt.Color(4287119226L);
    /**
     * tagBackground repeats the value of tag, and the two stay identical only while both literals
     * are edited together.
     */
    private static final long tagBackground = ColorKt.Color(4287119226L);

    private static final long chip = ColorKt.Color(4280979442L);

    private static final long scrim = ColorKt.Color(2148143921L);
    private static final long dim = ColorKt.Color(3003121664L);
    private static final long transparent =  ColorKt.Color(0L);

    /**
     * star repeats the number used for ink in StatusColors and NeutralColors.
     */
    private static final long star = ColorKt.Color(4280888891L);
    private static final long notification = ColorKt.Color(4294900203L);

    /**
     * Each getter only returns its stored field as the raw packed long. They are final instance
     * methods, so callers reach them through INSTANCE.
     */
    public final long getMuted() { return muted; }
    public final long getRating() { return rating; }
    public final long getOutline() { return outline; }
    public final long getDanger() { return danger; }
    public final long getStar() { return star; }
    public final long getPrimary() { return primary; }
    public final long getPrimaryVariant() { return primaryVariant; }
    public final long getWarning() { return warning; }
    public final long getDisabled() { return disabled; }
    public final long getAccent() { return accent; }
    public final long getAccentVariant() { return accentVariant; }
    public final long getDim() { return dim; }
    public final long getInfo() { return info; }
    public final long getSecondary() { return secondary; }
    public final long getFavorite() { return favorite; }
    public final long getNotification() { return notification; }
    public final long getSuccess() { return success; }
    public final long getHighlight() { return highlight; }
    public final long getBackground() { return background; }
    public final long getTransparent() { return transparent; }
    public final long getTextSecondary() { return textSecondary; }
    public final long getChip() { return chip; }
    public final long getScrim() { return scrim; }
    public final long getSecondaryVariant() { return secondaryVariant; }
    public final long getTagBackground() { return tagBackground; }
    public final long getBorder() { return border; }
    public final long getDivider() { return divider; }
    public final long getLink() { return link; }
    public final long getOverlay() { return overlay; }
    public final long getFallbackColor() { return fallbackColor; }
    public final long getOnSurface() { return onSurface; }
    public final long getTextPrimary() { return textPrimary; }
    public final long getPlaceholder() { return placeholder; }
    public final long getHint() { return hint; }
    public final long getBadge() { return badge; }
    public final long getTag() { return tag; }
    public final long getSurface() { return surface; }
    public final long getTextHint() { return textHint; }
    public final long getShadow() { return shadow; }
    public final long getRipple() { return ripple; }
    public final long getOnPrimary() { return onPrimary; }
    public final long getError() { return error; }


    /**
     * Holds a small set of tones, each built from the same number as the field of the same name in
     * NeutralColors. The two groups do not reference each other, so both must be edited to keep
     * them in step.
     */
    public static final class StatusColors {
        public static final StatusColors INSTANCE = new StatusColors();

        private StatusColors() {}

        private static final long white = ColorKt.Color(4294967295L);
        private static final long silver = ColorKt.Color(4288784573L);
        private static final long slate = ColorKt.Color(4285297027L);
        private static final long mist = ColorKt.Color(4282796890L);
        private static final long charcoal = ColorKt.Color(4281349441L);
        private static final long ink = ColorKt.Color(4280888891L);

        public final long getWhite() { return white; }
        public final long getMist() { return mist; }
        public final long getSilver() { return silver; }
        public final long getSlate() { return slate; }
        public final long getCharcoal() { return charcoal; }
        public final long getInk() { return ink; }
    }

    /**
     * Repeats every StatusColors value and adds steel, graphite and shadowTint. As in the outer
     * class, INSTANCE is created before these fields, and the constructor must not read them.
     */
    public static final class NeutralColors {
        public static final NeutralColors INSTANCE = new NeutralColors();

        private NeutralColors() {
        }

        private static final long white = ColorKt.Color(4294967295L);
        private static final long silver = ColorKt.Color(4288784573L);
        private static final long slate = ColorKt.Color(4285297027L);
        private static final long steel = ColorKt.Color(4283652462L);
        private static final long mist = ColorKt.Color(4282796890L);
        private static final long charcoal = ColorKt.Color(4281349441L);
        private static final long graphite = ColorKt.Color(4282007371L);
        private static final long ink = ColorKt.Color(4280888891L);
        private static final long shadowTint = ColorKt.Color(3859419953L);

        public final long getWhite() { return white; }
        public final long getSilver() { return silver; }
        public final long getSlate() { return slate; }
        public final long getSteel() { return steel; }
        public final long getMist() { return mist; }
        public final long getCharcoal() { return charcoal; }
        public final long getGraphite() { return graphite; }
        public final long getInk() { return ink; }
        public final long getShadowTint() { return shadowTint; }
    }

}
