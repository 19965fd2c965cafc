package experiments

import classifieds.yalla.experiments.data.model.GetExperimentsRequest

/** Gives the experiment slugs ("kind-partition-N") the server returns for the requested kinds. */
interface ExperimentsDataSource {
    suspend fun getExperiments(request: GetExperimentsRequest): List<String>
}
