/*
 * Supplies CartViewModel for dependency injection from twenty-two dependencies, among them
 * routers, cart operations, cart storage and reducer, analytics, and ad, delivery, checkout and
 * feed delegates. The factory keeps one provider per dependency. get resolves every provider and
 * hands the values to the static provide method, which passes them unchanged to the CartViewModel
 * constructor. The fields, the constructor, create, provide and get all share one fixed order, so
 * adding or moving a dependency means changing each of them together.
 */
package classifieds.yalla.features.cart;

import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate;
import classifieds.yalla.ads_presentation.delegate.AdCartDelegate;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegate;
import classifieds.yalla.features.cart.data.CartOperations;
import classifieds.yalla.features.cart.reducer.CartReducer;
import classifieds.yalla.features.cart.storage.CartStorage;
import classifieds.yalla.features.profile.ProfileOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation.MultiModuleRouter;

import feed.items.FeedCartAnalyticsDelegate;
import feed.FeedScrollStateDelegate;
import feed.items.FeedView;

import results.ResultHandler;

import toast.Toaster;

/**
 * Each call to get returns a newly constructed view model; the factory itself keeps no view model
 * state.
 */
public final class CartViewModelFactory implements Factory<CartViewModel> {
    /**
     * routerProvider supplies the AppRouter and tabMenuRouterProvider the TabMenuRouter; these
     * fill the first two constructor slots.
     */
    private final Provider<AppRouter> routerProvider;
    private final Provider<TabMenuRouter> tabMenuRouterProvider;
    /**
     * platformProvider supplies the Connectivity and delegateProvider the ResultHandler, which are
     * the third and fourth arguments.
     */
    private final Provider<Connectivity> platformProvider;
    private final Provider<ResultHandler> delegateProvider;
    /**
     * storageProvider supplies the LocalizedResources; the CartStorage comes from
     * cartStorageProvider instead.
     */
    private final Provider<LocalizedResources> storageProvider;
    /**
     * cartOperationsProvider, userStorageProvider, cartAnalyticsProvider and
     * profileOperationsProvider fill constructor slots six to nine in that order.
     */
    private final Provider<CartOperations> cartOperationsProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<CartAnalytics> cartAnalyticsProvider;
    private final Provider<ProfileOperations> profileOperationsProvider;
    /**
     * eventBusProvider supplies the EventBus, which is the tenth argument.
     */
    private final Provider<EventBus> eventBusProvider;
    /**
     * adapterProvider supplies the Toaster, which is passed to the view model as its eleventh
     * argument.
     */
    private final Provider<Toaster> adapterProvider;
    /**
     * cartStorageProvider and cartReducerProvider supply the CartStorage and the CartReducer, in
     * slots twelve and thirteen.
     */
    private final Provider<CartStorage> cartStorageProvider;
    private final Provider<CartReducer> cartReducerProvider;
    /**
     * adjustInteractorProvider supplies the AdjustCartAnalyticInteractor, which is the fourteenth
     * constructor argument.
     */
    private final Provider<AdjustCartAnalyticInteractor> adjustInteractorProvider;
    /**
     * settingsProvider yields the MultiModuleRouter.
     */
    private final Provider<MultiModuleRouter> settingsProvider;
    /**
     * utpDelegateProvider and checkoutDelegateProvider supply the UtpDeliveryDelegate and the
     * CheckoutFormDelegate, as arguments sixteen and seventeen.
     */
    private final Provider<UtpDeliveryDelegate> utpDelegateProvider;
    private final Provider<CheckoutFormDelegate> checkoutDelegateProvider;
    /**
     * adsDelegateProvider supplies the AdActionsDelegate and adsPresenterProvider the
     * AdCartDelegate; the generic type, not the name, tells what each one yields.
     */
    private final Provider<AdActionsDelegate> adsDelegateProvider;
    private final Provider<AdCartDelegate> adsPresenterProvider;
    /**
     * The three banner fields yield FeedView, FeedScrollStateDelegate and FeedCartAnalyticsDelegate, in
     * that order.
     */
    private final Provider<FeedView> bannerProvider;
    private final Provider<FeedScrollStateDelegate> bannerStateProvider;
    private final Provider<FeedCartAnalyticsDelegate> bannerConfigProvider;

