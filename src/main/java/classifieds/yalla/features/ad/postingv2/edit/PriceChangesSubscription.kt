/*
 * Suspends while the view's price flow runs, saving each price through PriceChangesCollector.
 */
package classifieds.yalla.features.ad.postingv2.edit

class PriceChangesSubscription(
        private val view: EditPostingView,
        private val presenter: EditPostingPresenter,
) {

    suspend fun subscribe() {
        view.priceChanges()
                .collect(PriceChangesCollector(presenter))
    }

}
