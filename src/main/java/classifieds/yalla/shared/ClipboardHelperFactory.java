/*
 * Dagger factory for ClipboardHelper: create stores the two providers, and every get() reads both,
 * casts them and passes them to newInstance, so each call builds a new helper.
 */
package classifieds.yalla.shared;

import android.content.Context;

import toast.Toaster;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ClipboardHelper. contextProvider must return a Context and resourceProvider a Toaster, or
 * the casts in get() throw.
 */
public final class ClipboardHelperFactory implements Factory {
    private final Provider contextProvider;
    /**
     * Despite its name, this provider supplies the Toaster, the helper's second constructor
     * argument.
     */
    private final Provider resourceProvider;

    public ClipboardHelperFactory(Provider contextProvider, Provider resourceProvider) {
        this.contextProvider = contextProvider;
        this.resourceProvider = resourceProvider;
    }

    public static ClipboardHelperFactory create(Provider contextProvider, Provider resourceProvider) {
        return new ClipboardHelperFactory(contextProvider, resourceProvider);
    }

    public static ClipboardHelper newInstance(Context context, Toaster toaster) {
        return new ClipboardHelper(context, toaster);
    }

    @Override
    public ClipboardHelper get() {
        // The Context is fetched before the Toaster, matching the constructor's parameter order.
        return newInstance((Context) this.contextProvider.get(), (Toaster) this.resourceProvider.get());
    }
}
