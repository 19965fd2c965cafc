package classifieds.yalla.features.complaint;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManager;

import qb.c_2;
import qb.f_2;

/**
 * Keeps providers rather than instances, so each get() asks them afresh and builds a new
 * ComplaintOperations around what they return.
 */
public final class ComplaintOperationsFactory implements c_2<ComplaintOperations> {
  private final f_2<APIManager> managerProvider;

  private final f_2<CoroutineDispatchers> coroutineDispatchersProvider;

  public ComplaintOperationsFactory(f_2<APIManager> managerProvider,
      f_2<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.managerProvider = managerProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static ComplaintOperationsFactory create(f_2<APIManager> managerProvider,
      f_2<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new ComplaintOperationsFactory(managerProvider, coroutineDispatchersProvider);
  }

  public static ComplaintOperations newComplaintOperations(APIManager apiManager,
      CoroutineDispatchers coroutineDispatchers) {
    // Argument order matches the constructor; the two parameter types differ, so a swap fails to
    // compile.
    return new ComplaintOperations(apiManager, coroutineDispatchers);
  }

  @Override
  public ComplaintOperations get() {
    return newComplaintOperations(managerProvider.get(), coroutineDispatchersProvider.get());
  }
}
