/*
 * Declares experiment setup and update, each run in a scope the caller passes, plus two Boolean
 * StateFlows to observe.
 */
package classifieds.yalla.experiments.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface ExperimentsDelegate {

    fun setExperiments(scope: CoroutineScope)

    val experimentsState: StateFlow<Boolean>

    fun updateExperiments(scope: CoroutineScope)

    val loadingState: StateFlow<Boolean>
}
