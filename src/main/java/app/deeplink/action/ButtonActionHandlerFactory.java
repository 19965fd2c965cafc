/*
 * Builds a ButtonActionHandler for injection from three untyped providers: the event bus, the
 * router and the analytics operations. Each get() resolves all three and passes them to
 * newInstance. newInstance takes the same arguments directly, so callers that already hold the
 * dependencies need no providers.
 */
package app.deeplink.action;

import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ButtonActionHandlerFactory implements Factory {
   private final Provider eventBusProvider;
   /**
    * Filled from the constructor's third argument, although it is declared second.
    */
   private final Provider operationsProvider;
   private final Provider routerProvider;

   /**
    * Argument order is eventBus, router, operations. get() casts in that order, so a provider in
    * the wrong slot throws ClassCastException.
    */
   public ButtonActionHandlerFactory(Provider provider, Provider provider2, Provider provider3) {
      this.eventBusProvider = provider;
      this.routerProvider = provider2;
      this.operationsProvider = provider3;
   }

   /**
    * Keeps the constructor's argument order unchanged.
    */
   public static ButtonActionHandlerFactory create(Provider provider, Provider provider2, Provider provider3) {
      return new ButtonActionHandlerFactory(provider, provider2, provider3);
   }

   /**
    * Takes eventBus, router, operations in the same order that the handler's constructor receives
    * them.
    */
   public static ButtonActionHandler newInstance(EventBus eventBus, AppRouter router, AnalyticsInternalOperations operations) {
      return new ButtonActionHandler(eventBus, router, operations);
   }

   @Override
   public ButtonActionHandler get() {
      // Builds a new ButtonActionHandler on every call.
      return newInstance((EventBus)this.eventBusProvider.get(), (AppRouter)this.routerProvider.get(), (AnalyticsInternalOperations)this.operationsProvider.get());
   }
}
