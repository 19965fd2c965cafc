package app.invite;

import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.settings.SettingsAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Supplies an InviteFriendsPresenter from four providers, kept in the order they are passed to the
 * constructor.
 */
public final class SettingsCommunicationFactory
    implements c_2 {

  private final f_2 operationsProvider;
  private final f_2 analyticsProvider;
  private final f_2 storageProvider;
  private final f_2 routerProvider;

  public SettingsCommunicationFactory(f_2 provider, f_2 provider2, f_2 provider3, f_2 provider4) {
    operationsProvider = provider;
    analyticsProvider = provider2;
    storageProvider = provider3;
    routerProvider = provider4;
  }

  public static SettingsCommunicationFactory create(f_2 provider, f_2 provider2, f_2 provider3, f_2 provider4) {
    return new SettingsCommunicationFactory(provider, provider2, provider3, provider4);
  }

  /**
   * Builds the presenter from dependencies that are already resolved, without going through any
   * provider.
   */
  public static InviteFriendsPresenter createInstance(ModalCommunicationOperations operations, SettingsAnalytics analytics, LocalizedResources storage, AppRouter router) {
    return new InviteFriendsPresenter(operations, analytics, storage, router);
  }

  @Override
  public InviteFriendsPresenter get() {
    // Every get() reads all four providers in the order operations, analytics, storage, router; a
    // provider returning another type fails at its cast.
    return createInstance((ModalCommunicationOperations) operationsProvider.get(), (SettingsAnalytics) analyticsProvider.get(), (LocalizedResources) storageProvider.get(), (AppRouter) routerProvider.get());
  }
}
