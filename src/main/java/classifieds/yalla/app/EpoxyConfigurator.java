package classifieds.yalla.app;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.k_2;

public final class EpoxyConfigurator {
    public final void configureEpoxy() {
        // The chained assignment calls k_2.c() once and stores that one result in both static
        // handler fields.
        EpoxyController.defaultModelBuildingHandler = EpoxyController.defaultDiffingHandler = k_2.c();
    }
}
