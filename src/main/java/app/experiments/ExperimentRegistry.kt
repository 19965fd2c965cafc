/*
 * Resolves experiment variants from a fixed list of strings by substring matching. An experiment
 * counts when some entry contains it, and its partition is the first known partition tag found in
 * that entry.
 */
package app.experiments

import classifieds.yalla.experiments.domain.model.Experiment
import classifieds.yalla.experiments.domain.model.Partition

class ExperimentRegistry(
    private val experiments: List<String>
) : ExperimentsSource {

    /**
     * Returned as the user key, so the key is the whole configuration list.
     */
    private val tagsJoined: String = experiments.joinToString(",")

    // An experiment is enabled when the first entry mentioning it is not empty
    private val flagByExperiment: Map<Experiment, Boolean> = Experiment.all()
        .associateWith { (key) -> !experiments.firstOrNull { it.contains(key) }.isNullOrEmpty() }

    private val partitionByExperiment = mutableMapOf<Experiment, Partition>()

    /**
     * Records a partition only for experiments whose first matching entry contains a partition
     * tag.
     */
    init {
        for (experiment in Experiment.all()) {
            val line = experiments.firstOrNull { it.contains(experiment.tag) } ?: continue
            for (partition in Partition.partitions) {
                // This is a substring check, and the order of Partition.partitions decides which
                // tag wins when an entry contains several.
                if (line.contains(partition.tag)) {
                    partitionByExperiment[experiment] = partition
                    break
                }
            }
        }
    }

    override suspend fun fetchExperimentVariant(
        experiment: Experiment,
        partition: Partition
    ): Boolean {
        val has = flagByExperiment[experiment] ?: false
        // An experiment with no recorded partition maps to null, so the result is false for any
        // non-null partition.
        return has && partition == partitionByExperiment[experiment]
    }
    override fun getUserKey(): String? = tagsJoined
}
