/*
 * Sets the presenter's progress state from a boolean. When it is true, the state shows whether a
 * subscription exists on the presenter or locally; otherwise the state is forced to false.
 */
package classifieds.yalla.features.search

import kotlinx.coroutines.CoroutineScope

internal class OnParamsScrolledAction(
    private val state: Boolean,
    private val presenter: BaseSearchSubcategoryPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (state) {
            presenter.progressState.value = presenter.hasSubscription || presenter.hasSubscriptionLocally()
        } else {
            presenter.progressState.value = false
        }
    }
}
