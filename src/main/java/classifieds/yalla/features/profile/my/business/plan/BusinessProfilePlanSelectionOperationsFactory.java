/*
 * Builds BusinessProfilePlanSelectionOperations from two suppliers. create and the constructor
 * store them, get() resolves and casts both and calls newInstance, and newInstance calls the
 * operations constructor directly.
 */
package classifieds.yalla.features.profile.my.business.plan;

import classifieds.yalla.data.api.APIManager;
import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessProfilePlanSelectionOperationsFactory implements Factory {
    private final Provider apiManager;
    private final Provider analyticsTracker;

    public BusinessProfilePlanSelectionOperationsFactory(Provider apiManager, Provider analyticsTracker) {
        this.apiManager = apiManager;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Returns a new factory for the two suppliers without asking either of them for a value.
     */
    public static BusinessProfilePlanSelectionOperationsFactory create(Provider apiManager, Provider analyticsTracker) {
        return new BusinessProfilePlanSelectionOperationsFactory(apiManager, analyticsTracker);
    }

    /**
     * Forwards an already-built APIManager and CoroutineDispatchers, in that order, without
     * checks.
     */
    public static BusinessProfilePlanSelectionOperations newInstance(APIManager apiManager, CoroutineDispatchers currentBusinessFeatures) {
        return new BusinessProfilePlanSelectionOperations(apiManager, currentBusinessFeatures);
    }

    @Override
    public BusinessProfilePlanSelectionOperations get() {
        // apiManager supplies the APIManager and analyticsTracker supplies the
        // CoroutineDispatchers. Each get() builds a new operations object from fresh supplier
        // results.
        return newInstance((APIManager) this.apiManager.get(), (CoroutineDispatchers) this.analyticsTracker.get());
    }
}
