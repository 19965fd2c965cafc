/*
 * Builds a ProfileViewModel from twenty-eight dependencies, each held as a raw Dagger Provider.
 * create and the constructor only store the providers. get() reads each one once, left to right,
 * casts the value to its declared type and passes them all to newInstance. newInstance calls the
 * ProfileViewModel constructor, so every get() yields a separate view model. newInstance can also
 * be called directly with typed objects. The inputs include the ProfilePaginationItemsListHandler,
 * profile and ad use cases, delegates, analytics, a ProfileRepository and two navigation types.
 */
package classifieds.yalla.profile_presentation.ui.profile;

import results.ResultHandler;

import dialogs.ArchiveDialogs;

import classifieds.yalla.ads.domain.use_case.AdDeactivateAllAdsUseCase;
import classifieds.yalla.ads.domain.use_case.AdGetFavoritesUseCase;
import classifieds.yalla.ads.domain.use_case.AdGetRecommendationsUseCase;
import classifieds.yalla.ads_presentation.analytics.AdNewAnalytics;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.experiments.delegate.ExperimentsDelegate;
import classifieds.yalla.profile.domain.use_case.ProfileListUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileLoadUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileSetFlagUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileTotalArchiveUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileTotalCountUseCase;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics;
import classifieds.yalla.profile_presentation.delegate.ProfileDelegate;
import classifieds.yalla.profile_presentation.delegate.ProfileListDelegate;
import classifieds.yalla.profile_presentation.delegate.ProfileLoyaltyDelegate;
import classifieds.yalla.profile_presentation.delegate.ProfileScrollStateDelegate;
import classifieds.yalla.profile_presentation.delegate.ProfileSnackbarDelegate;
import classifieds.yalla.profile_presentation.handler.ProfilePaginationItemsListHandler;
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;
import classifieds.yalla.wallet.analytics.WalletAnalytics;

