/*
 * Experiment source with no data: it has no user key, and every experiment and partition resolves
 * to false.
 */
package app.experiments

import classifieds.yalla.experiments.domain.model.Experiment
import classifieds.yalla.experiments.domain.model.Partition

class EmptyExperimentSource : ExperimentsSource {
    override fun getUserKey(): String? = null

    override suspend fun fetchExperimentVariant(
        experiment: Experiment,
        partition: Partition
    ): Boolean = false
}
