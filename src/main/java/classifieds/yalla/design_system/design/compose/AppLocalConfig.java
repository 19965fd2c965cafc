/*
 * Exposes one static composition local for AppConfig, whose default factory builds an AppConfig
 * from five nulls, the int 31 and a trailing null.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class AppLocalConfig {
    private static final ProvidableCompositionLocal LocalAppConfig = CompositionLocalKt.staticCompositionLocalOf(() -> createDefaultConfig());

    public static final ProvidableCompositionLocal getLocalAppConfig() {
        return AppLocalConfig.LocalAppConfig;
    }

    private static final AppConfig createDefaultConfig() {
        return new AppConfig(null, null, null, null, null, 31, null);
    }
}
