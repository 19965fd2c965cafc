package classifieds.yalla.features.profile;

import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor;
import classifieds.yalla.features.notification.fcm.FCMOperations;

import experiments.ExperimentsResolver;

import qb.c_2;
import qb.f_2;

/**
 * Positions {@link FCMOperations} as the first argument and then calls
 * {@link #provideUserOperations(FCMOperations, UserStorage, ExperimentsResolver, AnalyticsInternalOperations, GoogleAuthInteractor)}
 * passing arguments in given order.
 */
public final class UserOperationsFactory implements c_2<UserOperations> {
    /**
     * Five providers feed UserOperations in constructor order: FCM, storage, experiments,
     * analytics, Google auth.
     */
    private final f_2<FCMOperations> fcmOperationsProvider;

    private final f_2<UserStorage> userStorageProvider;

    /**
     * launchSettingsProvider supplies the ExperimentsResolver; it goes in third.
     */
    private final f_2<ExperimentsResolver> launchSettingsProvider;

    private final f_2<AnalyticsInternalOperations> analyticsProvider;

    /**
     * Supplies the GoogleAuthInteractor, passed last as the userInteractor parameter.
     */
    private final f_2<GoogleAuthInteractor> googleAuthProvider;

    public UserOperationsFactory(
        final f_2<FCMOperations> fcmOperationsProvider,
        final f_2<UserStorage> userStorageProvider,
        final f_2<ExperimentsResolver> launchSettingsProvider,
        final f_2<AnalyticsInternalOperations> analyticsProvider,
        final f_2<GoogleAuthInteractor> googleAuthProvider) {

        super();
        this.fcmOperationsProvider = fcmOperationsProvider;
        this.userStorageProvider = userStorageProvider;
        this.launchSettingsProvider = launchSettingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.googleAuthProvider = googleAuthProvider;
    }

    /**
     * Static equivalent of the constructor, with providers in the same order.
     */
    public static UserOperationsFactory create(
        final f_2<FCMOperations> fcmOperationsProvider,
        final f_2<UserStorage> userStorageProvider,
        final f_2<ExperimentsResolver> launchSettingsProvider,
        final f_2<AnalyticsInternalOperations> analyticsProvider,
        final f_2<GoogleAuthInteractor> googleAuthProvider) {

        return new UserOperationsFactory(fcmOperationsProvider, userStorageProvider, launchSettingsProvider, analyticsProvider, googleAuthProvider);
    }

    /**
     * Builds a UserOperations from ready instances without a factory object. The launchSettings
     * parameter is the ExperimentsResolver and userInteractor is the GoogleAuthInteractor. Both go
     * to the constructor in the position given here.
     */
    public static UserOperations provideUserOperations(final FCMOperations fcmOperations,
                                                       final UserStorage userStorage,
                                                       final ExperimentsResolver launchSettings,
                                                       final AnalyticsInternalOperations analyticsOperations,
                                                       final GoogleAuthInteractor userInteractor) {

        return new UserOperations(fcmOperations, userStorage, launchSettings, analyticsOperations, userInteractor);
    }

    /**
     * Each call fetches all five dependencies anew and returns a new UserOperations, so one
     * factory never hands out a shared instance by itself.
     */
    @Override
    public UserOperations get() {
        return provideUserOperations(
            fcmOperationsProvider.get(),
            userStorageProvider.get(),
            launchSettingsProvider.get(),
            analyticsProvider.get(),
            googleAuthProvider.get()
        );
    }
}
