package classifieds.yalla.features.helpcenter;

import android.content.Context;

import classifieds.yalla.features.profile.UserStorage;

import coroutines.CoroutineDispatchers;
import qb.c_2;
import qb.f_2;

public final class HelpCenterOperationsProvider implements c_2 {
    private final f_2 contextProvider;
    private final f_2 sessionProvider;
    private final f_2 storageProvider;

    /**
     * The sources come in the order context, storage, session. The second must yield UserStorage,
     * and the third, kept as sessionProvider, must yield CoroutineDispatchers.
     */
    public HelpCenterOperationsProvider(f_2 provider, f_2 provider2, f_2 provider3) {
        this.contextProvider = provider;
        this.storageProvider = provider2;
        this.sessionProvider = provider3;
    }

    public static HelpCenterOperationsProvider create(f_2 context, f_2 storage, f_2 session) {
        return new HelpCenterOperationsProvider(context, storage, session);
    }

    public static HelpCenterOperations createOperations(Context context, UserStorage storage, CoroutineDispatchers coroutineDispatchers) {
        return new HelpCenterOperations(context, storage, coroutineDispatchers);
    }

    /**
     * Each call fetches a Context, the storage and the dispatchers and builds a new
     * HelpCenterOperations. A wrong type throws ClassCastException.
     */
    @Override
    public HelpCenterOperations get() {
        return createOperations((Context) this.contextProvider.get(), (UserStorage) this.storageProvider.get(), (CoroutineDispatchers) this.sessionProvider.get());
    }
}
