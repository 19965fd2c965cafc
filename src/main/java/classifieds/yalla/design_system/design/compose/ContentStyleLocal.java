/*
 * Holds one ProvidableCompositionLocal, built once by CompositionLocalKt.d with
 * DefaultColorProvider.INSTANCE as its factory, and returns it from getLocalAppColor.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ContentStyleLocal {
    private static final ProvidableCompositionLocal localAppColor = CompositionLocalKt.d(null, DefaultColorProvider.INSTANCE, 1, null);

    public static final ProvidableCompositionLocal getLocalAppColor() {
        return localAppColor;
    }
}