import app.user.query.CurrentBusinessFeatures;
import app.user.query.FeatureCallback;
import app.user.query.ProfileRepository;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileViewModelFactory implements Factory {
    /**
     * Each field is read only in get(); none is checked for null, so a null provider surfaces as a
     * NullPointerException on the first get() rather than when the factory is created.
     */
    private final Provider navigatorProvider;
    /**
     * Supplies ArchiveDialogs, the second argument; the archive view model factory takes the same
     * type.
     */
    private final Provider archiveDialogsProvider;
    /**
     * Supplies ProfileSearchUseCase as the third argument; the ProfilePaginationItemsListHandler
     * from paginationHandlerProvider also takes a ProfileSearchUseCase in its own constructor.
     */
    private final Provider profileSearchUseCaseProvider;
    /**
     * ProfileAnalytics and WalletAnalytics, from this and the next field, are separate analytics
     * types; AdNewAnalytics arrives later from adNewAnalyticsProvider.
     */
    private final Provider profileAnalyticsProvider;
    private final Provider walletAnalyticsProvider;
    /**
     * Supplies ProfilePaginationItemsListHandler; ProfileArchiveViewModelFactory takes the
     * distinct ProfileArchivePaginationItemsListHandler type instead.
     */
    private final Provider paginationHandlerProvider;
    /**
     * Yields ProfileListUseCase, the seventh argument, a different type from the
     * ProfileListDelegate that profileListDelegateProvider supplies as the fourteenth.
     */
    private final Provider profileListUseCaseProvider;
    /**
     * CurrentBusinessFeatures and FeatureCallback come from two separate providers and are passed
     * as the eighth and ninth arguments; swapping them compiles and fails only in get()'s casts.
     */
    private final Provider currentBusinessFeaturesProvider;
    private final Provider featureCallbackProvider;
    /**
     * Supplies ProfileTotalCountUseCase; profileTotalArchiveUseCaseProvider next to it supplies
     * ProfileTotalArchiveUseCase, the type the archive view model factory also takes.
     */
    private final Provider profileTotalCountUseCaseProvider;
    private final Provider profileTotalArchiveUseCaseProvider;
    /**
     * ProfileLoadUseCase and ProfileSetFlagUseCase, from this and the next field, are twelfth and
     * thirteenth in every list.
     */
    private final Provider profileLoadUseCaseProvider;
    private final Provider profileSetFlagUseCaseProvider;
    private final Provider profileListDelegateProvider;
    /**
     * Yields AdGetRecommendationsUseCase, a dependency ProfileArchiveViewModelFactory does not
     * take.
     */
    private final Provider adGetRecommendationsUseCaseProvider;
    /**
     * ProfileScrollStateDelegate, ProfileDelegate, ProfileListDelegate and ProfileSnackbarDelegate
     * are the four delegate types this factory shares with ProfileArchiveViewModelFactory.
     */
    private final Provider profileScrollStateDelegateProvider;
    private final Provider profileDelegateProvider;
    /**
     * ProfileLoyaltyDelegate and ExperimentsDelegate, two fields below, are delegates only this
     * view model receives; the archive factory supplies neither.
     */
    private final Provider profileLoyaltyDelegateProvider;
    /**
     * FeedElementNavigator is passed nineteenth, between ProfileLoyaltyDelegate and
     * ExperimentsDelegate.
     */
    private final Provider feedElementNavigatorProvider;
    private final Provider experimentsDelegateProvider;
    private final Provider profileSnackbarDelegateProvider;
    /**
     * get() casts this to ResultHandler, which newInstance passes under the name showError.
     */
    private final Provider resultHandlerProvider;
    private final Provider adNewAnalyticsProvider;
    /**
     * Yields EventBus, the twenty-fourth argument; the same type reaches the archive and category
     * view models through their own factories.
     */
    private final Provider eventBusProvider;
    /**
     * Supplies ProfileRepository, passed twenty-fifth, between EventBus and
     * AdDeactivateAllAdsUseCase.
     */
    private final Provider profileRepositoryProvider;
    /**
     * Supplies AdDeactivateAllAdsUseCase; unlike the archive factory, this one supplies no
     * single-ad activate or deactivate use case.
     */
    private final Provider adDeactivateAllAdsUseCaseProvider;
    /**
     * Yields AdGetFavoritesUseCase, whereas ProfileArchiveViewModelFactory supplies
     * AdGetFavoritesFilterUseCase, so the favorites providers of the two factories are not
     * interchangeable.
     */
    private final Provider adGetFavoritesUseCaseProvider;
    /**
     * Both navigatorProvider (MultiModuleRouter) and screenNavigatorProvider (ScreenNavigator) are
     * required; they sit first and last in every parameter list.
     */
    private final Provider screenNavigatorProvider;

    /**
     * The constructor, fields, create, newInstance and get() share one order, so change all five
     * together. Every parameter is Provider, so the compiler cannot catch a reordering. A swap surfaces
     * only as a ClassCastException in get().
     */
    public ProfileViewModelFactory(Provider navigatorProvider, Provider archiveDialogsProvider, Provider profileSearchUseCaseProvider, Provider profileAnalyticsProvider, Provider walletAnalyticsProvider, Provider paginationHandlerProvider, Provider profileListUseCaseProvider, Provider currentBusinessFeaturesProvider, Provider featureCallbackProvider, Provider profileTotalCountUseCaseProvider, Provider profileTotalArchiveUseCaseProvider, Provider profileLoadUseCaseProvider, Provider profileSetFlagUseCaseProvider, Provider profileListDelegateProvider, Provider adGetRecommendationsUseCaseProvider, Provider profileScrollStateDelegateProvider, Provider profileDelegateProvider, Provider profileLoyaltyDelegateProvider, Provider feedElementNavigatorProvider, Provider experimentsDelegateProvider, Provider profileSnackbarDelegateProvider, Provider resultHandlerProvider, Provider adNewAnalyticsProvider, Provider eventBusProvider, Provider profileRepositoryProvider, Provider adDeactivateAllAdsUseCaseProvider, Provider adGetFavoritesUseCaseProvider, Provider screenNavigatorProvider) {
        // Each assignment copies one parameter into the field of the same name; a crossed pair
        // still compiles and only breaks when get() casts the value.
        this.navigatorProvider = navigatorProvider;
        this.archiveDialogsProvider = archiveDialogsProvider;
        this.profileSearchUseCaseProvider = profileSearchUseCaseProvider;
        this.profileAnalyticsProvider = profileAnalyticsProvider;
        this.walletAnalyticsProvider = walletAnalyticsProvider;
        this.paginationHandlerProvider = paginationHandlerProvider;
        this.profileListUseCaseProvider = profileListUseCaseProvider;
        this.currentBusinessFeaturesProvider = currentBusinessFeaturesProvider;
        this.featureCallbackProvider = featureCallbackProvider;
        this.profileTotalCountUseCaseProvider = profileTotalCountUseCaseProvider;
        this.profileTotalArchiveUseCaseProvider = profileTotalArchiveUseCaseProvider;
        this.profileLoadUseCaseProvider = profileLoadUseCaseProvider;
        this.profileSetFlagUseCaseProvider = profileSetFlagUseCaseProvider;
        this.profileListDelegateProvider = profileListDelegateProvider;
        this.adGetRecommendationsUseCaseProvider = adGetRecommendationsUseCaseProvider;
        this.profileScrollStateDelegateProvider = profileScrollStateDelegateProvider;
        this.profileDelegateProvider = profileDelegateProvider;
        this.profileLoyaltyDelegateProvider = profileLoyaltyDelegateProvider;
        this.feedElementNavigatorProvider = feedElementNavigatorProvider;
        this.experimentsDelegateProvider = experimentsDelegateProvider;
        this.profileSnackbarDelegateProvider = profileSnackbarDelegateProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.adNewAnalyticsProvider = adNewAnalyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.adDeactivateAllAdsUseCaseProvider = adDeactivateAllAdsUseCaseProvider;
        this.adGetFavoritesUseCaseProvider = adGetFavoritesUseCaseProvider;
        this.screenNavigatorProvider = screenNavigatorProvider;
    }

    /**
     * Static alias for the constructor, taking the twenty-eight providers in the same order; it
     * fetches nothing.
     */
    public static ProfileViewModelFactory create(Provider navigatorProvider, Provider archiveDialogsProvider, Provider profileSearchUseCaseProvider, Provider profileAnalyticsProvider, Provider walletAnalyticsProvider, Provider paginationHandlerProvider, Provider profileListUseCaseProvider, Provider currentBusinessFeaturesProvider, Provider featureCallbackProvider, Provider profileTotalCountUseCaseProvider, Provider profileTotalArchiveUseCaseProvider, Provider profileLoadUseCaseProvider, Provider profileSetFlagUseCaseProvider, Provider profileListDelegateProvider, Provider adGetRecommendationsUseCaseProvider, Provider profileScrollStateDelegateProvider, Provider profileDelegateProvider, Provider profileLoyaltyDelegateProvider, Provider feedElementNavigatorProvider, Provider experimentsDelegateProvider, Provider profileSnackbarDelegateProvider, Provider resultHandlerProvider, Provider adNewAnalyticsProvider, Provider eventBusProvider, Provider profileRepositoryProvider, Provider adDeactivateAllAdsUseCaseProvider, Provider adGetFavoritesUseCaseProvider, Provider screenNavigatorProvider) {
        return new ProfileViewModelFactory(navigatorProvider, archiveDialogsProvider, profileSearchUseCaseProvider, profileAnalyticsProvider, walletAnalyticsProvider, paginationHandlerProvider, profileListUseCaseProvider, currentBusinessFeaturesProvider, featureCallbackProvider, profileTotalCountUseCaseProvider, profileTotalArchiveUseCaseProvider, profileLoadUseCaseProvider, profileSetFlagUseCaseProvider, profileListDelegateProvider, adGetRecommendationsUseCaseProvider, profileScrollStateDelegateProvider, profileDelegateProvider, profileLoyaltyDelegateProvider, feedElementNavigatorProvider, experimentsDelegateProvider, profileSnackbarDelegateProvider, resultHandlerProvider, adNewAnalyticsProvider, eventBusProvider, profileRepositoryProvider, adDeactivateAllAdsUseCaseProvider, adGetFavoritesUseCaseProvider, screenNavigatorProvider);
    }

    /**
     * Takes already-built, typed dependencies, so the compiler checks each one, and calls the
     * ProfileViewModel constructor with them in the same order. Every call returns a new view
     * model, and get() is its only caller in this class.
     */
    public static ProfileViewModel newInstance(MultiModuleRouter multiModuleRouter, ArchiveDialogs archiveDialogs, ProfileSearchUseCase profileSearchUseCase, ProfileAnalytics profileAnalytics, WalletAnalytics walletAnalytics, ProfilePaginationItemsListHandler profilePaginationItemsListHandler, ProfileListUseCase profileListUseCase, CurrentBusinessFeatures currentBusinessFeatures, FeatureCallback featureCallback, ProfileTotalCountUseCase profileTotalCountUseCase, ProfileTotalArchiveUseCase profileTotalArchiveUseCase, ProfileLoadUseCase profileLoadUseCase, ProfileSetFlagUseCase profileSetFlagUseCase, ProfileListDelegate profileListDelegate, AdGetRecommendationsUseCase adGetRecommendationsUseCase, ProfileScrollStateDelegate profileScrollStateDelegate, ProfileDelegate profileDelegate, ProfileLoyaltyDelegate profileLoyaltyDelegate, FeedElementNavigator feedElementNavigator, ExperimentsDelegate experimentsDelegate, ProfileSnackbarDelegate profileSnackbarDelegate, ResultHandler showError, AdNewAnalytics adNewAnalytics, EventBus eventBus, ProfileRepository profileRepository, AdDeactivateAllAdsUseCase adDeactivateAllAdsUseCase, AdGetFavoritesUseCase adGetFavoritesUseCase, ScreenNavigator screenNavigator) {
        return new ProfileViewModel(multiModuleRouter, archiveDialogs, profileSearchUseCase, profileAnalytics, walletAnalytics, profilePaginationItemsListHandler, profileListUseCase, currentBusinessFeatures, featureCallback, profileTotalCountUseCase, profileTotalArchiveUseCase, profileLoadUseCase, profileSetFlagUseCase, profileListDelegate, adGetRecommendationsUseCase, profileScrollStateDelegate, profileDelegate, profileLoyaltyDelegate, feedElementNavigator, experimentsDelegate, profileSnackbarDelegate, showError, adNewAnalytics, eventBus, profileRepository, adDeactivateAllAdsUseCase, adGetFavoritesUseCase, screenNavigator);
    }

    /**
     * Dagger's entry point and the only member that calls the providers. Java evaluates the
     * arguments left to right, so each call reads the providers in declaration order, once each. A
     * provider bound to the wrong type throws ClassCastException here, before the view model is
     * constructed.
     */
    @Override
    public ProfileViewModel get() {
        return newInstance((MultiModuleRouter) this.navigatorProvider.get(), (ArchiveDialogs) this.archiveDialogsProvider.get(), (ProfileSearchUseCase) this.profileSearchUseCaseProvider.get(), (ProfileAnalytics) this.profileAnalyticsProvider.get(), (WalletAnalytics) this.walletAnalyticsProvider.get(), (ProfilePaginationItemsListHandler) this.paginationHandlerProvider.get(), (ProfileListUseCase) this.profileListUseCaseProvider.get(), (CurrentBusinessFeatures) this.currentBusinessFeaturesProvider.get(), (FeatureCallback) this.featureCallbackProvider.get(), (ProfileTotalCountUseCase) this.profileTotalCountUseCaseProvider.get(), (ProfileTotalArchiveUseCase) this.profileTotalArchiveUseCaseProvider.get(), (ProfileLoadUseCase) this.profileLoadUseCaseProvider.get(), (ProfileSetFlagUseCase) this.profileSetFlagUseCaseProvider.get(), (ProfileListDelegate) this.profileListDelegateProvider.get(), (AdGetRecommendationsUseCase) this.adGetRecommendationsUseCaseProvider.get(), (ProfileScrollStateDelegate) this.profileScrollStateDelegateProvider.get(), (ProfileDelegate) this.profileDelegateProvider.get(), (ProfileLoyaltyDelegate) this.profileLoyaltyDelegateProvider.get(), (FeedElementNavigator) this.feedElementNavigatorProvider.get(), (ExperimentsDelegate) this.experimentsDelegateProvider.get(), (ProfileSnackbarDelegate) this.profileSnackbarDelegateProvider.get(), (ResultHandler) this.resultHandlerProvider.get(), (AdNewAnalytics) this.adNewAnalyticsProvider.get(), (EventBus) this.eventBusProvider.get(), (ProfileRepository) this.profileRepositoryProvider.get(), (AdDeactivateAllAdsUseCase) this.adDeactivateAllAdsUseCaseProvider.get(), (AdGetFavoritesUseCase) this.adGetFavoritesUseCaseProvider.get(), (ScreenNavigator) this.screenNavigatorProvider.get());
    }
}
