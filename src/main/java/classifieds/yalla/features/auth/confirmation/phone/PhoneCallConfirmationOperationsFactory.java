package classifieds.yalla.features.auth.confirmation.phone;

import app.factory.storage.TimerFormatter;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.features.profile.UserOperations;

import coroutines.CoroutineDispatchers;
import qb.c_2;
import qb.f_2;

/**
 * Builds a new PhoneCallConfirmationOperations on each get(). It combines API access, confirmation
 * storage, the auth interactor, user operations, timer formatting and coroutine dispatchers.
 */
public final class PhoneCallConfirmationOperationsFactory implements c_2<PhoneCallConfirmationOperations> {
  private final f_2<APIManagerType> apiManagerProvider;

  private final f_2<PhoneCallConfirmationStorage> storageProvider;

  private final f_2<AuthInteractor> interactorProvider;

  private final f_2<UserOperations> userOperationsProvider;

  private final f_2<TimerFormatter> timerFormatterProvider;

  /**
   * Despite its name, this field holds the CoroutineDispatchers.
   */
  private final f_2<CoroutineDispatchers> analyticsProvider;

  public PhoneCallConfirmationOperationsFactory(f_2<APIManagerType> apiManagerProvider,
      f_2<PhoneCallConfirmationStorage> storageProvider,
      f_2<AuthInteractor> interactorProvider,
      f_2<UserOperations> userOperationsProvider, f_2<TimerFormatter> timerFormatterProvider,
      f_2<CoroutineDispatchers> analyticsProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.storageProvider = storageProvider;
    this.interactorProvider = interactorProvider;
    this.userOperationsProvider = userOperationsProvider;
    this.timerFormatterProvider = timerFormatterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PhoneCallConfirmationOperations get() {
    // Arguments are positional and must match the PhoneCallConfirmationOperations constructor.
    // newPhoneCallConfirmationOperations lists the same order.
    return newPhoneCallConfirmationOperations(apiManagerProvider.get(), storageProvider.get(), interactorProvider.get(), userOperationsProvider.get(), timerFormatterProvider.get(), analyticsProvider.get());
  }

  public static PhoneCallConfirmationOperationsFactory create(
      f_2<APIManagerType> apiManagerProvider,
      f_2<PhoneCallConfirmationStorage> storageProvider,
      f_2<AuthInteractor> interactorProvider,
      f_2<UserOperations> userOperationsProvider, f_2<TimerFormatter> timerFormatterProvider,
      f_2<CoroutineDispatchers> analyticsProvider) {
    return new PhoneCallConfirmationOperationsFactory(apiManagerProvider, storageProvider, interactorProvider, userOperationsProvider, timerFormatterProvider, analyticsProvider);
  }

  /**
   * Builds the operations directly from ready instances, without going through the sources.
   */
  public static PhoneCallConfirmationOperations newPhoneCallConfirmationOperations(
      APIManagerType apiManager, PhoneCallConfirmationStorage storage, AuthInteractor interactor,
      UserOperations userOperations, TimerFormatter timerFormatter, CoroutineDispatchers analytics) {
    return new PhoneCallConfirmationOperations(apiManager, storage, interactor, userOperations, timerFormatter, analytics);
  }
}
