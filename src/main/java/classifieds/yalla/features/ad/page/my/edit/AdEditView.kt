/*
 * Declares the contract for the edit-ad screen's view on top of FillAdView. It has flows that emit
 * user edits to price, input params, phone, name and description. It also has calls to show
 * progress, set the bottom panel's permitted actions and the action button, and toggle sharing.
 * List updates range from replacing the whole model to notifying a single position with an
 * optional payload. Only signatures are declared here, so all behaviour lives in the implementing
 * class.
 */
package classifieds.yalla.features.ad.page.my.edit

import common.model.Identifiable
import classifieds.yalla.features.ad.page.my.edit.models.DescriptionVm
import classifieds.yalla.features.ad.postingv2.FillAdView
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.modals.models.MobileInputVM

import kotlinx.coroutines.flow.Flow

interface AdEditView : FillAdView {
    /**
     * Emits price value on input change
     */
    fun priceChanges(): Flow<PostingPriceParamVM>
    /**
     * Emits params on input change
     */
    fun inputParamChanges(): Flow<PostingInputParamVM>

    fun showProgress()
    fun hideProgress()

    fun setBottomPanel(
            canDeactivate: Boolean,
            canSell: Boolean,
            canDelete: Boolean,
            canActivate: Boolean,
            isPpvActive: Boolean,
            isActiveButton11Experiment: Boolean
    )

    fun setActionButtonTitle(title: String)
    fun setActionButtonActive()
    fun phoneChanges(): Flow<MobileInputVM>
    fun nameChanges(): Flow<String>
    fun descriptionChanges(): Flow<DescriptionVm>

    fun setShareVisibility(visible: Boolean)

    fun notifyParamsChanged()

    fun setModel(model: List<Identifiable>)

    fun setSilently(model: List<Identifiable>)

    fun notifyItemChanged(position: Int, payload: Int?)

    fun notifyAdapterChanges()
}
