/*
 * Presenter for the items list screen that hands the bundled items to the view on attach and
 * routes back presses through AppRouter.
 */
package classifieds.yalla.features.ad.page.statistics.info

import classifieds.yalla.shared.conductor.BasePresenter2
import classifieds.yalla.shared.navigation.AppRouter
import javax.inject.Inject

class ItemsListPresenter @Inject constructor(
        private val appRouter: AppRouter
) : BasePresenter2<ItemsListView>() {

    /**
     * setBundle must run before the view attaches, since onAttachView reads this and an unset
     * lateinit throws.
     */
    private lateinit var bundle: ItemsListBundle

    override fun onAttachView(view: ItemsListView) {
        super.onAttachView(view)
        view.setData(bundle.items)
    }

    /**
     * Asks the router to go back, then always reports the press as handled.
     */
    override fun onBackPressed() = appRouter.goBack().let { true }

    fun setBundle(bundle: ItemsListBundle) {
        this.bundle = bundle
    }

    fun onRetry() {

    }
}
