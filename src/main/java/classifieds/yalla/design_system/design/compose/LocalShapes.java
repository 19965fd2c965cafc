package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.y0_2;

public abstract class LocalShapes {
    /**
     * This default applies when no shapes were supplied. All fifteen slots are built from r.g_2.c
     * with 0, so every slot gets the same value.
     */
    private static final y0_2 localShapes = CompositionLocalKt.f(() -> localShapes$lambda$2());

    public static final y0_2 getLocalShapes() {
        return localShapes;
    }

    private static final AppShapes localShapes$lambda$2() {
        return new AppShapes(r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)), r.g_2.c(Y.i_2.l(0)));
    }
}
