/*
 * Dagger factory that builds a BBUtils from a Context and LocalizedResources. Both are read from
 * providers on every get call.
 */
package payment;

import android.content.Context;

import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BBUtilsFactory implements Factory {
    private final Provider contextProvider;
    private final Provider storageProvider;

    public BBUtilsFactory(Provider contextProvider, Provider storageProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Static construction entry point that only forwards to the constructor.
     */
    public static BBUtilsFactory create(Provider contextProvider, Provider storageProvider) {
        return new BBUtilsFactory(contextProvider, storageProvider);
    }

    /**
     * Usable directly with already-resolved dependencies, without going through providers.
     */
    public static BBUtils provideBBUtils(Context context, LocalizedResources localizedResources) {
        return new BBUtils(context, localizedResources);
    }

    @Override
    public BBUtils get() {
        // Each call builds a new BBUtils. storageProvider must yield a LocalizedResources, or the
        // cast throws ClassCastException.
        return provideBBUtils((Context) contextProvider.get(), (LocalizedResources) storageProvider.get());
    }
}
