/*
 * Holds fixed size values as dp floats, each converted once when the class loads and read through
 * getters on the shared INSTANCE.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.ui.unit.DpKt;

public final class SizeTokens {
    public static final SizeTokens INSTANCE = new SizeTokens();
    /**
     * Each field name carries its dp number; for example, size26 is DpKt.getDp(26). The set is not
     * evenly spaced, so check the list before assuming a token exists.
     */
    private static final float size10 = DpKt.getDp(10);
    private static final float size12 = DpKt.getDp(12);
    private static final float size14 = DpKt.getDp(14);
    private static final float size16 = DpKt.getDp(16);
    private static final float size20 = DpKt.getDp(20);
    private static final float size24 = DpKt.getDp(24);
    private static final float size26 = DpKt.getDp(26);
    private static final float size32 = DpKt.getDp(32);
    private static final float size40 = DpKt.getDp(40);
    private static final float size48 = DpKt.getDp(48);
    private static final float size64 = DpKt.getDp(64);
    private static final float size72 = DpKt.getDp(72);
    private static final float size80 = DpKt.getDp(80);
    private static final float size96 = DpKt.getDp(96);

    private SizeTokens() {
    }

    /**
     * Getters return the stored constants, so each call gives the same float with no conversion.
     * The getters are not in numeric order.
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
