/*
 * Fetches experiment names for a request by passing it straight to the injected ExperimentsApi and
 * returning that list unchanged.
 */
package experiments

import classifieds.yalla.experiments.data.model.GetExperimentsRequest
import classifieds.yalla.experiments.data.repository.ExperimentsApi

class ExperimentsDataSourceImpl(
    private val experimentRepository: ExperimentsApi
) : ExperimentsDataSource {

    override suspend fun getExperiments(request: GetExperimentsRequest): List<String> {
        return experimentRepository.getExperiments(request)
    }
}
