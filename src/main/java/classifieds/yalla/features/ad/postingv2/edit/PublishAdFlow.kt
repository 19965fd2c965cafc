package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.shared.core.exception.fail

class PublishAdFlow(private val presenter: EditPostingPresenter) {

    /** @return the published ad and whether a CV was sent to an ad */
    suspend fun run(): Pair<PostingAd, Boolean> {
        presenter.businessOperations.getBusinessProfile()
        // A CV is sent only when category 4533 is among the selected ones and an ad to apply to is set
        val isApplyCV = presenter.postingStorage.selectedCategoryFlow.any { it.categoryId.id == 4533L } &&
            presenter.postingStorage.adIdToApplyCV != null
        // isApplyCV is fixed before publishing, from the category selection and apply-to ad as
        // they stood then.
        val ad = presenter.postingOperations.publish()
        if (!isApplyCV) return Pair(ad, false)
        val optFields = presenter.postingStorage.adOptFieldsToApplyCV
        // getAdIdToApplyCV() was non-null when isApplyCV was computed; fail() runs if the
        // published ad has no id.
        presenter.cvSelectionOperations.sendCVToAd(presenter.postingStorage.adIdToApplyCV!!, ad.id ?: fail())
        // Logged only after sendCVToAd returns, so a failed send records no event.
        presenter.cvBuilderAnalytics.onApplyCVClickedFromPosting(ad, optFields, null, presenter.postingStorage.fromScreenForCV)
        return Pair(ad, true)
    }
}
