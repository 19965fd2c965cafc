package classifieds.yalla.features.ad.postingv2.params;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper;
import classifieds.yalla.features.ad.postingv2.params.mappers.ParamMapper;
import classifieds.yalla.features.ad.postingv2.params.states.ParamStateFactory;

import javax.inject.Provider;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Factory for ParamsOperations. Each get() resolves its six dependencies and constructs a new
 * instance.
 */
public final class ParamsOperations_Factory implements Factory<ParamsOperations> {
  private final Provider2<APIManagerType> apiManagerProvider;

  private final Provider2<PostingInMemStorage> postingStorageProvider;

  private final Provider2<ParamMapper> paramMapperProvider;

  private final Provider2<ParamStateFactory> paramStateFactoryProvider;

  private final Provider2<CategoryMapper> categoryMapperProvider;

  private final Provider2<CoroutineDispatchers> coroutineDispatchersProvider;

  public ParamsOperations_Factory(Provider2<APIManagerType> apiManagerProvider,
      Provider2<PostingInMemStorage> postingStorageProvider,
      Provider2<ParamMapper> paramMapperProvider,
      Provider2<ParamStateFactory> paramStateFactoryProvider,
      Provider2<CategoryMapper> categoryMapperProvider,
      Provider2<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.postingStorageProvider = postingStorageProvider;
    this.paramMapperProvider = paramMapperProvider;
    this.paramStateFactoryProvider = paramStateFactoryProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public ParamsOperations get() {
    // Providers are resolved in constructor parameter order. Any change to the ParamsOperations
    // constructor needs the same change here, in newInstance and in both create overloads.
    return newInstance(apiManagerProvider.get(), postingStorageProvider.get(), paramMapperProvider.get(), paramStateFactoryProvider.get(), categoryMapperProvider.get(), coroutineDispatchersProvider.get());
  }

  public static ParamsOperations_Factory create(Provider<APIManagerType> apiManagerProvider,
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<ParamMapper> paramMapperProvider,
      Provider<ParamStateFactory> paramStateFactoryProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    // Javax providers are adapted with Providers.wrap, so both create overloads leave the factory
    // holding Provider2 values.
    return new ParamsOperations_Factory(Providers.wrap(apiManagerProvider), Providers.wrap(postingStorageProvider), Providers.wrap(paramMapperProvider), Providers.wrap(paramStateFactoryProvider), Providers.wrap(categoryMapperProvider), Providers.wrap(coroutineDispatchersProvider));
  }

  public static ParamsOperations newInstance(APIManagerType apiManager,
      PostingInMemStorage postingStorage, ParamMapper paramMapper,
      ParamStateFactory paramStateFactory, CategoryMapper categoryMapper,
      CoroutineDispatchers coroutineDispatchers) {
    // Takes already resolved dependencies, so callers can build ParamsOperations without going
    // through providers at all.
    return new ParamsOperations(apiManager, postingStorage, paramMapper, paramStateFactory, categoryMapper, coroutineDispatchers);
  }

  /** Creates a factory for {@link ParamsOperations}. */
  public static ParamsOperations_Factory create(Provider2<APIManagerType> apiManagerProvider,
      Provider2<PostingInMemStorage> postingStorageProvider,
      Provider2<ParamMapper> paramMapperProvider,
      Provider2<ParamStateFactory> paramStateFactoryProvider,
      Provider2<CategoryMapper> categoryMapperProvider,
      Provider2<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new ParamsOperations_Factory(apiManagerProvider, postingStorageProvider, paramMapperProvider, paramStateFactoryProvider, categoryMapperProvider, coroutineDispatchersProvider);
  }
}
