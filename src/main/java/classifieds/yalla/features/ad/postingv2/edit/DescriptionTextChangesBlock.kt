/*
 * Mirrors each description text change from the view into posting storage and recalculates
 * progress; invoke suspends for as long as that flow emits.
 */
package classifieds.yalla.features.ad.postingv2.edit

internal final class DescriptionTextChangesBlock(
    private val view: EditPostingView,
    private val presenter: EditPostingPresenter
) {

    suspend fun invoke() {
        view.descriptionTextChanges().collect { text ->
            presenter.postingStorage.description = text
            presenter.updateProgress()
        }
    }
}
