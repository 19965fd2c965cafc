package classifieds.yalla.features.ad.page.my.edit.models

import android.text.Spannable
import classifieds.yalla.ads_presentation.model.CompletenessModel
import common.model.Identifiable

data class RecommendsCompleteVm(
    var completionStatus: Spannable,
    val tips: List<CompletenessModel>,
    var percent: Int
): Identifiable {
    /**
     * The id tracks completionStatus only, so replacing that text changes the id while tips and
     * percent never do.
     */
    override fun id(): Long = completionStatus.hashCode().toLong()

    fun getCompletedCount() = tips.count { it.isCompleted }

    // Null when no tip or more than one tip has the given type
    fun getCompletenessModel(type: String) =
        tips.singleOrNull { it.tipType == type }

}
