/*
 * Reports every load failure, then handles network and API failures by stopping the loading
 * indicator and setting exactly one of the two search error flags.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.data.api.ex.NetworkException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

class LoadFilterErrorHandler(private val viewModel: FilterViewModel) {
    suspend operator fun invoke(e: Throwable) {
        // Reporting runs for every throwable, so a failure that matches neither branch below is
        // reported but leaves the loading and error state unchanged.
        RxErrorReporter.report(e, RxCrimeScene.factory.create())
        // Only network and API errors update the screen state
        when (e) {
            is NetworkException -> {
                viewModel.loadingFlow.value = false
                // Because when checks its branches in order, a type that is both exception kinds
                // lands here. Using copy keeps the other error-state fields.
                viewModel.errorFlow.value = viewModel.errorFlow.value.copy(
                    searchNetworkError = true,
                    searchServiceError = false
                )
            }
            is BaseApiException -> {
                viewModel.loadingFlow.value = false
                viewModel.errorFlow.value = viewModel.errorFlow.value.copy(
                    searchNetworkError = false,
                    searchServiceError = true
                )
            }
        }
    }
}
