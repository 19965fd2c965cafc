/*
 * Suspends while collecting the view's price changes into a PriceChangesCollector for the
 * presenter.
 */
package classifieds.yalla.features.ad.page.my.edit

class PriceChangesSubscription(
    private val view: AdEditView,
    private val presenter: AdEditPresenter
) {
    suspend fun run() {
        view.priceChanges().collect(PriceChangesCollector(presenter))
    }
}
