/*
 * Suspends while collecting the view's name changes into a NameChangesCollector for the presenter.
 */
package classifieds.yalla.features.ad.page.my.edit

class NameChangesSubscription(
    private val view: AdEditView,
    private val presenter: AdEditPresenter
) {
    suspend fun run() {
        view.nameChanges().collect(NameChangesCollector(presenter))
    }
}
