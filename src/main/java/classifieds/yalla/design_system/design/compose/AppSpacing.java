package classifieds.yalla.design_system.design.compose;

/**
 * Spacing constants behind a single INSTANCE. Only the small value has a getter.
 */
public final class AppSpacing {
    public static final AppSpacing INSTANCE = new AppSpacing();
    private static final float SPACING_SMALL = Y.i_2.l(4);
    private static final float SPACING_MEDIUM = Y.i_2.l(8);

    private AppSpacing() {
    }

    public final float getSpacingSmall() {
        return AppSpacing.SPACING_SMALL;
    }
}
