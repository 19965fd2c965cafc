package app.deeplink.action;

import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

public final class TrackingPresenterFactory implements c_2 {
   private final f_2 eventBusProvider;
   private final f_2 operationsProvider;
   private final f_2 routerProvider;

   /**
    * Argument order is eventBus, router, operations. get() casts in that order, so a provider in
    * the wrong slot throws ClassCastException.
    */
   public TrackingPresenterFactory(f_2 provider, f_2 provider2, f_2 provider3) {
      this.eventBusProvider = provider;
      this.routerProvider = provider2;
      this.operationsProvider = provider3;
   }

   public static TrackingPresenterFactory create(f_2 provider, f_2 provider2, f_2 provider3) {
      return new TrackingPresenterFactory(provider, provider2, provider3);
   }

   public static ButtonActionHandler newInstance(EventBus eventBus, AppRouter router, AnalyticsInternalOperations operations) {
      return new ButtonActionHandler(eventBus, router, operations);
   }

   @Override
   public ButtonActionHandler get() {
      // Builds a new ButtonActionHandler on every call.
      return newInstance((EventBus)this.eventBusProvider.get(), (AppRouter)this.routerProvider.get(), (AnalyticsInternalOperations)this.operationsProvider.get());
   }
}
