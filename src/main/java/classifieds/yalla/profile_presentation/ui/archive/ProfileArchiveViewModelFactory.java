/*
 * Builds a ProfileArchiveViewModel from twenty-one dependencies, each held as a raw Dagger
 * Provider. create and the constructor only store the providers, and nothing is fetched until
 * get(). get() reads each provider, casts the result to its declared type and hands them all to
 * newInstance, which calls the view model constructor, so each get() produces a separate view
 * model. The inputs include the handler type that ProfileArchivePaginationItemsListHandlerFactory
 * builds, use cases for activating and deactivating ads, delegates shared with the profile screen
 * and two navigation types.
 */
package classifieds.yalla.profile_presentation.ui.archive;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.ads.domain.use_case.AdActivateAdUseCase;
import classifieds.yalla.ads.domain.use_case.AdDeactivateAdUseCase;
import classifieds.yalla.ads.domain.use_case.AdDeactivateAllAdsUseCase;
import classifieds.yalla.ads.domain.use_case.AdGetFavoritesFilterUseCase;
import classifieds.yalla.ads_presentation.analytics.AdNewAnalytics;
import classifieds.yalla.ads_presentation.handler.AdLoader;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileSecondListUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileTotalArchiveUseCase;
import classifieds.yalla.profile_presentation.delegate.ProfileDelegate;
import classifieds.yalla.profile_presentation.delegate.ProfileListDelegate;
import classifieds.yalla.profile_presentation.delegate.ProfileScrollStateDelegate;
import classifieds.yalla.profile_presentation.delegate.ProfileSnackbarDelegate;
import classifieds.yalla.profile_presentation.handler.ProfileArchivePaginationItemsListHandler;
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;

