/*
 * Dagger factory that builds a new FeedUiDataHolder on every get() from three providers: a
 * Context, LocalizedResources and an AdCellWidthCalculator.
 */
package ad.renderer;

import android.content.Context;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdRendererProvider implements Factory {
    private final Provider contextProvider;
    private final Provider prefsProvider;
    private final Provider storageProvider;

    /**
     * Parameters come in the order context, storage, prefs. get() reads LocalizedResources from
     * storageProvider and the AdCellWidthCalculator from prefsProvider.
     */
    public AdRendererProvider(Provider contextProvider, Provider storageProvider, Provider prefsProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.prefsProvider = prefsProvider;
    }

    public static AdRendererProvider create(Provider contextProvider, Provider storageProvider, Provider prefsProvider) {
        return new AdRendererProvider(contextProvider, storageProvider, prefsProvider);
    }

    public static FeedUiDataHolder newInstance(Context context, LocalizedResources localizedResources, AdCellWidthCalculator adCellWidthCalculator) {
        return new FeedUiDataHolder(context, localizedResources, adCellWidthCalculator);
    }

    @Override
    public FeedUiDataHolder get() {
        // Each call makes a fresh holder. A provider yielding another type fails the cast with
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (LocalizedResources) this.storageProvider.get(), (AdCellWidthCalculator) this.prefsProvider.get());
    }
}
