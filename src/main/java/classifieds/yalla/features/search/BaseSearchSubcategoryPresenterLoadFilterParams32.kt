/*
 * Handles a failure while loading filter params: it reports the throwable, then empties the
 * category items and hides the list, so no placeholders set earlier stay visible.
 */
package classifieds.yalla.features.search

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class BaseSearchSubcategoryPresenterLoadFilterParams32(private val presenter: BaseSearchSubcategoryPresenter) : suspend (Throwable) -> Unit {
    public override suspend operator fun invoke(throwable: Throwable) {
        RxErrorReporter.report(throwable, RxCrimeScene.create())
        presenter.categoryItems.value = emptyList()

        presenter.categoryListHidden.value = true
    }
}
