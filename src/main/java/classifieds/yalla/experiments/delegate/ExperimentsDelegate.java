package classifieds.yalla.experiments.delegate;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public interface ExperimentsDelegate {

    void setExperiments(CoroutineScope coroutineScope);

    /**
     * StateFlow always holds a current value, so a new collector gets the latest state first.
     */
    StateFlow getExperimentsState();

    void updateExperiments(CoroutineScope coroutineScope);

    StateFlow getLoadingState();
}
