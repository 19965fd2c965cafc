/*
 * Dagger factory that assembles an AuthInteractor from nine collaborators: the API manager, user,
 * unread-counter, FCM and block-user operations, a cache inspector, an experiments resolver,
 * coroutine dispatchers and the Google save-password interactor. Each lives behind its own
 * provider; get() resolves them all in field order and forwards them to the static
 * newAuthInteractor, which holds the single constructor call. create() is a static alias for the
 * constructor.
 */
package classifieds.yalla.features.auth;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.auth.social.google.GoogleSavePasswordInteractor;
import classifieds.yalla.features.messenger.block_user.BlockUserOperations;
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations;
import classifieds.yalla.features.notification.fcm.FCMOperations;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.shared.CacheInspector;

import experiments.ExperimentsResolver;
import dispatchers.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthInteractorFactory implements Factory<AuthInteractor> {
  private final Provider<APIManagerType> apiManagerProvider;

  private final Provider<UserOperations> userOperationsProvider;

  private final Provider<CacheInspector> cacheInspectorProvider;

  /**
   * Typed as ExperimentsResolver despite its name; it is passed as the fourth constructor
   * argument.
   */
  private final Provider<ExperimentsResolver> storageProvider;

  private final Provider<UnreadCounterOperations> unreadCounterProvider;

  private final Provider<FCMOperations> fcmProvider;

  /**
   * Typed as CoroutineDispatchers despite its name; it is the seventh constructor argument.
   */
  private final Provider<CoroutineDispatchers> analyticsProvider;

  private final Provider<BlockUserOperations> blockUserProvider;

  private final Provider<GoogleSavePasswordInteractor> savePasswordProvider;

  public AuthInteractorFactory(Provider<APIManagerType> apiManagerProvider,
      Provider<UserOperations> userOperationsProvider,
      Provider<CacheInspector> cacheInspectorProvider,
      Provider<ExperimentsResolver> storageProvider,
      Provider<UnreadCounterOperations> unreadCounterProvider,
      Provider<FCMOperations> fcmProvider, Provider<CoroutineDispatchers> analyticsProvider,
      Provider<BlockUserOperations> blockUserProvider,
      Provider<GoogleSavePasswordInteractor> savePasswordProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.userOperationsProvider = userOperationsProvider;
    this.cacheInspectorProvider = cacheInspectorProvider;
    this.storageProvider = storageProvider;
    this.unreadCounterProvider = unreadCounterProvider;
    this.fcmProvider = fcmProvider;
    this.analyticsProvider = analyticsProvider;
    this.blockUserProvider = blockUserProvider;
    this.savePasswordProvider = savePasswordProvider;
  }

  @Override
  public AuthInteractor get() {
    // Every provider is resolved on each call, so a new AuthInteractor is built per get(); whether
    // its collaborators are shared depends on how those providers are bound.
    return newAuthInteractor(apiManagerProvider.get(), userOperationsProvider.get(), cacheInspectorProvider.get(), storageProvider.get(), unreadCounterProvider.get(), fcmProvider.get(), analyticsProvider.get(), blockUserProvider.get(), savePasswordProvider.get());
  }

  /**
   * Parameter order must match the constructor; since every provider here has a distinct type, a
   * swapped argument fails to compile rather than miswiring the interactor.
   */
  public static AuthInteractorFactory create(Provider<APIManagerType> apiManagerProvider,
      Provider<UserOperations> userOperationsProvider,
      Provider<CacheInspector> cacheInspectorProvider,
      Provider<ExperimentsResolver> storageProvider,
      Provider<UnreadCounterOperations> unreadCounterProvider,
      Provider<FCMOperations> fcmProvider, Provider<CoroutineDispatchers> analyticsProvider,
      Provider<BlockUserOperations> blockUserProvider,
      Provider<GoogleSavePasswordInteractor> savePasswordProvider) {
    return new AuthInteractorFactory(apiManagerProvider, userOperationsProvider, cacheInspectorProvider, storageProvider, unreadCounterProvider, fcmProvider, analyticsProvider, blockUserProvider, savePasswordProvider);
  }

  /**
   * Builds an AuthInteractor directly from ready instances, passing them positionally in the same
   * order get() resolves them.
   */
  public static AuthInteractor newAuthInteractor(APIManagerType apiManager,
      UserOperations userOperations, CacheInspector cacheInspector,
      ExperimentsResolver storage, UnreadCounterOperations unreadCounter, FCMOperations fcm,
      CoroutineDispatchers analytics, BlockUserOperations blockUser,
      GoogleSavePasswordInteractor savePassword) {
    return new AuthInteractor(apiManager, userOperations, cacheInspector, storage, unreadCounter, fcm, analytics, blockUser, savePassword);
  }
}
