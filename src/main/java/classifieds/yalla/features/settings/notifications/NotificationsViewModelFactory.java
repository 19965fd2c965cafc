package classifieds.yalla.features.settings.notifications;

import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.settings.SettingsAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Each get() asks all four providers once and builds a fresh NotificationsViewModel.
 */
public final class NotificationsViewModelFactory implements c_2<NotificationsViewModel> {
  private final f_2<ModalCommunicationOperations> modalOperationsProvider;

  private final f_2<AppRouter> routerProvider;

  private final f_2<NotificationSettingsOperations> settingsOperationsProvider;

  private final f_2<SettingsAnalytics> analyticsProvider;

  public NotificationsViewModelFactory(
      f_2<ModalCommunicationOperations> modalOperationsProvider,
      f_2<AppRouter> routerProvider,
      f_2<NotificationSettingsOperations> settingsOperationsProvider,
      f_2<SettingsAnalytics> analyticsProvider) {
    this.modalOperationsProvider = modalOperationsProvider;
    this.routerProvider = routerProvider;
    this.settingsOperationsProvider = settingsOperationsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static NotificationsViewModelFactory create(
      f_2<ModalCommunicationOperations> modalOperationsProvider,
      f_2<AppRouter> routerProvider,
      f_2<NotificationSettingsOperations> settingsOperationsProvider,
      f_2<SettingsAnalytics> analyticsProvider) {
    return new NotificationsViewModelFactory(modalOperationsProvider, routerProvider, settingsOperationsProvider, analyticsProvider);
  }

  /**
   * No two parameters share a type. A mismatch with the NotificationsViewModel constructor order
   * therefore fails to compile instead of wiring the wrong object, unless one type extends
   * another.
   */
  public static NotificationsViewModel newInstance(ModalCommunicationOperations modalOperations,
      AppRouter router, NotificationSettingsOperations settingsOperations,
      SettingsAnalytics analytics) {
    return new NotificationsViewModel(modalOperations, router, settingsOperations, analytics);
  }

  @Override
  public NotificationsViewModel get() {
    // Java evaluates arguments left to right, so the modal operations are resolved first and
    // analytics last. If a provider throws, the later providers are never asked.
    return newInstance(modalOperationsProvider.get(), routerProvider.get(), settingsOperationsProvider.get(), analyticsProvider.get());
  }
}