    /**
     * Takes the providers in the same order as the fields and the CartViewModel constructor.
     * Nothing is resolved here, so building the factory does not touch any dependency.
     */
    public CartViewModelFactory(Provider<AppRouter> routerProvider,
                                Provider<TabMenuRouter> tabMenuRouterProvider,
                                Provider<Connectivity> platformProvider,
                                Provider<ResultHandler> delegateProvider,
                                Provider<LocalizedResources> storageProvider,
                                Provider<CartOperations> cartOperationsProvider,
                                Provider<UserStorage> userStorageProvider,
                                Provider<CartAnalytics> cartAnalyticsProvider,
                                Provider<ProfileOperations> profileOperationsProvider,
                                Provider<EventBus> eventBusProvider,
                                Provider<Toaster> adapterProvider,
                                Provider<CartStorage> cartStorageProvider,
                                Provider<CartReducer> cartReducerProvider,
                                Provider<AdjustCartAnalyticInteractor> adjustInteractorProvider,
                                Provider<MultiModuleRouter> settingsProvider,
                                Provider<UtpDeliveryDelegate> utpDelegateProvider,
                                Provider<CheckoutFormDelegate> checkoutDelegateProvider,
                                Provider<AdActionsDelegate> adsDelegateProvider,
                                Provider<AdCartDelegate> adsPresenterProvider,
                                Provider<FeedView> bannerProvider,
                                Provider<FeedScrollStateDelegate> bannerStateProvider,
                                Provider<FeedCartAnalyticsDelegate> bannerConfigProvider) {
        // These are plain stores with no null checks, so a null provider only shows up as a
        // NullPointerException when get dereferences it.
        this.routerProvider = routerProvider;
        this.tabMenuRouterProvider = tabMenuRouterProvider;
        this.platformProvider = platformProvider;
        this.delegateProvider = delegateProvider;
        this.storageProvider = storageProvider;
        this.cartOperationsProvider = cartOperationsProvider;
        this.userStorageProvider = userStorageProvider;
        this.cartAnalyticsProvider = cartAnalyticsProvider;
        this.profileOperationsProvider = profileOperationsProvider;
        this.eventBusProvider = eventBusProvider;
        this.adapterProvider = adapterProvider;
        this.cartStorageProvider = cartStorageProvider;
        this.cartReducerProvider = cartReducerProvider;
        this.adjustInteractorProvider = adjustInteractorProvider;
        this.settingsProvider = settingsProvider;
        this.utpDelegateProvider = utpDelegateProvider;
        this.checkoutDelegateProvider = checkoutDelegateProvider;
        this.adsDelegateProvider = adsDelegateProvider;
        this.adsPresenterProvider = adsPresenterProvider;
        // The banner providers are stored last, matching the view model's final three arguments.
        this.bannerProvider = bannerProvider;
        this.bannerStateProvider = bannerStateProvider;
        this.bannerConfigProvider = bannerConfigProvider;
    }

