package classifieds.yalla.features.auth.confirmation.phone;

import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationOperations;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new PhoneCallConfirmationPresenter on each get(), wiring in both the phone-call and the
 * SMS confirmation operations.
 */
public final class PhoneCallConfirmationPresenterFactory implements c_2<PhoneCallConfirmationPresenter> {
  private final f_2<AppRouter> routerProvider;

  private final f_2<PhoneCallConfirmationOperations> operationsProvider;

  private final f_2<SmsConfirmationOperations> smsOperationsProvider;

  private final f_2<AuthAnalytics> analyticsProvider;

  /**
   * modelProvider yields PhoneCallConfirmationAnalytics, which is passed last and kept apart from
   * the shared AuthAnalytics.
   */
  private final f_2<PhoneCallConfirmationAnalytics> modelProvider;

  public PhoneCallConfirmationPresenterFactory(f_2<AppRouter> routerProvider,
      f_2<PhoneCallConfirmationOperations> operationsProvider,
      f_2<SmsConfirmationOperations> smsOperationsProvider,
      f_2<AuthAnalytics> analyticsProvider,
      f_2<PhoneCallConfirmationAnalytics> modelProvider) {
    this.routerProvider = routerProvider;
    this.operationsProvider = operationsProvider;
    this.smsOperationsProvider = smsOperationsProvider;
    this.analyticsProvider = analyticsProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PhoneCallConfirmationPresenter get() {
    // Arguments are positional; keep the order router, operations, SMS operations, AuthAnalytics,
    // PhoneCallConfirmationAnalytics.
    return newPresenter(routerProvider.get(), operationsProvider.get(), smsOperationsProvider.get(), analyticsProvider.get(), modelProvider.get());
  }

  public static PhoneCallConfirmationPresenterFactory create(
      f_2<AppRouter> routerProvider,
      f_2<PhoneCallConfirmationOperations> operationsProvider,
      f_2<SmsConfirmationOperations> smsOperationsProvider,
      f_2<AuthAnalytics> analyticsProvider,
      f_2<PhoneCallConfirmationAnalytics> modelProvider) {
    return new PhoneCallConfirmationPresenterFactory(routerProvider, operationsProvider, smsOperationsProvider, analyticsProvider, modelProvider);
  }

  public static PhoneCallConfirmationPresenter newPresenter(AppRouter router,
      PhoneCallConfirmationOperations operations, SmsConfirmationOperations smsOperations,
      AuthAnalytics analytics, PhoneCallConfirmationAnalytics model) {
    return new PhoneCallConfirmationPresenter(router, operations, smsOperations, analytics, model);
  }
}
