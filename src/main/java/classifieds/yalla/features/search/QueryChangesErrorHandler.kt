/*
 * Handles a failure in the query-change flow by turning off the toolbar progress bar and reporting
 * the error with the value of RxCrimeScene.crimeScene().
 */
package classifieds.yalla.features.search

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal class QueryChangesErrorHandler(
  private val presenter: BaseSearchPresenter
) : suspend (FlowCollector<*>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
    // The progress bar is hidden before reporting so the toolbar does not stay in its loading
    // state after a failure.
    presenter.toolbarStateOf().value = presenter.toolbarStateOf().value.copy(searchProgressBar = false)
    RxErrorReporter.report(error, RxCrimeScene.crimeScene())
  }
}
