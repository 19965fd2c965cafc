/*
 * Builds ProfileOperations for dagger from four providers. The constructor and create only store
 * the providers, so nothing is resolved until get() runs. Each get() call takes one value from
 * every provider and passes them, in field order, to the static provideProfileOperations, which
 * calls the ProfileOperations constructor with them unchanged.
 */
package classifieds.yalla.features.profile;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.shared.ImageResizer;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positions {@link APIManagerType} as the first argument and then calls
 * {@link #provideProfileOperations(APIManagerType, ImageResizer, UserOperations, CoroutineDispatchers)}
 * passing arguments in given order.
 */
public final class ProfileOperationsFactory implements Factory<ProfileOperations> {
    private final Provider<APIManagerType> apiManagerProvider;

    /**
     * sharedProvider supplies the ImageResizer, passed second.
     */
    private final Provider<ImageResizer> sharedProvider;

    private final Provider<UserOperations> userOperationsProvider;

    /**
     * settingsProvider supplies the CoroutineDispatchers, passed fourth to ProfileOperations.
     */
    private final Provider<CoroutineDispatchers> settingsProvider;

    public ProfileOperationsFactory(
        final Provider<APIManagerType> apiManagerProvider,
        final Provider<ImageResizer> sharedProvider,
        final Provider<UserOperations> userOperationsProvider,
        final Provider<CoroutineDispatchers> settingsProvider) {

        super();
        this.apiManagerProvider = apiManagerProvider;
        this.sharedProvider = sharedProvider;
        this.userOperationsProvider = userOperationsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ProfileOperationsFactory create(
        final Provider<APIManagerType> apiManagerProvider,
        final Provider<ImageResizer> sharedProvider,
        final Provider<UserOperations> userOperationsProvider,
        final Provider<CoroutineDispatchers> settingsProvider) {

        return new ProfileOperationsFactory(apiManagerProvider, sharedProvider, userOperationsProvider, settingsProvider);
    }

    /**
     * Static, so a ProfileOperations can be built from plain values without a factory instance.
     * The four parameter types all differ, so a call that passes them out of order does not
     * compile.
     */
    public static ProfileOperations provideProfileOperations(final APIManagerType apiManager,
                                                             final ImageResizer imageResizer,
                                                             final UserOperations userOperations,
                                                             final CoroutineDispatchers coroutineDispatchers) {

        return new ProfileOperations(apiManager, imageResizer, userOperations, coroutineDispatchers);
    }

    @Override
    public ProfileOperations get() {
        // Reads the four providers left to right on every call, and provideProfileOperations
        // always uses new, so two get() calls yield two separate ProfileOperations objects.
        return provideProfileOperations(
            apiManagerProvider.get(),
            sharedProvider.get(),
            userOperationsProvider.get(),
            settingsProvider.get()
        );
    }
}
