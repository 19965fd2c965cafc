/*
 * Four abstract operations carry all the behaviour. Every other member is a default alias that
 * forwards to one of them, so an implementation only has to supply those four.
 */
package experiments

import app.experiments.ExperimentsSource

/** Gives the A/B experiments of the current user; the source is fetched once and cached. */
interface ExperimentsResolver {
    suspend fun getExperiment(): ExperimentsSource

    suspend fun refreshExperiment(): ExperimentsSource

    suspend fun loadExperiment(): ExperimentsSource

    fun clearExperiment()

    /**
     * These four aliases return whatever getExperiment returns.
     */
    suspend fun getExperiments(): ExperimentsSource = getExperiment()

    suspend fun getExperimentsSource(): ExperimentsSource = getExperiment()

    suspend fun resolve(): ExperimentsSource = getExperiment()

    suspend fun resolveExperiments(): ExperimentsSource = getExperiment()

    suspend fun load(): ExperimentsSource = loadExperiment()

    suspend fun requestExperiments(): ExperimentsSource = refreshExperiment()

    /**
     * All three reset names just call clearExperiment.
     */
    fun reset() = clearExperiment()

    fun resetCache() = clearExperiment()

    fun clearCache() = clearExperiment()
}
