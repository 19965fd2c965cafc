package app.context.factory;

import android.content.Context;

import inject.Factory;
import inject.Provider2;

/**
 * Every get() builds a new LazyNotificationScheduler bound to the Context from the provider; no
 * scheduler is reused.
 */
public final class ContextBoundFactory implements Factory {
    private final Provider2 contextProvider;

    public ContextBoundFactory(Provider2 provider2) {
        this.contextProvider = provider2;
    }

    public static ContextBoundFactory create(Provider2 provider2) {
        return new ContextBoundFactory(provider2);
    }

    public static LazyNotificationScheduler createForContext(Context context) {
        return new LazyNotificationScheduler(context);
    }

    @Override // inject.Provider2
    public LazyNotificationScheduler get() {
        return createForContext((Context) this.contextProvider.get());
    }
}
