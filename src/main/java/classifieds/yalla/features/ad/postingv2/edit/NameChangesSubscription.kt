/*
 * Suspends while the view's name flow runs, passing each typed name to NameChangesCollector for
 * storing and validation.
 */
package classifieds.yalla.features.ad.postingv2.edit

class NameChangesSubscription(
        private val view: EditPostingView,
        private val presenter: EditPostingPresenter,
) {

    suspend fun subscribe() {
        view.nameChanges()
                .collect(NameChangesCollector(presenter, view))
    }

}
