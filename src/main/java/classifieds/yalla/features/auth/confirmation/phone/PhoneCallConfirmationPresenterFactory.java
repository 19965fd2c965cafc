/*
 * Dagger factory that assembles a PhoneCallConfirmationPresenter from a router, phone-call and SMS
 * confirmation operations, AuthAnalytics and PhoneCallConfirmationAnalytics. get() resolves the
 * five providers in field order and forwards them to the static newPresenter, which holds the
 * single constructor call.
 */
package classifieds.yalla.features.auth.confirmation.phone;

import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationOperations;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhoneCallConfirmationPresenterFactory implements Factory<PhoneCallConfirmationPresenter> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<PhoneCallConfirmationOperations> operationsProvider;

  /**
   * SMS confirmation operations are handed to the phone-call presenter alongside the phone-call
   * ones, in third position.
   */
  private final Provider<SmsConfirmationOperations> smsOperationsProvider;

  private final Provider<AuthAnalytics> analyticsProvider;

  /**
   * Typed as PhoneCallConfirmationAnalytics despite its name; it is the fifth and last constructor
   * argument, after the AuthAnalytics one.
   */
  private final Provider<PhoneCallConfirmationAnalytics> modelProvider;

  public PhoneCallConfirmationPresenterFactory(Provider<AppRouter> routerProvider,
      Provider<PhoneCallConfirmationOperations> operationsProvider,
      Provider<SmsConfirmationOperations> smsOperationsProvider,
      Provider<AuthAnalytics> analyticsProvider,
      Provider<PhoneCallConfirmationAnalytics> modelProvider) {
    this.routerProvider = routerProvider;
    this.operationsProvider = operationsProvider;
    this.smsOperationsProvider = smsOperationsProvider;
    this.analyticsProvider = analyticsProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PhoneCallConfirmationPresenter get() {
    // Each get() resolves every provider afresh and builds a new presenter.
    return newPresenter(routerProvider.get(), operationsProvider.get(), smsOperationsProvider.get(), analyticsProvider.get(), modelProvider.get());
  }

  /**
   * The provider types are all distinct, so argument order is checked by the compiler; create() is
   * a static alias for the constructor.
   */
  public static PhoneCallConfirmationPresenterFactory create(
      Provider<AppRouter> routerProvider,
      Provider<PhoneCallConfirmationOperations> operationsProvider,
      Provider<SmsConfirmationOperations> smsOperationsProvider,
      Provider<AuthAnalytics> analyticsProvider,
      Provider<PhoneCallConfirmationAnalytics> modelProvider) {
    return new PhoneCallConfirmationPresenterFactory(routerProvider, operationsProvider, smsOperationsProvider, analyticsProvider, modelProvider);
  }

  /**
   * Builds a presenter from ready instances in constructor order.
   */
  public static PhoneCallConfirmationPresenter newPresenter(AppRouter router,
      PhoneCallConfirmationOperations operations, SmsConfirmationOperations smsOperations,
      AuthAnalytics analytics, PhoneCallConfirmationAnalytics model) {
    return new PhoneCallConfirmationPresenter(router, operations, smsOperations, analytics, model);
  }
}
