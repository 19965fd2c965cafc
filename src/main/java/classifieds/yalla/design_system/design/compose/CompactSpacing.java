package classifieds.yalla.design_system.design.compose;

/**
 * Values are fixed when the class loads, and each getter returns the same float every time. The
 * suffix matches the argument, e.g. spacing12 comes from 12.
 */
public final class CompactSpacing {
    public static final CompactSpacing INSTANCE = new CompactSpacing();
    private static final float spacing0 = Y.i_2.l(0);
    private static final float spacing2 = Y.i_2.l(2);
    private static final float spacing4 = Y.i_2.l(4);
    private static final float spacing6 = Y.i_2.l(6);
    private static final float spacing8 = Y.i_2.l(8);
    private static final float spacing12 = Y.i_2.l(12);

    private CompactSpacing() {
    }

    public final float getSpacing12() {
        return spacing12;
    }

    public final float getSpacing4() {
        return spacing4;
    }

    public final float getSpacing6() {
        return spacing6;
    }
}
