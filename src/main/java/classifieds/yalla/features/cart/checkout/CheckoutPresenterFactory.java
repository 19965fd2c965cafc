/*
 * Builds a CheckoutPresenter from seventeen dependencies: routers, connectivity, checkout
 * operations, two analytics objects, the event bus, legal text, a toaster, modal handling,
 * localized resources, result handling, button actions, clipboard and two delegates. get()
 * resolves each provider, casts it to the matching constructor parameter type and forwards
 * everything to newInstance, which calls the constructor. Each call therefore creates a new
 * presenter. create and the constructor accept the providers in the same positional order, and
 * that order alone ties each provider to its parameter.
 */
package classifieds.yalla.features.cart.checkout;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.auth.register.UserAgreementLegalTextBuilder;
import classifieds.yalla.features.cart.CartAnalytics;
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegate;
import classifieds.yalla.features.modals.ModalCommunicationReducer;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.ClipboardHelper;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate;

import app.deeplink.action.ButtonActionHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

import toast.Toaster;

public final class CheckoutPresenterFactory implements Factory {
  private final Provider tabMenuRouterProvider;

  private final Provider appRouterProvider;

  /**
   * platformProvider supplies the Connectivity instance.
   */
  private final Provider platformProvider;

  private final Provider operationsProvider;

  private final Provider checkoutAnalyticsProvider;

  private final Provider cartAnalyticsProvider;

  private final Provider eventBusProvider;

  private final Provider legalTextBuilderProvider;

  /**
   * featureProvider must yield a Toaster. Several field names here do not match the type they
   * supply, so check the casts in get() when changing a binding.
   */
  private final Provider featureProvider;

  /**
   * modalRouterProvider yields a second AppRouter. Because appRouterProvider has the same type,
   * swapping the two still compiles and runs, but each router then goes to the other's parameter.
   */
  private final Provider modalRouterProvider;

  private final Provider reducerProvider;

  /**
   * storageProvider supplies LocalizedResources, stateProvider a ResultHandler, delegateProvider a
   * ButtonActionHandler and sharedProvider a ClipboardHelper.
   */
  private final Provider storageProvider;

  private final Provider stateProvider;

  private final Provider delegateProvider;

  private final Provider sharedProvider;

  private final Provider utpDelegateProvider;

  private final Provider formDelegateProvider;

  public CheckoutPresenterFactory(Provider tabMenuRouterProvider,
      Provider appRouterProvider, Provider platformProvider,
      Provider operationsProvider,
      Provider checkoutAnalyticsProvider,
      Provider cartAnalyticsProvider, Provider eventBusProvider,
      Provider legalTextBuilderProvider,
      Provider featureProvider, Provider modalRouterProvider,
      Provider reducerProvider,
      Provider storageProvider, Provider stateProvider,
      Provider delegateProvider, Provider sharedProvider,
      Provider utpDelegateProvider,
      Provider formDelegateProvider) {
    this.tabMenuRouterProvider = tabMenuRouterProvider;
    this.appRouterProvider = appRouterProvider;
    this.platformProvider = platformProvider;
    this.operationsProvider = operationsProvider;
    this.checkoutAnalyticsProvider = checkoutAnalyticsProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.legalTextBuilderProvider = legalTextBuilderProvider;
    this.featureProvider = featureProvider;
    this.modalRouterProvider = modalRouterProvider;
    this.reducerProvider = reducerProvider;
    this.storageProvider = storageProvider;
    this.stateProvider = stateProvider;
    this.delegateProvider = delegateProvider;
    this.sharedProvider = sharedProvider;
    this.utpDelegateProvider = utpDelegateProvider;
    this.formDelegateProvider = formDelegateProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Each provider's get() is called once per presenter, in field order. The casts are unchecked,
    // so a mismatched binding fails here with a ClassCastException.
    return newInstance((TabMenuRouter) tabMenuRouterProvider.get(), (AppRouter) appRouterProvider.get(), (Connectivity) platformProvider.get(), (CheckoutOperations) operationsProvider.get(), (CheckoutAnalytics) checkoutAnalyticsProvider.get(), (CartAnalytics) cartAnalyticsProvider.get(), (EventBus) eventBusProvider.get(), (UserAgreementLegalTextBuilder) legalTextBuilderProvider.get(), (Toaster) featureProvider.get(), (AppRouter) modalRouterProvider.get(), (ModalCommunicationReducer) reducerProvider.get(), (LocalizedResources) storageProvider.get(), (ResultHandler) stateProvider.get(), (ButtonActionHandler) delegateProvider.get(), (ClipboardHelper) sharedProvider.get(), (UtpDeliveryDelegate) utpDelegateProvider.get(), (CheckoutFormDelegate) formDelegateProvider.get());
  }

  /**
   * create is a static alias for the constructor, with an identical parameter order.
   */
  public static CheckoutPresenterFactory create(
      Provider tabMenuRouterProvider, Provider appRouterProvider,
      Provider platformProvider,
      Provider operationsProvider,
      Provider checkoutAnalyticsProvider,
      Provider cartAnalyticsProvider, Provider eventBusProvider,
      Provider legalTextBuilderProvider,
      Provider featureProvider, Provider modalRouterProvider,
      Provider reducerProvider,
      Provider storageProvider, Provider stateProvider,
      Provider delegateProvider, Provider sharedProvider,
      Provider utpDelegateProvider,
      Provider formDelegateProvider) {
    return new CheckoutPresenterFactory(tabMenuRouterProvider, appRouterProvider, platformProvider, operationsProvider, checkoutAnalyticsProvider, cartAnalyticsProvider, eventBusProvider, legalTextBuilderProvider, featureProvider, modalRouterProvider, reducerProvider, storageProvider, stateProvider, delegateProvider, sharedProvider, utpDelegateProvider, formDelegateProvider);
  }

  /**
   * Builds a presenter from ready objects without providers. Both AppRouter parameters are matched
   * only by position: appRouter is second and modalRouter is tenth.
   */
  public static CheckoutPresenter newInstance(TabMenuRouter tabMenuRouter, AppRouter appRouter,
      Connectivity platform, CheckoutOperations operations,
      CheckoutAnalytics checkoutAnalytics, CartAnalytics cartAnalytics, EventBus eventBus,
      UserAgreementLegalTextBuilder legalTextBuilder, Toaster feature, AppRouter modalRouter,
      ModalCommunicationReducer reducer, LocalizedResources storage, ResultHandler state,
      ButtonActionHandler delegate, ClipboardHelper shared, UtpDeliveryDelegate utpDelegate,
      CheckoutFormDelegate formDelegate) {
    return new CheckoutPresenter(tabMenuRouter, appRouter, platform, operations, checkoutAnalytics, cartAnalytics, eventBus, legalTextBuilder, feature, modalRouter, reducer, storage, state, delegate, shared, utpDelegate, formDelegate);
  }
}
