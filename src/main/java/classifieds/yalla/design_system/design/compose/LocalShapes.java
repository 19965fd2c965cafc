/*
 * Holds the AppShapes composition local, made with staticCompositionLocalOf. Changing a provided
 * value therefore recomposes all content under the provider, not only the readers.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.unit.DpKt;

public abstract class LocalShapes {
    private static final ProvidableCompositionLocal localShapes = CompositionLocalKt.staticCompositionLocalOf(() -> localShapes$lambda$2());

    public static final ProvidableCompositionLocal getLocalShapes() {
        return localShapes;
    }

    /**
     * Every argument of the default AppShapes is r.g_2.c(DpKt.getDp(0)).
     */
    private static final AppShapes localShapes$lambda$2() {
        return new AppShapes(r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)), r.g_2.c(DpKt.getDp(0)));
    }
}
