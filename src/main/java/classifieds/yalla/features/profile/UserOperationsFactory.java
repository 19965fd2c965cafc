/*
 * Supplies UserOperations to dagger. The constructor stores five providers. Each get() asks every
 * provider for one value, in field order, and passes the values to the static
 * provideUserOperations, which calls the UserOperations constructor with them unchanged. create is
 * a static wrapper over the constructor, and provideUserOperations can be called directly to build
 * a UserOperations without any providers.
 */
package classifieds.yalla.features.profile;

import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor;
import classifieds.yalla.features.notification.fcm.FCMOperations;

import experiments.ExperimentsResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positions {@link FCMOperations} as the first argument and then calls
 * {@link #provideUserOperations(FCMOperations, UserStorage, ExperimentsResolver, AnalyticsInternalOperations, GoogleAuthInteractor)}
 * passing arguments in given order.
 */
public final class UserOperationsFactory implements Factory<UserOperations> {
    /**
     * fcmOperationsProvider supplies the FCMOperations, which goes first.
     */
    private final Provider<FCMOperations> fcmOperationsProvider;

    private final Provider<UserStorage> userStorageProvider;

    /**
     * launchSettingsProvider supplies the ExperimentsResolver, passed third as launchSettings.
     */
    private final Provider<ExperimentsResolver> launchSettingsProvider;

    /**
     * analyticsProvider supplies the AnalyticsInternalOperations, passed fourth.
     */
    private final Provider<AnalyticsInternalOperations> analyticsProvider;

    /**
     * googleAuthProvider supplies the GoogleAuthInteractor. provideUserOperations receives it as
     * userInteractor and passes it last.
     */
    private final Provider<GoogleAuthInteractor> googleAuthProvider;

    public UserOperationsFactory(
        final Provider<FCMOperations> fcmOperationsProvider,
        final Provider<UserStorage> userStorageProvider,
        final Provider<ExperimentsResolver> launchSettingsProvider,
        final Provider<AnalyticsInternalOperations> analyticsProvider,
        final Provider<GoogleAuthInteractor> googleAuthProvider) {

        super();
        this.fcmOperationsProvider = fcmOperationsProvider;
        this.userStorageProvider = userStorageProvider;
        this.launchSettingsProvider = launchSettingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.googleAuthProvider = googleAuthProvider;
    }

    public static UserOperationsFactory create(
        final Provider<FCMOperations> fcmOperationsProvider,
        final Provider<UserStorage> userStorageProvider,
        final Provider<ExperimentsResolver> launchSettingsProvider,
        final Provider<AnalyticsInternalOperations> analyticsProvider,
        final Provider<GoogleAuthInteractor> googleAuthProvider) {

        return new UserOperationsFactory(fcmOperationsProvider, userStorageProvider, launchSettingsProvider, analyticsProvider, googleAuthProvider);
    }

    /**
     * Parameter order is the order of the UserOperations constructor call below. Because the five
     * types all differ, reordering the parameters here without reordering that call would not
     * compile.
     */
    public static UserOperations provideUserOperations(final FCMOperations fcmOperations,
                                                       final UserStorage userStorage,
                                                       final ExperimentsResolver launchSettings,
                                                       final AnalyticsInternalOperations analyticsOperations,
                                                       final GoogleAuthInteractor userInteractor) {

        return new UserOperations(fcmOperations, userStorage, launchSettings, analyticsOperations, userInteractor);
    }

    @Override
    public UserOperations get() {
        // Nothing is cached: every call reads all five providers again and constructs a new
        // UserOperations.
        return provideUserOperations(
            fcmOperationsProvider.get(),
            userStorageProvider.get(),
            launchSettingsProvider.get(),
            analyticsProvider.get(),
            googleAuthProvider.get()
        );
    }
}
