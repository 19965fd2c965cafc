/*
 * Sends analytics when an ad is viewed, as a coroutine body that uses the presenter's screen name
 * and filter state. An apply-job shown event goes out first, but only for ads that offer applying.
 */
package classifieds.yalla.features.search

import classifieds.yalla.features.feed.AdModel
import kotlinx.coroutines.CoroutineScope

internal class BaseSearchSubcategoryPresenterAdViewed1(private val ad: AdModel, private val presenter: BaseSearchSubcategoryPresenter) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        if (ad.isApplyJobAvailable()){
            presenter.adAnalytics.trackApplyJobShown(presenter.screenName,"ad",ad.optFields())
        }
        // the fifth argument keeps its default value
        presenter.adAnalytics.trackAdViewed(presenter.screenName, true, ad, presenter.filterState.filter, adsCount = presenter.filterState.adsCount)
    }

}
