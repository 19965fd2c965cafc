/*
 * Builds ComplaintOperations objects for dagger by pulling an APIManager and a
 * CoroutineDispatchers from the two providers and passing them to the static
 * newComplaintOperations, which calls the constructor. The static create and
 * newComplaintOperations let callers build the factory or the object directly, without an
 * instance.
 */
package classifieds.yalla.features.complaint;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComplaintOperationsFactory implements Factory<ComplaintOperations> {
  private final Provider<APIManager> managerProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public ComplaintOperationsFactory(Provider<APIManager> managerProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.managerProvider = managerProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static ComplaintOperationsFactory create(Provider<APIManager> managerProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new ComplaintOperationsFactory(managerProvider, coroutineDispatchersProvider);
  }

  public static ComplaintOperations newComplaintOperations(APIManager apiManager,
      CoroutineDispatchers coroutineDispatchers) {
    return new ComplaintOperations(apiManager, coroutineDispatchers);
  }

  @Override
  public ComplaintOperations get() {
    // Both providers are read on every call, so whether the dependencies are shared depends on how
    // those providers are scoped, while the ComplaintOperations is always new.
    return newComplaintOperations(managerProvider.get(), coroutineDispatchersProvider.get());
  }
}