import dialogs.ArchiveDialogs;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileArchiveViewModelFactory implements Factory {
    /**
     * Each field stores one provider and is read only in get(); none is checked for null, so a
     * null provider fails with a NullPointerException on the first get(), not at construction.
     */
    private final Provider profileDelegateProvider;
    /**
     * Supplies ProfileSearchUseCase, the second constructor argument; the
     * ProfileArchivePaginationItemsListHandler from paginationHandlerProvider also takes a
     * ProfileSearchUseCase in its own constructor.
     */
    private final Provider profileSearchUseCaseProvider;
    private final Provider archiveDialogsProvider;
    /**
     * Supplies the ProfileArchivePaginationItemsListHandler that newInstance passes as the fourth
     * constructor argument.
     */
    private final Provider paginationHandlerProvider;
    /**
     * Despite its generic name, get() casts this provider's value to MultiModuleRouter, the fifth
     * argument.
     */
    private final Provider navigatorProvider;
    private final Provider profileTotalArchiveUseCaseProvider;
    private final Provider profileSecondListUseCaseProvider;
    /**
     * FeedElementNavigator is a third navigation-related dependency, alongside the
     * MultiModuleRouter from navigatorProvider and the ScreenNavigator from
     * screenNavigatorProvider.
     */
    private final Provider feedElementNavigatorProvider;
    private final Provider profileListDelegateProvider;
    private final Provider adActivateAdUseCaseProvider;
    /**
     * get() casts this value to ResultHandler, and newInstance passes it on under the name
     * showError.
     */
    private final Provider resultHandlerProvider;
    private final Provider adDeactivateAdUseCaseProvider;
    /**
     * get() casts this to EventBus; the view model receives it as its thirteenth argument, between
     * the single-ad deactivation use case and AdNewAnalytics.
     */
    private final Provider eventBusProvider;
    private final Provider adNewAnalyticsProvider;
    private final Provider adLoaderProvider;
    /**
     * Yields ProfileScrollStateDelegate; ProfileViewModelFactory takes the same delegate type,
     * along with ProfileDelegate, ProfileListDelegate and ProfileSnackbarDelegate, which this
     * factory also supplies.
     */
    private final Provider profileScrollStateDelegateProvider;
    private final Provider toasterProvider;
    /**
     * get() casts this to AdDeactivateAllAdsUseCase, a separate type from the
     * AdDeactivateAdUseCase supplied by adDeactivateAdUseCaseProvider; the two are distinct
     * constructor arguments.
     */
    private final Provider adDeactivateAllAdsUseCaseProvider;
    /**
     * Yields AdGetFavoritesFilterUseCase, whereas ProfileViewModelFactory supplies
     * AdGetFavoritesUseCase; the two view models take different favorites types.
     */
    private final Provider adGetFavoritesFilterUseCaseProvider;
    private final Provider profileSnackbarDelegateProvider;
    private final Provider screenNavigatorProvider;

    /**
     * The constructor parameters, fields, create, newInstance parameters and get() arguments all
     * follow one order. Adding or removing a dependency means editing all five in step. Every
     * parameter is Provider, so the compiler cannot catch a reordering.
     */
    public ProfileArchiveViewModelFactory(Provider profileDelegateProvider, Provider profileSearchUseCaseProvider, Provider archiveDialogsProvider, Provider paginationHandlerProvider, Provider navigatorProvider, Provider profileTotalArchiveUseCaseProvider, Provider profileSecondListUseCaseProvider, Provider feedElementNavigatorProvider, Provider profileListDelegateProvider, Provider adActivateAdUseCaseProvider, Provider resultHandlerProvider, Provider adDeactivateAdUseCaseProvider, Provider eventBusProvider, Provider adNewAnalyticsProvider, Provider adLoaderProvider, Provider profileScrollStateDelegateProvider, Provider toasterProvider, Provider adDeactivateAllAdsUseCaseProvider, Provider adGetFavoritesFilterUseCaseProvider, Provider profileSnackbarDelegateProvider, Provider screenNavigatorProvider) {
        // Assignments mirror the parameter list one to one; a crossed pair here would still
        // compile and would only hand the wrong object to get()'s cast.
        this.profileDelegateProvider = profileDelegateProvider;
        this.profileSearchUseCaseProvider = profileSearchUseCaseProvider;
        this.archiveDialogsProvider = archiveDialogsProvider;
        this.paginationHandlerProvider = paginationHandlerProvider;
        this.navigatorProvider = navigatorProvider;
        this.profileTotalArchiveUseCaseProvider = profileTotalArchiveUseCaseProvider;
        this.profileSecondListUseCaseProvider = profileSecondListUseCaseProvider;
        this.feedElementNavigatorProvider = feedElementNavigatorProvider;
        this.profileListDelegateProvider = profileListDelegateProvider;
        this.adActivateAdUseCaseProvider = adActivateAdUseCaseProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.adDeactivateAdUseCaseProvider = adDeactivateAdUseCaseProvider;
        this.eventBusProvider = eventBusProvider;
        this.adNewAnalyticsProvider = adNewAnalyticsProvider;
        this.adLoaderProvider = adLoaderProvider;
        this.profileScrollStateDelegateProvider = profileScrollStateDelegateProvider;
        this.toasterProvider = toasterProvider;
        this.adDeactivateAllAdsUseCaseProvider = adDeactivateAllAdsUseCaseProvider;
        this.adGetFavoritesFilterUseCaseProvider = adGetFavoritesFilterUseCaseProvider;
        this.profileSnackbarDelegateProvider = profileSnackbarDelegateProvider;
        this.screenNavigatorProvider = screenNavigatorProvider;
    }

    /**
     * Static alias for the constructor with the same twenty-one parameters in the same order; it
     * fetches nothing from the providers.
     */
    public static ProfileArchiveViewModelFactory create(Provider profileDelegateProvider, Provider profileSearchUseCaseProvider, Provider archiveDialogsProvider, Provider paginationHandlerProvider, Provider navigatorProvider, Provider profileTotalArchiveUseCaseProvider, Provider profileSecondListUseCaseProvider, Provider feedElementNavigatorProvider, Provider profileListDelegateProvider, Provider adActivateAdUseCaseProvider, Provider resultHandlerProvider, Provider adDeactivateAdUseCaseProvider, Provider eventBusProvider, Provider adNewAnalyticsProvider, Provider adLoaderProvider, Provider profileScrollStateDelegateProvider, Provider toasterProvider, Provider adDeactivateAllAdsUseCaseProvider, Provider adGetFavoritesFilterUseCaseProvider, Provider profileSnackbarDelegateProvider, Provider screenNavigatorProvider) {
        return new ProfileArchiveViewModelFactory(profileDelegateProvider, profileSearchUseCaseProvider, archiveDialogsProvider, paginationHandlerProvider, navigatorProvider, profileTotalArchiveUseCaseProvider, profileSecondListUseCaseProvider, feedElementNavigatorProvider, profileListDelegateProvider, adActivateAdUseCaseProvider, resultHandlerProvider, adDeactivateAdUseCaseProvider, eventBusProvider, adNewAnalyticsProvider, adLoaderProvider, profileScrollStateDelegateProvider, toasterProvider, adDeactivateAllAdsUseCaseProvider, adGetFavoritesFilterUseCaseProvider, profileSnackbarDelegateProvider, screenNavigatorProvider);
    }

    /**
     * Bypasses the providers entirely and takes already-built, typed dependencies, so the compiler
     * checks each type. It calls the ProfileArchiveViewModel constructor with them in the same
     * order, and every call returns a new view model.
     */
    public static ProfileArchiveViewModel newInstance(ProfileDelegate profileDelegate, ProfileSearchUseCase profileSearchUseCase, ArchiveDialogs archiveDialogs, ProfileArchivePaginationItemsListHandler profileArchivePaginationItemsListHandler, MultiModuleRouter multiModuleRouter, ProfileTotalArchiveUseCase profileTotalArchiveUseCase, ProfileSecondListUseCase profileSecondListUseCase, FeedElementNavigator feedElementNavigator, ProfileListDelegate profileListDelegate, AdActivateAdUseCase adActivateAdUseCase, ResultHandler showError, AdDeactivateAdUseCase adDeactivateAdUseCase, EventBus eventBus, AdNewAnalytics adNewAnalytics, AdLoader adLoader, ProfileScrollStateDelegate profileScrollStateDelegate, Toaster toaster, AdDeactivateAllAdsUseCase adDeactivateAllAdsUseCase, AdGetFavoritesFilterUseCase adGetFavoritesFilterUseCase, ProfileSnackbarDelegate profileSnackbarDelegate, ScreenNavigator screenNavigator) {
        return new ProfileArchiveViewModel(profileDelegate, profileSearchUseCase, archiveDialogs, profileArchivePaginationItemsListHandler, multiModuleRouter, profileTotalArchiveUseCase, profileSecondListUseCase, feedElementNavigator, profileListDelegate, adActivateAdUseCase, showError, adDeactivateAdUseCase, eventBus, adNewAnalytics, adLoader, profileScrollStateDelegate, toaster, adDeactivateAllAdsUseCase, adGetFavoritesFilterUseCase, profileSnackbarDelegate, screenNavigator);
    }

    /**
     * Factory entry point and the only member that calls the providers; each call builds a fresh
     * view model from whatever those providers return at that moment.
     */
    @Override
    public ProfileArchiveViewModel get() {
        // Java evaluates these arguments left to right, so the providers are read in declaration
        // order, once each. Every cast is checked only at runtime: a provider bound to the wrong
        // type throws ClassCastException here, before the view model exists. MultiModuleRouter and
        // ScreenNavigator come from separate providers and must not be swapped.
        return newInstance((ProfileDelegate) this.profileDelegateProvider.get(), (ProfileSearchUseCase) this.profileSearchUseCaseProvider.get(), (ArchiveDialogs) this.archiveDialogsProvider.get(), (ProfileArchivePaginationItemsListHandler) this.paginationHandlerProvider.get(), (MultiModuleRouter) this.navigatorProvider.get(), (ProfileTotalArchiveUseCase) this.profileTotalArchiveUseCaseProvider.get(), (ProfileSecondListUseCase) this.profileSecondListUseCaseProvider.get(), (FeedElementNavigator) this.feedElementNavigatorProvider.get(), (ProfileListDelegate) this.profileListDelegateProvider.get(), (AdActivateAdUseCase) this.adActivateAdUseCaseProvider.get(), (ResultHandler) this.resultHandlerProvider.get(), (AdDeactivateAdUseCase) this.adDeactivateAdUseCaseProvider.get(), (EventBus) this.eventBusProvider.get(), (AdNewAnalytics) this.adNewAnalyticsProvider.get(), (AdLoader) this.adLoaderProvider.get(), (ProfileScrollStateDelegate) this.profileScrollStateDelegateProvider.get(), (Toaster) this.toasterProvider.get(), (AdDeactivateAllAdsUseCase) this.adDeactivateAllAdsUseCaseProvider.get(), (AdGetFavoritesFilterUseCase) this.adGetFavoritesFilterUseCaseProvider.get(), (ProfileSnackbarDelegate) this.profileSnackbarDelegateProvider.get(), (ScreenNavigator) this.screenNavigatorProvider.get());
    }
}
