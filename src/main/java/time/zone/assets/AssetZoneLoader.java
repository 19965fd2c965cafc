/*
 * Loads time-zone rules from a named Android asset and registers them with ZoneRulesRegistry when
 * ZoneRulesSetup calls initializeProviders. The asset stream is parsed into a
 * TzdbZoneRulesProvider and closed on every path, with close errors ignored, before the provider
 * is registered. An IOException while opening or reading becomes an IllegalStateException naming
 * the file.
 */
package time.zone.assets;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;

import zonerules.ZoneRulesRegistry;
import zonerules.ZoneRulesSetup;

final class AssetZoneLoader extends ZoneRulesSetup {
    private final Context context;
    private final String fileName;

    AssetZoneLoader(Context context, String str) {
        this.context = context;
        this.fileName = str;
    }

    @Override // zonerules.ZoneRulesSetup
    protected void initializeProviders() {
        InputStream stream = null;
        TzdbZoneRulesProvider provider;
        try {
            stream = this.context.getAssets().open(this.fileName);
            provider = new TzdbZoneRulesProvider(stream);
        } catch (IOException e) {
            throw new IllegalStateException(this.fileName + " missing from assets", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // closing failures are ignored
                }
            }
        }
        // This line is reached only when the try succeeded, since the catch always throws, so
        // provider is assigned by now.
        ZoneRulesRegistry.registerProvider(provider);
    }
}
