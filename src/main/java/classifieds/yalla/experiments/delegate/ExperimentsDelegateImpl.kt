/*
 * Exposes two boolean experiment states as StateFlows that start as false. Each method launches a
 * coroutine in the caller's scope, resolves the experiments, and writes one result into its
 * backing flow. Collectors see false until that coroutine finishes, and calling a method again
 * launches another resolve.
 */
package classifieds.yalla.experiments.delegate

import experiments.ExperimentsResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ExperimentsDelegateImpl(
    private val experimentsResolver: ExperimentsResolver,
) : ExperimentsDelegate {

    private val complexPurchaseFlow = MutableStateFlow(false)
    override val experimentsState: StateFlow<Boolean> = complexPurchaseFlow

    override fun setExperiments(scope: CoroutineScope) {
        scope.launch {
            // The value is set from inside the launched coroutine, so setExperiments returns
            // before experimentsState changes.
            complexPurchaseFlow.value = experimentsResolver.resolve().fetchEndOfAdsLimitsThree()
        }
    }

    private val ppvIconFlow = MutableStateFlow(false)
    override val loadingState: StateFlow<Boolean> = ppvIconFlow

    override fun updateExperiments(scope: CoroutineScope) {
        scope.launch {
            ppvIconFlow.value = experimentsResolver.resolve().fetchEndOfAdsLimitsTwo()
        }
    }
}
