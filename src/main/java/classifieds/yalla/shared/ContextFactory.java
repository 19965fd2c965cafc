package classifieds.yalla.shared;

import android.content.Context;

import toast.Toaster;

import qb.c_2;
import qb.f_2;

/**
 * Builds ClipboardHelper. contextProvider must return a Context and resourceProvider a Toaster, or
 * the casts in get() throw.
 */
public final class ContextFactory implements c_2 {
    private final f_2 contextProvider;
    private final f_2 resourceProvider;

    public ContextFactory(f_2 contextProvider, f_2 resourceProvider) {
        this.contextProvider = contextProvider;
        this.resourceProvider = resourceProvider;
    }

    public static ContextFactory create(f_2 contextProvider, f_2 resourceProvider) {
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
