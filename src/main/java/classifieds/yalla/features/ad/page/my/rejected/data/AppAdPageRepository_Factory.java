/*
 * Builds AppAdPageRepository instances for Dagger from two providers, one for the API manager and
 * one for the coroutine dispatchers. create wraps the providers once. Each get call then reads
 * both providers and passes the values, in that order, to newInstance, which calls the constructor
 * directly.
 */
package classifieds.yalla.features.ad.page.my.rejected.data;

import classifieds.yalla.data.api.APIManagerType;

import javax.inject.Provider;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;

public final class AppAdPageRepository_Factory implements Factory<AppAdPageRepository> {
  private final Provider<APIManagerType> apiManagerProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public AppAdPageRepository_Factory(Provider<APIManagerType> apiManagerProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public AppAdPageRepository get() {
    // Nothing is cached, so every call yields a new repository. Whether the dependencies
    // themselves are shared is up to their providers.
    return newInstance(apiManagerProvider.get(), coroutineDispatchersProvider.get());
  }

  public static AppAdPageRepository_Factory create(Provider<APIManagerType> apiManagerProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new AppAdPageRepository_Factory(apiManagerProvider, coroutineDispatchersProvider);
  }

  public static AppAdPageRepository newInstance(APIManagerType apiManager,
      CoroutineDispatchers coroutineDispatchers) {
    return new AppAdPageRepository(apiManager, coroutineDispatchers);
  }
}
