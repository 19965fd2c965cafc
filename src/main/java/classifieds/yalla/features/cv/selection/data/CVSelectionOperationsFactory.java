package classifieds.yalla.features.cv.selection.data;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.shared.data.network.ApiEndpoints;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new CVSelectionOperations per get() from an APIManager, ApiEndpoints and
 * CoroutineDispatchers.
 */
public final class CVSelectionOperationsFactory implements c_2 {
  private final f_2 manager;

  private final f_2 networkManager;

  private final f_2 dataSource;

  public CVSelectionOperationsFactory(f_2 manager,
      f_2 networkManager, f_2 dataSource) {
    this.manager = manager;
    this.networkManager = networkManager;
    this.dataSource = dataSource;
  }

  public static CVSelectionOperationsFactory create(f_2 manager,
      f_2 networkManager, f_2 dataSource) {
    return new CVSelectionOperationsFactory(manager, networkManager, dataSource);
  }

  /**
   * The three parameter types differ, so a reordering fails to compile. A supplier bound to the
   * wrong type fails only at run time in get().
   */
  public static CVSelectionOperations provideCVSelectionOperations(APIManager manager,
		  ApiEndpoints networkManager, CoroutineDispatchers dataSource) {
    return new CVSelectionOperations(manager, networkManager, dataSource);
  }

  @Override
  public CVSelectionOperations get() {
    return provideCVSelectionOperations((APIManager)manager.get(), (ApiEndpoints)networkManager.get(), (CoroutineDispatchers)dataSource.get());
  }
}
