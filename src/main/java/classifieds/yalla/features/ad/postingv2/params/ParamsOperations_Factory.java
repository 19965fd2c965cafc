/*
 * Dagger factory for ParamsOperations, holding providers for the API manager, posting storage,
 * param mapper, param state factory, category mapper and coroutine dispatchers. Either create
 * overload builds the factory. get resolves all six providers and passes the results to
 * newInstance, which runs the ParamsOperations constructor. Nothing is cached between calls, so
 * each get asks every provider again.
 */
package classifieds.yalla.features.ad.postingv2.params;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper;
import classifieds.yalla.features.ad.postingv2.params.mappers.ParamMapper;
import classifieds.yalla.features.ad.postingv2.params.states.ParamStateFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ParamsOperations_Factory implements Factory<ParamsOperations> {
  /**
   * The fields are assigned once in the constructor and never reassigned. Their order mirrors the
   * ParamsOperations constructor parameters, which get follows when it resolves them.
   */
  private final dagger.internal.Provider<APIManagerType> apiManagerProvider;

  private final dagger.internal.Provider<PostingInMemStorage> postingStorageProvider;

  private final dagger.internal.Provider<ParamMapper> paramMapperProvider;

  private final dagger.internal.Provider<ParamStateFactory> paramStateFactoryProvider;

  private final dagger.internal.Provider<CategoryMapper> categoryMapperProvider;

  private final dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public ParamsOperations_Factory(dagger.internal.Provider<APIManagerType> apiManagerProvider,
      dagger.internal.Provider<PostingInMemStorage> postingStorageProvider,
      dagger.internal.Provider<ParamMapper> paramMapperProvider,
      dagger.internal.Provider<ParamStateFactory> paramStateFactoryProvider,
      dagger.internal.Provider<CategoryMapper> categoryMapperProvider,
      dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    // Only stores the providers. None is invoked until get, so a dependency that throws on
    // creation fails at get, not here.
    this.apiManagerProvider = apiManagerProvider;
    this.postingStorageProvider = postingStorageProvider;
    this.paramMapperProvider = paramMapperProvider;
    this.paramStateFactoryProvider = paramStateFactoryProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public ParamsOperations get() {
    // Resolves the providers in parameter order. If one throws, the later ones are not asked and
    // no ParamsOperations is created. Whether two results share dependency instances depends on
    // each provider's binding.
    return newInstance(apiManagerProvider.get(), postingStorageProvider.get(), paramMapperProvider.get(), paramStateFactoryProvider.get(), categoryMapperProvider.get(), coroutineDispatchersProvider.get());
  }

  public static ParamsOperations_Factory create(Provider<APIManagerType> apiManagerProvider,
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<ParamMapper> paramMapperProvider,
      Provider<ParamStateFactory> paramStateFactoryProvider,
      Provider<CategoryMapper> categoryMapperProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    // Javax providers are adapted with Providers.asDaggerProvider, so both create overloads leave the factory
    // holding dagger.internal.Provider values.
    return new ParamsOperations_Factory(Providers.asDaggerProvider(apiManagerProvider), Providers.asDaggerProvider(postingStorageProvider), Providers.asDaggerProvider(paramMapperProvider), Providers.asDaggerProvider(paramStateFactoryProvider), Providers.asDaggerProvider(categoryMapperProvider), Providers.asDaggerProvider(coroutineDispatchersProvider));
  }

  /**
   * Lets callers that already have the dependencies build ParamsOperations without providers. get
   * also goes through here, so both paths use the same constructor call.
   */
  public static ParamsOperations newInstance(APIManagerType apiManager,
      PostingInMemStorage postingStorage, ParamMapper paramMapper,
      ParamStateFactory paramStateFactory, CategoryMapper categoryMapper,
      CoroutineDispatchers coroutineDispatchers) {
    return new ParamsOperations(apiManager, postingStorage, paramMapper, paramStateFactory, categoryMapper, coroutineDispatchers);
  }

  /** Creates a factory for {@link ParamsOperations}. */
  public static ParamsOperations_Factory create(dagger.internal.Provider<APIManagerType> apiManagerProvider,
      dagger.internal.Provider<PostingInMemStorage> postingStorageProvider,
      dagger.internal.Provider<ParamMapper> paramMapperProvider,
      dagger.internal.Provider<ParamStateFactory> paramStateFactoryProvider,
      dagger.internal.Provider<CategoryMapper> categoryMapperProvider,
      dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    // Keeps the dagger.internal.Provider arguments as given. Overload resolution picks this
    // version when the arguments already have that static type, so they are not wrapped twice.
    return new ParamsOperations_Factory(apiManagerProvider, postingStorageProvider, paramMapperProvider, paramStateFactoryProvider, categoryMapperProvider, coroutineDispatchersProvider);
  }
}
