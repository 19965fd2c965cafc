/*
 * Deactivates an ad under a progress dialog, confirms it with a toast, and asks both ad lists and
 * the ad page to reload. It then may open NPS rating.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.rating.nps.NpsRatingRequest
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.shared.eventbus.EventBusKeys
import com.lalafo.R.string as AppStrings
import kotlinx.coroutines.flow.first

internal suspend fun AdPagePresenter.deactivateAdSuccess(adId: Long) {
    showProgressDialog()
    adOperations.deactivate(adId)
    appRouter.dismissProgress()
    toaster.showMessage(resStorage.getString(AppStrings.ad_successfully_deactivated))
    eventBus.post(EventBusKeys.reloadAds(), ReloadAction())
    eventBus.post(EventBusKeys.reloadAdPage(), ReloadAction())

    // NPS rating opens only when the use case reports it as visible.
    if (!isNpsRatingVisibleUseCase.isVisible()) {
        return
    }

    // Rating context holds the current filter, the cursors from the first emitted feed state and
    // the shown ad's optional fields; first() suspends until the stream emits.
    val ratingBundle = RatingBundle(
        filter = feedStateDispatcher.filter,
        cursorFrom = feedStateDispatcher.feedViewStateStream().first().paginationBundle
            .meta()?.cursorFrom,
        cursorTo = feedStateDispatcher.feedViewStateStream().first().paginationBundle
            .meta()?.cursorTo,
        adTypeFilter = feedStateDispatcher.adPageVM?.ad?.optFields(),
    )
    appRouter.openNpsRating(
        NpsRatingRequest(ratingBundle)
    )
}
