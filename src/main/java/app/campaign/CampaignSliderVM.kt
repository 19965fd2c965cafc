/*
 * Holds the budget and duration slider steps, the current selections and the products tied to
 * slider points for a campaign.
 */
package app.campaign

import classifieds.yalla.features.payment.ppv.model.SliderStepProductsVm
import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import classifieds.yalla.shared.hashValues
import common.model.Identifiable

data class CampaignSliderVM(
    val budgetSums: List<PPVSeekbarView.ProgressStep>,
    val selectedBudget: Int,
    val defaultBudget: Int,
    val durations: List<PPVSeekbarView.ProgressStep>,
    val selectedDuration: Int,
    val showDuration: Boolean,
    val isSelectedToPaid: Boolean,
    val selectedProducts: List<*>?,
    val sliderPointProducts: List<SliderStepProductsVm>?,
    val isExperimentColorBlack: Boolean
) : Identifiable {
    override fun id(): Long = hashCode().toLong()
    /**
     * Equality and hash look only at budgetSums and durations, so changing selectedBudget,
     * selectedDuration or products keeps instances equal and, since id uses hashCode, keeps the
     * same id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as CampaignSliderVM
        return budgetSums == other.budgetSums && durations == other.durations
    }

    override fun hashCode(): Int = hashValues(durations, budgetSums)
}
