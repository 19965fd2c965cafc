/*
 * Supplies UserStorage to dagger from three providers: preferences, Moshi and coroutine
 * dispatchers. get() reads each provider once per call. It passes the values, in that order,
 * through provideUserStorage to the UserStorage constructor, so each call builds a new
 * UserStorage.
 */
package classifieds.yalla.features.profile;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import com.squareup.moshi.Moshi;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positions {@link PreferencesDataSource} as the first argument and then calls
 * {@link #provideUserStorage(PreferencesDataSource, Moshi, CoroutineDispatchers)}
 * passing arguments in given order.
 */
public final class UserStorageFactory implements Factory<UserStorage> {
    private final Provider<PreferencesDataSource> preferencesProvider;

    /**
     * moshiProvider supplies the Moshi value, passed second to UserStorage.
     */
    private final Provider<Moshi> moshiProvider;

    /**
     * contextProvider supplies the CoroutineDispatchers, passed third.
     */
    private final Provider<CoroutineDispatchers> contextProvider;

    public UserStorageFactory(
        final Provider<PreferencesDataSource> preferencesProvider,
        final Provider<Moshi> moshiProvider,
        final Provider<CoroutineDispatchers> contextProvider) {

        super();
        this.preferencesProvider = preferencesProvider;
        this.moshiProvider = moshiProvider;
        this.contextProvider = contextProvider;
    }

    public static UserStorageFactory create(
        final Provider<PreferencesDataSource> preferencesProvider,
        final Provider<Moshi> moshiProvider,
        final Provider<CoroutineDispatchers> contextProvider) {

        return new UserStorageFactory(preferencesProvider, moshiProvider, contextProvider);
    }

    /**
     * Static, so a UserStorage can be built from plain values. The order preferences, moshi,
     * dispatchers matches the constructor call below.
     */
    public static UserStorage provideUserStorage(final PreferencesDataSource preferences,
                                                 final Moshi moshi,
                                                 final CoroutineDispatchers coroutineDispatchers) {

        return new UserStorage(preferences, moshi, coroutineDispatchers);
    }

    @Override
    public UserStorage get() {
        // Each call yields a distinct UserStorage, since provideUserStorage always uses new.
        // Providers are read in field order.
        return provideUserStorage(
            preferencesProvider.get(),
            moshiProvider.get(),
            contextProvider.get()
        );
    }
}
