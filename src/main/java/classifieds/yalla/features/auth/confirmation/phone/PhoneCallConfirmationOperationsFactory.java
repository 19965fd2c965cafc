/*
 * Dagger factory that assembles PhoneCallConfirmationOperations from an API manager, the
 * confirmation storage, an AuthInteractor, user operations, a TimerFormatter and coroutine
 * dispatchers. get() resolves the six providers in field order and forwards them to the static
 * newPhoneCallConfirmationOperations, which holds the single constructor call; create() is a
 * static alias for the constructor.
 */
package classifieds.yalla.features.auth.confirmation.phone;

import app.factory.storage.TimerFormatter;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.features.profile.UserOperations;

import dispatchers.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhoneCallConfirmationOperationsFactory implements Factory<PhoneCallConfirmationOperations> {
  private final Provider<APIManagerType> apiManagerProvider;

  private final Provider<PhoneCallConfirmationStorage> storageProvider;

  /**
   * The AuthInteractor arrives through its own provider, so it is whatever that binding yields on
   * each get().
   */
  private final Provider<AuthInteractor> interactorProvider;

  private final Provider<UserOperations> userOperationsProvider;

  private final Provider<TimerFormatter> timerFormatterProvider;

  /**
   * Typed as CoroutineDispatchers despite its name; it is the last constructor argument.
   */
  private final Provider<CoroutineDispatchers> analyticsProvider;

  public PhoneCallConfirmationOperationsFactory(Provider<APIManagerType> apiManagerProvider,
      Provider<PhoneCallConfirmationStorage> storageProvider,
      Provider<AuthInteractor> interactorProvider,
      Provider<UserOperations> userOperationsProvider, Provider<TimerFormatter> timerFormatterProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.storageProvider = storageProvider;
    this.interactorProvider = interactorProvider;
    this.userOperationsProvider = userOperationsProvider;
    this.timerFormatterProvider = timerFormatterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PhoneCallConfirmationOperations get() {
    // All providers are resolved on each call, so every get() builds a new operations object.
    return newPhoneCallConfirmationOperations(apiManagerProvider.get(), storageProvider.get(), interactorProvider.get(), userOperationsProvider.get(), timerFormatterProvider.get(), analyticsProvider.get());
  }

  /**
   * The six provider types are all distinct, so a misordered argument here is a compile error
   * rather than a silent miswiring.
   */
  public static PhoneCallConfirmationOperationsFactory create(
      Provider<APIManagerType> apiManagerProvider,
      Provider<PhoneCallConfirmationStorage> storageProvider,
      Provider<AuthInteractor> interactorProvider,
      Provider<UserOperations> userOperationsProvider, Provider<TimerFormatter> timerFormatterProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    return new PhoneCallConfirmationOperationsFactory(apiManagerProvider, storageProvider, interactorProvider, userOperationsProvider, timerFormatterProvider, analyticsProvider);
  }

  /**
   * Builds the operations directly from ready instances, positionally in constructor order.
   */
  public static PhoneCallConfirmationOperations newPhoneCallConfirmationOperations(
      APIManagerType apiManager, PhoneCallConfirmationStorage storage, AuthInteractor interactor,
      UserOperations userOperations, TimerFormatter timerFormatter, CoroutineDispatchers analytics) {
    return new PhoneCallConfirmationOperations(apiManager, storage, interactor, userOperations, timerFormatter, analytics);
  }
}
