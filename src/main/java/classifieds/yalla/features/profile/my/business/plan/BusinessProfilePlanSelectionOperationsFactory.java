package classifieds.yalla.features.profile.my.business.plan;

import classifieds.yalla.data.api.APIManager;
import app.user.query.CurrentBusinessFeatures;

import qb.c_2;
import qb.f_2;

public final class BusinessProfilePlanSelectionOperationsFactory implements c_2 {
    private final f_2 apiManager;
    private final f_2 analyticsTracker;

    public BusinessProfilePlanSelectionOperationsFactory(f_2 apiManager, f_2 analyticsTracker) {
        this.apiManager = apiManager;
        this.analyticsTracker = analyticsTracker;
    }

    public static BusinessProfilePlanSelectionOperationsFactory create(f_2 apiManager, f_2 analyticsTracker) {
        return new BusinessProfilePlanSelectionOperationsFactory(apiManager, analyticsTracker);
    }

    public static BusinessProfilePlanSelectionOperations newInstance(APIManager apiManager, CurrentBusinessFeatures currentBusinessFeatures) {
        return new BusinessProfilePlanSelectionOperations(apiManager, currentBusinessFeatures);
    }

    @Override
    public BusinessProfilePlanSelectionOperations get() {
        // apiManager supplies the APIManager and analyticsTracker supplies the
        // CurrentBusinessFeatures. Each get() builds a new operations object from fresh supplier
        // results.
        return newInstance((APIManager) this.apiManager.get(), (CurrentBusinessFeatures) this.analyticsTracker.get());
    }
}
