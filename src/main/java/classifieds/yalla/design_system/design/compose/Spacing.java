package classifieds.yalla.design_system.design.compose;

import androidx.compose.ui.unit.DpKt;

/**
 * Fixed spacing scale in which each field is built from the number in its name, so space12 holds
 * DpKt.getDp(12). Callers choose spacing by name, so keep name and number in step when adding or
 * changing a value. Getter order carries no meaning.
 */
public final class Spacing {
    public static final Spacing INSTANCE = new Spacing();
    private static final float space0 = DpKt.getDp(0);
    private static final float space1 = DpKt.getDp(1);
    private static final float space2 = DpKt.getDp(2);
    private static final float space4 = DpKt.getDp(4);
    private static final float space6 = DpKt.getDp(6);
    private static final float space8 = DpKt.getDp(8);
    private static final float space12 = DpKt.getDp(12);
    private static final float space16 = DpKt.getDp(16);
    private static final float space18 = DpKt.getDp(18);
    private static final float space24 = DpKt.getDp(24);
    private static final float space32 = DpKt.getDp(32);
    private static final float space48 = DpKt.getDp(48);
    private static final float space56 = DpKt.getDp(56);
    private static final float space64 = DpKt.getDp(64);

    private Spacing() {
    }

    public final float getSpace24() {
        return space24;
    }

    public final float getSpace16() {
        return space16;
    }

    public final float getSpace18() {
        return space18;
    }

    public final float getSpace8() {
        return space8;
    }

    public final float getSpace12() {
        return space12;
    }

    public final float getSpace6() {
        return space6;
    }

    public final float getSpace32() {
        return space32;
    }

    public final float getSpace4() {
        return space4;
    }

    public final float getSpace48() {
        return space48;
    }

    public final float getSpace2() {
        return space2;
    }

    public final float getSpace56() {
        return space56;
    }

    public final float getSpace1() {
        return space1;
    }

    public final float getSpace64() {
        return space64;
    }

    public final float getSpace0() {
        return space0;
    }
}
