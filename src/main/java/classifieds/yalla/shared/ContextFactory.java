package classifieds.yalla.shared;

import android.content.Context;

import toast.Toaster;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ClipboardHelper. contextProvider must return a Context and resourceProvider a Toaster, or
 * the casts in get() throw.
 */
public final class ContextFactory implements Factory {
    private final Provider contextProvider;
    private final Provider resourceProvider;

    public ContextFactory(Provider contextProvider, Provider resourceProvider) {
        this.contextProvider = contextProvider;
        this.resourceProvider = resourceProvider;
    }

    public static ContextFactory create(Provider contextProvider, Provider resourceProvider) {
        return new ContextFactory(contextProvider, resourceProvider);
    }

    public static ClipboardHelper newInstance(Context context, Toaster toaster) {
        return new ClipboardHelper(context, toaster);
    }

    @Override
    public ClipboardHelper get() {
        return newInstance((Context) this.contextProvider.get(), (Toaster) this.resourceProvider.get());
    }
}