    /**
     * Static entry point for wiring code; it forwards all twenty-two providers to the constructor
     * in the same order and resolves none of them.
     */
    public static CartViewModelFactory create(Provider<AppRouter> routerProvider,
                                              Provider<TabMenuRouter> tabMenuRouterProvider,
                                              Provider<Connectivity> platformProvider,
                                              Provider<ResultHandler> delegateProvider,
                                              Provider<LocalizedResources> storageProvider,
                                              Provider<CartOperations> cartOperationsProvider,
                                              Provider<UserStorage> userStorageProvider,
                                              Provider<CartAnalytics> cartAnalyticsProvider,
                                              Provider<ProfileOperations> profileOperationsProvider,
                                              Provider<EventBus> eventBusProvider,
                                              Provider<Toaster> adapterProvider,
                                              Provider<CartStorage> cartStorageProvider,
                                              Provider<CartReducer> cartReducerProvider,
                                              Provider<AdjustCartAnalyticInteractor> adjustInteractorProvider,
                                              Provider<MultiModuleRouter> settingsProvider,
                                              Provider<UtpDeliveryDelegate> utpDelegateProvider,
                                              Provider<CheckoutFormDelegate> checkoutDelegateProvider,
                                              Provider<AdActionsDelegate> adsDelegateProvider,
                                              Provider<AdCartDelegate> adsPresenterProvider,
                                              Provider<FeedView> bannerProvider,
                                              Provider<FeedScrollStateDelegate> bannerStateProvider,
                                              Provider<FeedCartAnalyticsDelegate> bannerConfigProvider) {
        // Provider's type argument is invariant and all twenty-two type arguments here differ, so
        // passing any two providers in swapped positions would fail to compile.
        return new CartViewModelFactory(routerProvider, tabMenuRouterProvider, platformProvider,
                delegateProvider, storageProvider, cartOperationsProvider,
                userStorageProvider, cartAnalyticsProvider, profileOperationsProvider,
                eventBusProvider, adapterProvider, cartStorageProvider, cartReducerProvider,
                adjustInteractorProvider,
                settingsProvider,
                utpDelegateProvider,
                checkoutDelegateProvider,
                adsDelegateProvider,
                adsPresenterProvider,
                bannerProvider,
                bannerStateProvider,
                bannerConfigProvider);
    }

    /**
     * Builds the view model from dependencies that are already resolved. Here feedState receives
     * the FeedScrollStateDelegate and feedConfig the FeedCartAnalyticsDelegate.
     */
    public static CartViewModel provideCartViewModel(AppRouter router,
                                                       TabMenuRouter tabMenuRouter,
                                                       Connectivity connectivity,
                                                       ResultHandler resultHandler,
                                                       LocalizedResources storage,
                                                       CartOperations cartOperations,
                                                       UserStorage userStorage,
                                                       CartAnalytics cartAnalytics,
                                                       ProfileOperations profileOperations,
                                                       EventBus eventBus,
                                                       Toaster adapter,
                                                       CartStorage cartStorage,
                                                       CartReducer cartReducer,
                                                       AdjustCartAnalyticInteractor adjustInteractor,
                                                       MultiModuleRouter settings,
                                                       UtpDeliveryDelegate utpDeliveryDelegate,
                                                       CheckoutFormDelegate checkoutDelegate,
                                                       AdActionsDelegate adActionsDelegate,
                                                       AdCartDelegate adsPresenter,
                                                       FeedView feedView,
                                                       FeedScrollStateDelegate feedState,
                                                       FeedCartAnalyticsDelegate feedConfig) {
        // Each value goes to the constructor slot in the same position, with no checks or
        // defaults; a null argument is passed on as null.
        return new CartViewModel(router, tabMenuRouter, connectivity,
                resultHandler, storage, cartOperations,
                userStorage, cartAnalytics, profileOperations,
                eventBus, adapter, cartStorage, cartReducer,
                adjustInteractor, settings, utpDeliveryDelegate,
                checkoutDelegate, adActionsDelegate, adsPresenter,
                feedView, feedState, feedConfig);
    }

    @Override
    public CartViewModel get() {
        // Java evaluates these arguments left to right, so the providers resolve in parameter
        // order. A provider that throws stops the build before the CartViewModel constructor runs.
        // For example, the ninth value comes from profileOperationsProvider and lands in the
        // ProfileOperations slot, and the last three come from the banner providers.
        return provideCartViewModel(routerProvider.get(), tabMenuRouterProvider.get(), platformProvider.get(),
                delegateProvider.get(), storageProvider.get(), cartOperationsProvider.get(),
                userStorageProvider.get(), cartAnalyticsProvider.get(), profileOperationsProvider.get(),
                eventBusProvider.get(), adapterProvider.get(), cartStorageProvider.get(), cartReducerProvider.get(),
                adjustInteractorProvider.get(),
                settingsProvider.get(),
                utpDelegateProvider.get(),
                checkoutDelegateProvider.get(),
                adsDelegateProvider.get(),
                adsPresenterProvider.get(),
                bannerProvider.get(),
                bannerStateProvider.get(),
                bannerConfigProvider.get());
    }
}
