/*
 * Builds the screen's model from the bundle's tips, with a title item in front that counts the
 * completed tips. The list is computed on the io scheduler and delivered to the view on the main
 * thread. The result is cached in viewModels, so later attaches reuse it instead of rebuilding.
 * setBundle must be called before the first attach.
 */
package classifieds.yalla.features.ad.page.my.recommend

import io.reactivex.Single

import classifieds.yalla.features.ad.page.CompletenessTitleItem
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter

import javax.inject.Inject

class CompletenessPresenter @Inject constructor(
    private val appRouter: AppRouter,
    private val postingAnalytics: PostingAnalytics
) : BasePresenter<CompletenessView>() {

    private lateinit var bundle: CompletenessBundle

    private var viewModels: List<FeedItem>? = null

    private fun loadAd() {
        viewScopeDisposables.add(Single.fromCallable {
            val tips = bundle.tips
            tips.toMutableList<FeedItem>().apply {
                val total = tips.size
                // Example: 5 tips of which 2 are completed yields CompletenessTitleItem(5, 2) at
                // index 0, followed by the 5 tips.
                add(0, CompletenessTitleItem(total, tips.filter { it.isCompleted }.size))
            }
        }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { viewModels -> setAdAndModel(viewModels) })
    }

    private fun setAdAndModel(viewModels: List<FeedItem>) {
        this.viewModels = viewModels
        // The cache is stored even when no view is attached, so the next attach can show it.
        view?.setModel(viewModels)
    }

    override fun onAttachView(view: CompletenessView) {
        super.onAttachView(view)
        // Tracked on every attach, not only the first one.
        postingAnalytics.trackRecommendationsClick("tap")
        if (viewModels != null) setAdAndModel(viewModels!!) else loadAd()
    }

    override fun onBackPressed(): Boolean {
        appRouter.goBack()
        return true
    }

    fun setBundle(bundle: CompletenessBundle) {
        this.bundle = bundle
    }

}
