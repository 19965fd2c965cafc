/*
 * Creates a LazyNotificationScheduler bound to an Android Context. get reads the Context from the
 * stored provider on every call and passes it to createForContext, which only invokes the
 * constructor, so each call yields a new scheduler.
 */
package app.context.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LazyNotificationSchedulerFactory implements Factory {
    private final Provider contextProvider;

    public LazyNotificationSchedulerFactory(Provider provider2) {
        this.contextProvider = provider2;
    }

    public static LazyNotificationSchedulerFactory create(Provider provider2) {
        return new LazyNotificationSchedulerFactory(provider2);
    }

    public static LazyNotificationScheduler createForContext(Context context) {
        return new LazyNotificationScheduler(context);
    }

    @Override // dagger.internal.Provider
    public LazyNotificationScheduler get() {
        return createForContext((Context) this.contextProvider.get());
    }
}
