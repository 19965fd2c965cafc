package classifieds.yalla.app;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyAsyncUtil;

public final class EpoxyConfigurator {
    public final void configureEpoxy() {
        // The chained assignment calls EpoxyAsyncUtil.getAsyncBackgroundHandler() once and stores that one result in both static
        // handler fields.
        EpoxyController.defaultModelBuildingHandler = EpoxyController.defaultDiffingHandler = EpoxyAsyncUtil.getAsyncBackgroundHandler();
    }
}
