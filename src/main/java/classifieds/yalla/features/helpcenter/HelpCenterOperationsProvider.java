/*
 * Builds a new HelpCenterOperations on each get from an Android Context, a UserStorage and
 * CoroutineDispatchers fetched from their providers. createOperations does the same construction
 * for callers that already hold all three.
 */
package classifieds.yalla.features.helpcenter;

import android.content.Context;

import classifieds.yalla.features.profile.UserStorage;

import dispatchers.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HelpCenterOperationsProvider implements Factory {
    private final Provider contextProvider;
    /**
     * Supplies CoroutineDispatchers, not a session object, and is passed last.
     */
    private final Provider sessionProvider;
    private final Provider storageProvider;

    /**
     * Order is context, UserStorage, dispatchers; create forwards them unchanged, so swapping
     * providers leads to ClassCastException in get.
     */
    public HelpCenterOperationsProvider(Provider provider, Provider provider2, Provider provider3) {
        this.contextProvider = provider;
        this.storageProvider = provider2;
        this.sessionProvider = provider3;
    }

    public static HelpCenterOperationsProvider create(Provider context, Provider storage, Provider session) {
        return new HelpCenterOperationsProvider(context, storage, session);
    }

    public static HelpCenterOperations createOperations(Context context, UserStorage storage, CoroutineDispatchers coroutineDispatchers) {
        return new HelpCenterOperations(context, storage, coroutineDispatchers);
    }

    @Override
    public HelpCenterOperations get() {
        // Each provider is read once per call, and a mismatched type throws ClassCastException.
        return createOperations((Context) this.contextProvider.get(), (UserStorage) this.storageProvider.get(), (CoroutineDispatchers) this.sessionProvider.get());
    }
}
