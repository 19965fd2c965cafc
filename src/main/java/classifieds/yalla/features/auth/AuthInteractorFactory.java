package classifieds.yalla.features.auth;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.auth.social.google.GoogleSavePasswordInteractor;
import classifieds.yalla.features.messenger.block_user.BlockUserOperations;
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations;
import classifieds.yalla.features.notification.fcm.FCMOperations;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.shared.CacheInspector;

import experiments.ExperimentsResolver;
import coroutines.CoroutineDispatchers;
import qb.c_2;
import qb.f_2;

/**
 * Builds AuthInteractor from nine sources. It calls get() on each source per call and keeps no
 * AuthInteractor of its own.
 */
public final class AuthInteractorFactory implements c_2<AuthInteractor> {
  private final f_2<APIManagerType> apiManagerProvider;

  private final f_2<UserOperations> userOperationsProvider;

  private final f_2<CacheInspector> cacheInspectorProvider;

  /**
   * storageProvider yields the ExperimentsResolver and analyticsProvider the CoroutineDispatchers.
   * Go by the types, not the field names.
   */
  private final f_2<ExperimentsResolver> storageProvider;

  private final f_2<UnreadCounterOperations> unreadCounterProvider;

  private final f_2<FCMOperations> fcmProvider;

  private final f_2<CoroutineDispatchers> analyticsProvider;

  private final f_2<BlockUserOperations> blockUserProvider;

  private final f_2<GoogleSavePasswordInteractor> savePasswordProvider;

  public AuthInteractorFactory(f_2<APIManagerType> apiManagerProvider,
      f_2<UserOperations> userOperationsProvider,
      f_2<CacheInspector> cacheInspectorProvider,
      f_2<ExperimentsResolver> storageProvider,
      f_2<UnreadCounterOperations> unreadCounterProvider,
      f_2<FCMOperations> fcmProvider, f_2<CoroutineDispatchers> analyticsProvider,
      f_2<BlockUserOperations> blockUserProvider,
      f_2<GoogleSavePasswordInteractor> savePasswordProvider) {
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
    // Arguments are positional and must follow the AuthInteractor constructor order. Any reorder
    // must also be made in newAuthInteractor, which uses the same order.
    return newAuthInteractor(apiManagerProvider.get(), userOperationsProvider.get(), cacheInspectorProvider.get(), storageProvider.get(), unreadCounterProvider.get(), fcmProvider.get(), analyticsProvider.get(), blockUserProvider.get(), savePasswordProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the sources and calls none of them.
   */
  public static AuthInteractorFactory create(f_2<APIManagerType> apiManagerProvider,
      f_2<UserOperations> userOperationsProvider,
      f_2<CacheInspector> cacheInspectorProvider,
      f_2<ExperimentsResolver> storageProvider,
      f_2<UnreadCounterOperations> unreadCounterProvider,
      f_2<FCMOperations> fcmProvider, f_2<CoroutineDispatchers> analyticsProvider,
      f_2<BlockUserOperations> blockUserProvider,
      f_2<GoogleSavePasswordInteractor> savePasswordProvider) {
    return new AuthInteractorFactory(apiManagerProvider, userOperationsProvider, cacheInspectorProvider, storageProvider, unreadCounterProvider, fcmProvider, analyticsProvider, blockUserProvider, savePasswordProvider);
  }

  /**
   * Builds one AuthInteractor straight from ready instances without touching any source, for
   * callers that already hold the dependencies.
   */
  public static AuthInteractor newAuthInteractor(APIManagerType apiManager,
      UserOperations userOperations, CacheInspector cacheInspector,
      ExperimentsResolver storage, UnreadCounterOperations unreadCounter, FCMOperations fcm,
      CoroutineDispatchers analytics, BlockUserOperations blockUser,
      GoogleSavePasswordInteractor savePassword) {
    return new AuthInteractor(apiManager, userOperations, cacheInspector, storage, unreadCounter, fcm, analytics, blockUser, savePassword);
  }
}
