/*
 * Dagger factory producing CVSelectionOperations from an APIManager, ApiEndpoints and
 * CoroutineDispatchers. get() resolves the three providers in that order, casts them and delegates
 * to the static provide method, which constructs a new instance on every call.
 */
package classifieds.yalla.features.cv.selection.data;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.shared.data.network.ApiEndpoints;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CVSelectionOperationsFactory implements Factory {
  private final Provider manager;

  /**
   * Yields the ApiEndpoints, the second constructor argument.
   */
  private final Provider networkManager;

  /**
   * Yields the CoroutineDispatchers passed last.
   */
  private final Provider dataSource;

  public CVSelectionOperationsFactory(Provider manager,
      Provider networkManager, Provider dataSource) {
    this.manager = manager;
    this.networkManager = networkManager;
    this.dataSource = dataSource;
  }

  public static CVSelectionOperationsFactory create(Provider manager,
      Provider networkManager, Provider dataSource) {
    return new CVSelectionOperationsFactory(manager, networkManager, dataSource);
  }

  public static CVSelectionOperations provideCVSelectionOperations(APIManager manager,
		  ApiEndpoints networkManager, CoroutineDispatchers dataSource) {
    return new CVSelectionOperations(manager, networkManager, dataSource);
  }

  @Override
  public CVSelectionOperations get() {
    return provideCVSelectionOperations((APIManager)manager.get(), (ApiEndpoints)networkManager.get(), (CoroutineDispatchers)dataSource.get());
  }
}
