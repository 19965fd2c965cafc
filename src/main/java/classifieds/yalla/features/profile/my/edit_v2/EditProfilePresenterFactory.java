/*
 * Assembles an EditProfilePresenter from fourteen injected providers. The constructor and create
 * only store the providers, and nothing is resolved until get(). get() reads every provider once,
 * casts each value to the type expected at that position and passes the values to
 * providePresenter, which calls the presenter constructor. Each get() therefore yields a new
 * presenter, and the providers must be passed in the same order in which providePresenter declares
 * its parameters.
 */
package classifieds.yalla.features.profile.my.edit_v2;

import results.ResultHandler;

import dispatchers.CoroutineDispatchers;
import experiments.ExperimentsResolver;

import toast.Toaster;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.ProfileOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditProfilePresenterFactory implements Factory {
    private final Provider modalOperationsProvider;
    private final Provider appRouterProvider;
    private final Provider tabMenuRouterProvider;
    private final Provider countryManagerProvider;
    private final Provider userStorageProvider;
    private final Provider profileOperationsProvider;
    /**
     * Read as LocalizedResources, the seventh presenter argument.
     */
    private final Provider storageProvider;
    private final Provider businessOperationsProvider;
    /**
     * Must yield an EditProfileInfoReducer, the type that EditProfileInfoReducerFactory builds.
     */
    private final Provider reducerProvider;
    /**
     * Read as the ResultHandler, the tenth presenter argument.
     */
    private final Provider bannerOperationsProvider;
    /**
     * Read as the Toaster, the eleventh presenter argument.
     */
    private final Provider analyticsOperationsProvider;
    private final Provider profileAnalyticsProvider;
    /**
     * Read as the ExperimentsResolver, the thirteenth presenter argument.
     */
    private final Provider routerProvider;
    /**
     * Read as the CoroutineDispatchers, the last presenter argument.
     */
    private final Provider dialogProvider;

    /**
     * Stores the providers without calling them. A provider that fails or yields the wrong type
     * therefore shows up only at the first get(), not here.
     */
    public EditProfilePresenterFactory(Provider modalOperationsProvider, Provider appRouterProvider, Provider tabMenuRouterProvider, Provider countryManagerProvider, Provider userStorageProvider, Provider profileOperationsProvider, Provider storageProvider, Provider businessOperationsProvider, Provider reducerProvider, Provider bannerOperationsProvider, Provider analyticsOperationsProvider, Provider profileAnalyticsProvider, Provider routerProvider, Provider dialogProvider) {
        this.modalOperationsProvider = modalOperationsProvider;
        this.appRouterProvider = appRouterProvider;
        this.tabMenuRouterProvider = tabMenuRouterProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.userStorageProvider = userStorageProvider;
        this.profileOperationsProvider = profileOperationsProvider;
        this.storageProvider = storageProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.reducerProvider = reducerProvider;
        this.bannerOperationsProvider = bannerOperationsProvider;
        this.analyticsOperationsProvider = analyticsOperationsProvider;
        this.profileAnalyticsProvider = profileAnalyticsProvider;
        this.routerProvider = routerProvider;
        this.dialogProvider = dialogProvider;
    }

    /**
     * Forwards to the constructor unchanged, so the argument order must match the field order.
     */
    public static EditProfilePresenterFactory create(Provider modalOperationsProvider, Provider appRouterProvider, Provider tabMenuRouterProvider, Provider countryManagerProvider, Provider userStorageProvider, Provider profileOperationsProvider, Provider storageProvider, Provider businessOperationsProvider, Provider reducerProvider, Provider bannerOperationsProvider, Provider analyticsOperationsProvider, Provider profileAnalyticsProvider, Provider routerProvider, Provider dialogProvider) {
        return new EditProfilePresenterFactory(modalOperationsProvider, appRouterProvider, tabMenuRouterProvider, countryManagerProvider, userStorageProvider, profileOperationsProvider, storageProvider, businessOperationsProvider, reducerProvider, bannerOperationsProvider, analyticsOperationsProvider, profileAnalyticsProvider, routerProvider, dialogProvider);
    }

    /**
     * Plain pass-through to the EditProfilePresenter constructor that needs no providers. It
     * builds a presenter directly from dependencies that are already resolved.
     */
    public static EditProfilePresenter providePresenter(ModalCommunicationOperations modalCommunicationOperations, AppRouter appRouter, TabMenuRouter tabMenuRouter, CountryManager countryManager, UserStorage userStorage, ProfileOperations profileOperations, LocalizedResources localizedResources, BusinessOperations businessOperations, EditProfileInfoReducer editProfileInfoReducer, ResultHandler resultHandler, Toaster toaster, ProfileAnalytics profileAnalytics, ExperimentsResolver experimentsResolver, CoroutineDispatchers coroutineDispatchers) {
        return new EditProfilePresenter(modalCommunicationOperations, appRouter, tabMenuRouter, countryManager, userStorage, profileOperations, localizedResources, businessOperations, editProfileInfoReducer, resultHandler, toaster, profileAnalytics, experimentsResolver, coroutineDispatchers);
    }

    @Override
    public EditProfilePresenter get() {
        // Arguments are evaluated left to right, so modalOperationsProvider is read first and
        // dialogProvider last. If any cast throws ClassCastException, the providers after it are
        // not read and no presenter is built. Example: if bannerOperationsProvider yielded a
        // Toaster, the ResultHandler cast throws, and analyticsOperationsProvider and the three
        // providers after it are never called.
        return providePresenter((ModalCommunicationOperations) modalOperationsProvider.get(), (AppRouter) appRouterProvider.get(), (TabMenuRouter) tabMenuRouterProvider.get(), (CountryManager) countryManagerProvider.get(), (UserStorage) userStorageProvider.get(), (ProfileOperations) profileOperationsProvider.get(), (LocalizedResources) storageProvider.get(), (BusinessOperations) businessOperationsProvider.get(), (EditProfileInfoReducer) reducerProvider.get(), (ResultHandler) bannerOperationsProvider.get(), (Toaster) analyticsOperationsProvider.get(), (ProfileAnalytics) profileAnalyticsProvider.get(), (ExperimentsResolver) routerProvider.get(), (CoroutineDispatchers) dialogProvider.get());
    }
}
