/*
 * Suspends while collecting the view's phone changes into a PhoneChangesCollector for the
 * presenter.
 */
package classifieds.yalla.features.ad.page.my.edit

class PhoneChangesSubscription(
    private val view: AdEditView,
    private val presenter: AdEditPresenter
) {
    suspend fun run() {
        view.phoneChanges().collect(PhoneChangesCollector(presenter))
    }
}
