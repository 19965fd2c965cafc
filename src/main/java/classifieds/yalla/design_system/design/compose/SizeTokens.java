package classifieds.yalla.design_system.design.compose;

/**
 * Every value is computed once at class load, and each getter returns that same float. The suffix
 * matches the argument, e.g. size24 comes from 24.
 */
public final class SizeTokens {
    public static final SizeTokens INSTANCE = new SizeTokens();
    private static final float size10 = Y.i_2.l(10);
    private static final float size12 = Y.i_2.l(12);
    private static final float size14 = Y.i_2.l(14);
    private static final float size16 = Y.i_2.l(16);
    private static final float size20 = Y.i_2.l(20);
    private static final float size24 = Y.i_2.l(24);
    private static final float size26 = Y.i_2.l(26);
    private static final float size32 = Y.i_2.l(32);
    private static final float size40 = Y.i_2.l(40);
    private static final float size48 = Y.i_2.l(48);
    private static final float size64 = Y.i_2.l(64);
    private static final float size72 = Y.i_2.l(72);
    private static final float size80 = Y.i_2.l(80);
    private static final float size96 = Y.i_2.l(96);

    private SizeTokens() {
    }

    /**
     * Getters are not in numeric order, so pick them by name, not by position.
     */
    public final float getSize32() {
        return size32;
    }

    public final float getSize40() {
        return size40;
    }

    public final float getSize24() {
        return size24;
    }

    public final float getSize26() {
        return size26;
    }

    public final float getSize12() {
        return size12;
    }

    public final float getSize16() {
        return size16;
    }

    public final float getSize14() {
        return size14;
    }

    public final float getSize20() {
        return size20;
    }

    public final float getSize48() {
        return size48;
    }

    public final float getSize64() {
        return size64;
    }

    public final float getSize80() {
        return size80;
    }

    public final float getSize96() {
        return size96;
    }
}
