/*
 * Builds a new InviteFriendsPresenter on each get() from modal operations, settings analytics,
 * localized resources and the app router, each fetched from its own raw provider. createInstance
 * does the construction and accepts the four objects directly.
 */
package app.invite;

import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.settings.SettingsAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InviteFriendsPresenterFactory
    implements Factory {

  private final Provider operationsProvider;
  private final Provider analyticsProvider;
  private final Provider storageProvider;
  private final Provider routerProvider;

  /**
   * Arguments bind by position: provider to operations, provider2 to analytics, provider3 to
   * storage and provider4 to router. Swapping two of them makes the casts in get() throw a
   * ClassCastException.
   */
  public InviteFriendsPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
    operationsProvider = provider;
    analyticsProvider = provider2;
    storageProvider = provider3;
    routerProvider = provider4;
  }

  public static InviteFriendsPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
    return new InviteFriendsPresenterFactory(provider, provider2, provider3, provider4);
  }

  public static InviteFriendsPresenter createInstance(ModalCommunicationOperations operations, SettingsAnalytics analytics, LocalizedResources storage, AppRouter router) {
    return new InviteFriendsPresenter(operations, analytics, storage, router);
  }

  @Override
  public InviteFriendsPresenter get() {
    // All four providers are called, left to right, on every get().
    return createInstance((ModalCommunicationOperations) operationsProvider.get(), (SettingsAnalytics) analyticsProvider.get(), (LocalizedResources) storageProvider.get(), (AppRouter) routerProvider.get());
  }
}
