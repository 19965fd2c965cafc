/*
 * Builds the rejected-status block for an ad. It takes the ad's own rejection reason, or a
 * localized default text when none is set, passes it to AdRejectedInfoLinkStorage to build the
 * displayed reason, and always sets the notice circle.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdRejectedStatus
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.translations.data.local.ResStorage
import com.lalafo.R.string as StringRes
import javax.inject.Inject

class GetAdRejectedStatusReasonUseCase @Inject constructor(
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    private val resStorage: ResStorage
) {
    suspend operator fun invoke(ad: AdModel): AdRejectedStatus {
        // Only a null rejectedReason triggers the fallback; any non-null reason is passed on
        // unchanged.
        val reason = (ad.rejectedReason ?: resStorage.getString(StringRes.feed_rejected_status))
        return AdRejectedStatus(
            reason = adRejectedInfoLinkStorage.getAdRejectedReasonComposable(
                reason = reason
            ),
            hasNoticeCircle = true
        )
    }
}
