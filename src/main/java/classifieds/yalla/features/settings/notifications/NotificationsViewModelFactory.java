/*
 * Assembles NotificationsViewModel from four collaborators: modal communication, routing,
 * notification settings operations and settings analytics. The providers are kept from
 * construction and resolved only in get(), which passes their values to newInstance in the order
 * the view model constructor expects.
 */
package classifieds.yalla.features.settings.notifications;

import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.settings.SettingsAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsViewModelFactory implements Factory<NotificationsViewModel> {
  private final Provider<ModalCommunicationOperations> modalOperationsProvider;

  private final Provider<AppRouter> routerProvider;

  /**
   * NotificationSettingsOperations is the type that NotificationSettingsOperationsFactory in this
   * package builds.
   */
  private final Provider<NotificationSettingsOperations> settingsOperationsProvider;

  private final Provider<SettingsAnalytics> analyticsProvider;

  public NotificationsViewModelFactory(
      Provider<ModalCommunicationOperations> modalOperationsProvider,
      Provider<AppRouter> routerProvider,
      Provider<NotificationSettingsOperations> settingsOperationsProvider,
      Provider<SettingsAnalytics> analyticsProvider) {
    this.modalOperationsProvider = modalOperationsProvider;
    this.routerProvider = routerProvider;
    this.settingsOperationsProvider = settingsOperationsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static NotificationsViewModelFactory create(
      Provider<ModalCommunicationOperations> modalOperationsProvider,
      Provider<AppRouter> routerProvider,
      Provider<NotificationSettingsOperations> settingsOperationsProvider,
      Provider<SettingsAnalytics> analyticsProvider) {
    return new NotificationsViewModelFactory(modalOperationsProvider, routerProvider, settingsOperationsProvider, analyticsProvider);
  }

  /**
   * All four parameters have distinct types, so passing them in the wrong order fails to compile
   * rather than misbehaving at runtime. get() routes through here, keeping a single call to the
   * constructor.
   */
  public static NotificationsViewModel newInstance(ModalCommunicationOperations modalOperations,
      AppRouter router, NotificationSettingsOperations settingsOperations,
      SettingsAnalytics analytics) {
    return new NotificationsViewModel(modalOperations, router, settingsOperations, analytics);
  }

  @Override
  public NotificationsViewModel get() {
    // Each call asks all four providers again, in left-to-right order, and returns a new view
    // model.
    return newInstance(modalOperationsProvider.get(), routerProvider.get(), settingsOperationsProvider.get(), analyticsProvider.get());
  }
}
