/*
 * Matches the action shape of kotlinx catch and hands each caught throwable to handleError
 * together with a newly created RxCrimeScene.
 */
package classifieds.yalla.features.home.utils

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.handleError
import kotlinx.coroutines.flow.FlowCollector

val ReducePolandLandingErrorHandler: suspend FlowCollector<Any?>.(Throwable) -> Unit = { error ->
  handleError(error, RxCrimeScene.create())
}
