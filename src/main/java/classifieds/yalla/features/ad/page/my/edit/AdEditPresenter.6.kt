package classifieds.yalla.features.ad.page.my.edit

import common.model.Identifiable
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.models.RecommendsCompleteVm
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.recommend.RecommendsReducer
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import dispatchers.CoroutineDispatchers
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import mapper.toCategoryIdModel
import app.resources4.StringResources
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdEditPresenter(
    val coroutineDispatchers: CoroutineDispatchers,
    override val postingStorage: PostingInMemStorage,
    private val recommendsReducer: RecommendsReducer,
    private val clipboardHelper: ClipboardHelper,
    val postingAnalytics: PostingAnalytics,
) : FillAdPresenter<AdEditView>(),
    SellerAdPageDelegate,
    AdViewCampaignDelegate,
    PPVViewsLimitedItemRenderer2.Listener,
    MyAdRejectedStatusRenderer.Listener {


    lateinit var bundle: AdPageBundle

    private var inputParamChangedId: String? = null

    var viewModels: MutableList<Identifiable> = ArrayList()

    private val showRequiredParamIds = HashSet<Long>()

    /**
     * Must run before the new value is stored, because the old value is read from storage. The
     * cast throws if the param is not a PostingInputParamVM.
     */
    fun trackParamFulfill(paramId: Long, newValue: String?) {
        val param = postingStorage.getParam(paramId) as PostingInputParamVM
        val oldValue = param.selectedValue
        if (newValue != oldValue) {
            onEditEnabled()
        }
        // Clearing a value to null only enables editing and sends no event. A first selection is
        // tracked at once, while a later change to an already set value is only remembered, and
        // the most recent change wins.
        if (newValue != null) {
            if (oldValue == null) {
                postingAnalytics.trackParamSelect(
                    !ad.isDeactivated, newValue, paramId.toString(),
                    optFields = postingStorage.getOptFields(), source = "")
            } else inputParamChangedId = paramId.toString()
        }
    }


    suspend fun trackPublishSuccess(ad: PostingAd) {
        withContext(coroutineDispatchers.io()) {
            val fields = arrayListOf<AnalyticsTrackingInfo>()
            // The presenter's ad fills the base fields, while the parameter `ad` shadows it in
            // this function and fills the "edit*" fields.
            with(this@AdEditPresenter.ad) {
                fields.add(AnalyticsTrackingInfo("photo", images.size.toString()))
                fields.add(AnalyticsTrackingInfo("description", description.length.toString()))
                fields.add(AnalyticsTrackingInfo("price", price.toString()))
                fields.add(AnalyticsTrackingInfo("currency", currency.toString()))
                // A null params list is reported as "0".
                fields.add(AnalyticsTrackingInfo("params", params?.size?.toString() ?: 0.toString()))
                fields.add(AnalyticsTrackingInfo("mobile", mobile.toString()))
                fields.add(AnalyticsTrackingInfo("location", cityId.toString()))
            }
            with(ad) {
                fields.add(AnalyticsTrackingInfo("editPhoto", images.size.toString()))
                fields.add(AnalyticsTrackingInfo("editDescription", description?.length?.toString() ?: 0.toString()))
                fields.add(AnalyticsTrackingInfo("editPrice", price.toString()))
                fields.add(AnalyticsTrackingInfo("editCurrency", currency.toString()))
                fields.add(AnalyticsTrackingInfo("editParams", params.size.toString()))
                fields.add(AnalyticsTrackingInfo("editMobile", mobile.toString()))
                fields.add(AnalyticsTrackingInfo("editLocation", cityId.toString()))
            }
            // With no RecommendsCompleteVm in the list no recommendation fields are sent. Tip
            // types other than these three are ignored.
            val completeness = viewModels.find { it is RecommendsCompleteVm } as? RecommendsCompleteVm
            completeness?.tips?.forEach {
                when (it.tipType) {
                    "description" -> fields.add(
                        AnalyticsTrackingInfo("recommendationDescription",
                            if (it.isCompleted) "1" else "0"))
                    "photo" -> fields.add(
                        AnalyticsTrackingInfo("recommendationPhoto",
                            if (it.isCompleted) "1" else "0"))
                    "parameters" -> fields.add(
                        AnalyticsTrackingInfo("recommendationParams",
                            if (it.isCompleted) "1" else "0"))
                }
            }
            // A missing business model counts as not business, so no business type is sent.
            val isBMBPession = this@AdEditPresenter.ad.businessModel?.isBusiness ?: false
            postingAnalytics.publishAd(
                isEditing = this@AdEditPresenter.ad.isDeactivated,
                hasPayment = !this@AdEditPresenter.ad.isDeactivated,
                hasPackage = false,
                error = null,
                ad = AnalyticsOptFields(
                    id = ad.id,
                    parentCategoryId = ad.categoryId,
                    cost = ad.price?.toDoubleOrNull(),
                    oldCost = ad.oldPrice?.toDoubleOrNull(),
                    currency = ad.currency,
                    uniqueParams = fields
                ),

                phone = postingStorage.getPhoneCode() + postingStorage.getPhone(),
                bmbPossition = isBMBPession,
                bmbPositionType = if (isBMBPession) getBusinessType() else null
            )
        }
    }

    suspend fun trackingPublishError(errorMessage: String?) {
        // Null when no category was ever selected.
        val categoryId =
            postingStorage.getLastSelectedCategory()?.categoryId?.toCategoryIdModel()?.id
        val isBmbPosition = ad.businessModel?.isBusiness ?: false
        postingAnalytics.publishAd(
            isEditing = ad.isDeactivated,
            hasPayment = !ad.isDeactivated,
            hasPackage = false,
            error = errorMessage,
            ad = AnalyticsOptFields(postingStorage.adId(), null, categoryId),
            bmbPossition = isBmbPosition,
            bmbPositionType = if (isBmbPosition) getBusinessType() else null,
            phone = postingStorage.getPhoneCode() + postingStorage.getPhone(),

            )
    }

    // Replaces the item with the same id; returns its position, or 0 if there is none
    private fun updateAdapterDataSet(itemModel: Identifiable): Int {
        var position = 0
        if (viewModels.isEmpty()) return 0
        var found = false
        for (i in viewModels.indices) {
            if (itemModel.id() == viewModels[i].id()) {
                position = i
                found = true
                break
            }
        }
        if (!found) return 0
        viewModels.set(position, itemModel)
        return position
    }

    fun updateCompleteness(
        type: String, list: List<Identifiable>,
    ): List<Identifiable> {
        val recommends = list.find { it is RecommendsCompleteVm } as? RecommendsCompleteVm
        if (recommends != null) {
            // Only the tip of the given type is rechecked, and the overall completion is then
            // recalculated. Both mutate the tip objects inside the list given in, and that same
            // list is returned.
            recommends.tips.find { it.tipType == type }?.let {
                it.isCompleted = recommendsReducer.isCompleted(it.tipType, it.minCount, ad)
            }
            recommendsReducer.recalculateCompletion(recommends)
            return list
        }
        return list
    }


    suspend fun updateImages(imageUploads: List<UploadImageInfo>) {
        withContext(coroutineDispatchers.io()) {
            exceptionsHandler({ uploadImageOperations.updateImages(imageUploads) }, {})
        }
    }

    fun updateViewModels(isForceUpdate: Boolean, list: List<Identifiable>) {
        onEditEnabled()
        // A new list, so in-place replacements in viewModels do not touch the caller's list. The
        // silent path still hands the view the caller's list.
        viewModels = list.toMutableList()
        if (isForceUpdate) view?.setModel(viewModels) else view?.setSilently(
            list
        )
    }

    private fun userIconClick(ad: AdModel) {
        // Navigates only while a view is attached.
        view?.let {
            getRouter().navigateTo(SellerProfileScreen(SellerProfileBundle(userId = ad.userId)))
        }
    }

    private fun validateCity() {
        getViewScope().launch {
            // Models are built on the default dispatcher, and the view is updated back in the view
            // scope.
            val models = withContext(coroutineDispatchers.default()) {
                modelsBlock()
            }
            // Required-param markers are cleared before the forced refresh so the rebuilt list
            // does not show them.
            clearRequiredParams()
            updateViewModels(true, models)
        }
    }

    override fun copyAdIdToClipboard() {
        // `bundle` must be set by now, since reading an unset lateinit property throws.
        clipboardHelper.copyToClipboard("${bundle.ad.id}",
            resStorage.getString(StringResources.ad_page_id_copied))
    }

    override fun exitEdit(withSaving: Boolean) {
        // Temporary uploads are deleted first. The screen is exited only once every upload is
        // gone, otherwise the remaining photos are deleted instead.
        uploadImageOperations.deleteTemporaryUploaded()
        if (uploadImageOperations.isAllUploadsDeleted()) {
            getRouter().exit()
        } else {
            deletePhotos(false, true)
        }
    }

    fun getShowRequiredParamIds(): HashSet<Long> {
        // Returns the live set, so callers' changes alter this presenter's state.
        return showRequiredParamIds
    }

    fun onActivateClick() {
        getViewScope().launch {
            publishAd()
        }
    }
}
