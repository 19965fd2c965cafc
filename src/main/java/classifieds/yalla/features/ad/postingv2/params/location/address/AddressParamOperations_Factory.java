/*
 * Dagger Factory for AddressParamOperations, which is built from the in-memory posting storage,
 * ParamsOperations, an AddressParamsMapper, LocationOperationsImpl and CoroutineDispatchers. get
 * resolves the five providers left to right and passes the results to newInstance, which calls the
 * constructor in the same order. AddressParamsMapper_Factory in this package builds the mapper
 * type this factory consumes. AddressParamPresenter_Factory takes the operations type produced
 * here.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.params.ParamsOperations;
import classifieds.yalla.features.location.LocationOperationsImpl;

import javax.inject.Provider;

public final class AddressParamOperations_Factory implements Factory {
  private final Provider<PostingInMemStorage> postingStorageProvider;

  private final Provider<ParamsOperations> paramsOperationsProvider;

  private final Provider<AddressParamsMapper> paramsMapperProvider;

  private final Provider<LocationOperationsImpl> locationOperationsProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The constructor only stores the providers, and nothing is resolved until get.
   */
  public AddressParamOperations_Factory(Provider<PostingInMemStorage> postingStorageProvider,
      Provider<ParamsOperations> paramsOperationsProvider,
      Provider<AddressParamsMapper> paramsMapperProvider,
      Provider<LocationOperationsImpl> locationOperationsProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.postingStorageProvider = postingStorageProvider;
    this.paramsOperationsProvider = paramsOperationsProvider;
    this.paramsMapperProvider = paramsMapperProvider;
    this.locationOperationsProvider = locationOperationsProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static AddressParamOperations_Factory create(
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<ParamsOperations> paramsOperationsProvider,
      Provider<AddressParamsMapper> paramsMapperProvider,
      Provider<LocationOperationsImpl> locationOperationsProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new AddressParamOperations_Factory(postingStorageProvider, paramsOperationsProvider, paramsMapperProvider, locationOperationsProvider, coroutineDispatchersProvider);
  }

  /**
   * Builds the operations directly from ready objects without going through providers. The
   * parameter order matches the constructor call below.
   */
  public static AddressParamOperations newInstance(PostingInMemStorage postingStorage,
      ParamsOperations paramsOperations, AddressParamsMapper paramsMapper,
      LocationOperationsImpl locationOperations, CoroutineDispatchers coroutineDispatchers) {
    return new AddressParamOperations(postingStorage, paramsOperations, paramsMapper, locationOperations, coroutineDispatchers);
  }

  @Override
  public AddressParamOperations get() {
    // Arguments are evaluated left to right, so the posting storage is resolved first and the
    // dispatchers last. An exception from one provider stops the rest, and no operations object is
    // returned.
    return newInstance(postingStorageProvider.get(), paramsOperationsProvider.get(), paramsMapperProvider.get(), locationOperationsProvider.get(), coroutineDispatchersProvider.get());
  }
}
