/*
 * Turns the ad recommendations returned by the server into a RecommendsCompleteVm for the ad being
 * edited. getRecommendations checks each tip against the current posting draft in
 * PostingInMemStorage and against the ad itself. It builds one CompletenessModel per tip and
 * counts the completed ones to get a percentage and a localized status line. recalculateCompletion
 * updates the percentage and status of an existing view model in place.
 */
package classifieds.yalla.features.ad.page.my.recommend

import android.text.Spannable
import android.text.SpannableString
import app.resources4.StringResources
import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.features.ad.page.my.edit.models.RecommendsCompleteVm
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.util.Clock
import javax.inject.Inject

class RecommendsReducer @Inject constructor(
    private val resStorage: LocalizedResources,
    private val postingStorage: PostingInMemStorage
) {

    /**
     * Fills the "{percent}" placeholder in the localized title. For example, 2 of 3 done gives
     * "66%".
     */
    private fun getCompletionStatus(complete: Int, total: Int): Spannable = SpannableString(
        resStorage.getString(StringResources.ad_edit_completeness_title_percent).replace("{percent}", "${getPercent(complete, total)}%")
    )

    /**
     * Tips keep their server order. The shared colours and icons come from the recommendations
     * object, not from each tip.
     */
    fun getRecommendations(ad: AdModel, recommends: AdRecommendationsDTO): RecommendsCompleteVm {
        var complete = 0
        val tips = mutableListOf<CompletenessModel>()
        recommends.items.orEmpty().forEach { tip ->
            val isCompleted = isCompleted(tip.kind!!, tip.minCount, ad)
            if (isCompleted) {
                complete++
            }
            tips.add(
                CompletenessModel(
                    title = tip.title.orEmpty(),
                    description = tip.subTitle,
                    completeText = tip.completeText,
                    isCompleted = isCompleted,
                    minCount = tip.minCount,
                    tipType = tip.kind.orEmpty(),
                    bgColorDefault = recommends.bgColor.orEmpty(),
                    bgColorCompleted = recommends.bgColorCompleted.orEmpty(),
                    leftIconDefault = recommends.leftIcon.orEmpty(),
                    leftIconCompleted = recommends.leftIconCompleted.orEmpty(),
                    btnVisible = Clock.toBoolean(tip.actionButtonVisible)
                )
            )
        }
        // The total is the size of the items list, so the percentage and the status both come from
        // the same count.
        return RecommendsCompleteVm(getCompletionStatus(complete, Clock.toInt(recommends.items?.size)), tips,
                getPercent(complete, Clock.toInt(recommends.items?.size)))
    }

    /**
     * While a view campaign is available but not running, the ad counts as promoted only if it is
     * pending payment or VIP. In every other case the campaign's isDispayable flag decides.
     */
    private fun isPromoted(ad: AdModel): Boolean {
        val adViewsCampaign = ad.adViewsCampaign
        return if (ad.adViewsCampaignAvailable && adViewsCampaign?.isRunning != true) {
            ad.isPendingPayment || ad.isVip
        } else {
            adViewsCampaign?.isDispayable == true
        }
    }

    /**
     * minCount falls back to a default for each kind: 0 parameters, 1 photo, 70 description
     * characters. For example, a 65-character description with no minCount is not complete.
     * Unknown kinds are never complete.
     */
    fun isCompleted(type: String, minCount: Int?, ad: AdModel): Boolean {
        return when (type) {
            "parameters" -> postingStorage.calculateSelectedParams() >= minCount ?: 0
            "photo" -> postingStorage.uploadImageIds.size >= minCount ?: 1
            "description" -> (postingStorage.description?.length ?: 0) >= (minCount ?: 70)
            "ppv" -> isPromoted(ad)
            else -> false
        }
    }

    /**
     * Mutates the given view model. The total is its current tip count, and the completed count
     * comes from getCompletedCount.
     */
    fun recalculateCompletion(recommendsCompleteVm: RecommendsCompleteVm){
        val completed = recommendsCompleteVm.getCompletedCount()
        val total = recommendsCompleteVm.tips.size
        recommendsCompleteVm.percent = getPercent(completed,total)
        recommendsCompleteVm.completionStatus = getCompletionStatus(completed,total)
    }

    private fun getPercent(value: Int, from: Int): Int {
        // The result is truncated, not rounded: 2 of 3 is 66.67, which gives 66. With a total of
        // 0, 0/0 is NaN, which toInt turns into 0.
        return ((value.toDouble() / from) * 100).toInt()
    }

}
