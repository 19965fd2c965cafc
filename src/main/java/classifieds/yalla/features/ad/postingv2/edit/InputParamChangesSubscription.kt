/*
 * Suspends while the view's input parameter flow runs, routing each change through
 * InputParamChangesCollector into the presenter.
 */
package classifieds.yalla.features.ad.postingv2.edit

class InputParamChangesSubscription(
        private val view: EditPostingView,
        private val presenter: EditPostingPresenter,
) {

    suspend fun subscribe() {
        view.inputParamChanges()
                .collect(InputParamChangesCollector(presenter))
    }

}
