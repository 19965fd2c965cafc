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

import qb.c_2;
import qb.f_2;

/**
 * Builds an EditProfilePresenter from fourteen providers and resolves every one of them again on
 * each get().
 */
public final class EditProfilePresenterFactory implements c_2 {
    private final f_2 modalOperationsProvider;
    private final f_2 appRouterProvider;
    private final f_2 tabMenuRouterProvider;
    private final f_2 countryManagerProvider;
    private final f_2 userStorageProvider;
    private final f_2 profileOperationsProvider;
    private final f_2 storageProvider;
    private final f_2 businessOperationsProvider;
    private final f_2 reducerProvider;
    private final f_2 bannerOperationsProvider;
    private final f_2 analyticsOperationsProvider;
    private final f_2 profileAnalyticsProvider;
    private final f_2 routerProvider;
    private final f_2 dialogProvider;

    public EditProfilePresenterFactory(f_2 modalOperationsProvider, f_2 appRouterProvider, f_2 tabMenuRouterProvider, f_2 countryManagerProvider, f_2 userStorageProvider, f_2 profileOperationsProvider, f_2 storageProvider, f_2 businessOperationsProvider, f_2 reducerProvider, f_2 bannerOperationsProvider, f_2 analyticsOperationsProvider, f_2 profileAnalyticsProvider, f_2 routerProvider, f_2 dialogProvider) {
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
     * create, the constructor and providePresenter must keep the same parameter order. Nothing
     * checks the order until get() casts each slot.
     */
    public static EditProfilePresenterFactory create(f_2 modalOperationsProvider, f_2 appRouterProvider, f_2 tabMenuRouterProvider, f_2 countryManagerProvider, f_2 userStorageProvider, f_2 profileOperationsProvider, f_2 storageProvider, f_2 businessOperationsProvider, f_2 reducerProvider, f_2 bannerOperationsProvider, f_2 analyticsOperationsProvider, f_2 profileAnalyticsProvider, f_2 routerProvider, f_2 dialogProvider) {
        return new EditProfilePresenterFactory(modalOperationsProvider, appRouterProvider, tabMenuRouterProvider, countryManagerProvider, userStorageProvider, profileOperationsProvider, storageProvider, businessOperationsProvider, reducerProvider, bannerOperationsProvider, analyticsOperationsProvider, profileAnalyticsProvider, routerProvider, dialogProvider);
    }

    /**
     * Static, so the presenter can be assembled from plain instances without providers.
     */
    public static EditProfilePresenter providePresenter(ModalCommunicationOperations modalCommunicationOperations, AppRouter appRouter, TabMenuRouter tabMenuRouter, CountryManager countryManager, UserStorage userStorage, ProfileOperations profileOperations, LocalizedResources localizedResources, BusinessOperations businessOperations, EditProfileInfoReducer editProfileInfoReducer, ResultHandler resultHandler, Toaster toaster, ProfileAnalytics profileAnalytics, ExperimentsResolver experimentsResolver, CoroutineDispatchers coroutineDispatchers) {
        return new EditProfilePresenter(modalCommunicationOperations, appRouter, tabMenuRouter, countryManager, userStorage, profileOperations, localizedResources, businessOperations, editProfileInfoReducer, resultHandler, toaster, profileAnalytics, experimentsResolver, coroutineDispatchers);
    }

    /**
     * Several field names differ from the type they supply. storageProvider yields the
     * LocalizedResources, bannerOperationsProvider the ResultHandler, analyticsOperationsProvider
     * the Toaster, routerProvider the ExperimentsResolver and dialogProvider the
     * CoroutineDispatchers. A swapped provider shows up as ClassCastException at this call, not
     * when the factory is created.
     */
    @Override
    public EditProfilePresenter get() {
        return providePresenter((ModalCommunicationOperations) modalOperationsProvider.get(), (AppRouter) appRouterProvider.get(), (TabMenuRouter) tabMenuRouterProvider.get(), (CountryManager) countryManagerProvider.get(), (UserStorage) userStorageProvider.get(), (ProfileOperations) profileOperationsProvider.get(), (LocalizedResources) storageProvider.get(), (BusinessOperations) businessOperationsProvider.get(), (EditProfileInfoReducer) reducerProvider.get(), (ResultHandler) bannerOperationsProvider.get(), (Toaster) analyticsOperationsProvider.get(), (ProfileAnalytics) profileAnalyticsProvider.get(), (ExperimentsResolver) routerProvider.get(), (CoroutineDispatchers) dialogProvider.get());
    }
}
