package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.auth.AuthValidator
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.utils.HtmlUtils
import kotlinx.coroutines.launch
import app.resources4.StringResources

class AdEditPresenter(
    private val adAnalytics: AdAnalytics,
    private val postingStorage: PostingInMemStorage,
    private val postingValidator: PostingValidator,
    private val authValidator: AuthValidator,
    private val userStorage: UserStorage,
    private val countryManager: CountryManager,
    private val ppvAnalytics: PPVAnalytics,
    private val postingAnalytics: PostingAnalytics,
    private val businessOperations: BusinessOperations
) : FillAdPresenter<AdEditView>(),
    SellerAdPageDelegate,
    AdViewCampaignDelegate,
    PPVViewsLimitedItemRenderer2.Listener,
    MyAdRejectedStatusRenderer.Listener {

    private lateinit var bundle: AdPageBundle
    /**
     * Ids of required params left without a value at the last publish attempt; publishAd rebuilds
     * it on each pass and then asks the view to re-render the params.
     */
    private val showRequiredParamIds = HashSet<Long>()

    private var shouldSaveUpdates = false

    private fun onConfirmedAdDeactivation() {
        viewScope.launch {
            exceptionsHandler(
                { onConfirmedAdDeactivationAction() },
                { onConfirmedAdDeactivationFallback(it) }
            )
        }
    }

    private fun onDeletionConfirmed(adId: Long) {
        presenterScope.launch {
            exceptionsHandler(
                { onDeletionConfirmedAction(adId) },
                { onDeletionConfirmedFallback(it) }
            )
        }
    }

    /**
     * Marks that there are changes to save and turns the action button on.
     */
    internal fun onEditEnabled() {
        shouldSaveUpdates = true
        view?.setActionButtonActive()
    }

    internal suspend fun onStartAdViewCampaign(
        isUpdateProfile: Boolean = false,
        isPaidPosting: Boolean = false,
        flowId: Int?,
        trackAnalytics: Boolean = true
    ) {
        // The advertise button is always tracked; trackAnalytics only skips the promote-button
        // event.
        ppvAnalytics.trackAdvertiseButton()

        if (trackAnalytics) {
            // A package id is sent only for business ads, and is null if there is no current
            // profile.
            val bizPackageId =
                if (bundle.ad.businessModel?.isBusiness() == true) businessOperations.getCurrentProfile()?.businessPackage?.id else null
            ppvAnalytics.trackPromoteAdButton(
                promotionSource = "my_ad",
                fill = ad.optFields(),
                isBusinessPackage = bundle.ad.businessModel?.isBusiness() == true,
                isPpvValue = ad.isPPV,
                bizPackageId = bizPackageId,
                isUpgrade = ad.isPendingPayment
            )
        }

        // A paid posting is signalled with paidPost = -1; otherwise it is null.
        router.pushController(
            CampaignBuilderScreen(
                CampaignBuilderBundle(
                    adId = bundle.ad.id,
                    analytics = true,
                    paidPost = if (isPaidPosting) -1L else null,
                    fields = ad.optFields(),
                    withDeactivateAd = ad.isDeactivated,
                    isPpv = ad.isPPV,
                    flowId = flowId,
                    fromMyAd = true,
                    isOnboarded = isUpdateProfile
                )
            )
        )
    }

    /**
     * Checks run in a fixed order and the first failure ends the publish; the `return`s inside the
     * inline lambdas exit this function, not just the lambda.
     */
    private suspend fun publishAd() {
        val v = view ?: return

        v.hideKeyboard()

        // Captured before validation, so activation is tracked even when a later check fails.
        val deactivated = ad.isDeactivated
        if (deactivated) {
            val adOption = ad.optFields()
            val isBusinessType = ad.businessModel?.isBusiness() == true
            adAnalytics.trackAdActivation(adOption, isBusinessType)
        }

        val description = postingStorage.description
        val formattedText = HtmlUtils.trimWhitespace(description)
        val filteredText = HtmlUtils.getFilteredSpaceString(formattedText)
        postingValidator.validateDescription(filteredText).also { errorMsg ->
            if ((description.isNullOrEmpty()) && uploadImageOperations.getImages().isEmpty()) {
                // Blocks only when there is neither a description nor an image; a blank
                // description with photos passes.
                showValidationError(resStorage.getString(StringResources.posting_content_can_not_be_empty))
                return
            }
            // Description errors count only when some text was entered.
            if (!description.isNullOrEmpty() && errorMsg != null) {
                showValidationError(errorMsg)
                return
            }

            // With Greece as the current country, a missing city stops publishing after its errors
            // are shown.
            if (countryManager.isGreeceCurrent() && postingStorage.cityId == null) {
                //post validate city errors
                validateCity()
                return
            }
        }

        //validate name and phone
        val isNeedToValidateUsername = userStorage.getUserSuspend()?.upgradeUsername == true

        // The username is checked only when the user must upgrade it and a name was entered.
        if (isNeedToValidateUsername) {
            postingStorage.username?.let { username ->
                authValidator.validateName(username)?.let { errorMessage ->
                    v.showErrorMsg(errorMessage)
                    trackingPublishError(errorMessage)
                    return
                }
            }
        }

        // A null phone skips validation.
        postingStorage.phone?.let { phone ->
            authValidator.validatePhone(phone)?.let { errorMessage ->
                v.showErrorMsg(errorMessage)
                trackingPublishError(errorMessage)
                return
            }
        }

        //validate req params
        val reqParamsError = postingStorage.params.fold(false) { acc, param ->
            if (param.isRequired && !param.hasSelectedValue()) {
                // fold visits every param with no early exit, so ids are added or removed for all
                // of them; once acc is true it stays true.
                showRequiredParamIds.add(param.id)
                true
            } else {
                showRequiredParamIds.remove(param.id)
                acc
            }
        }

        if (reqParamsError) {
            v.notifyParamsChanged()
            showValidationError(resStorage.getString(StringResources.posting_choose_required_params))
            return
        }

        val user = userStorage.getUserSuspend()
        // With no stored user this counts as a change unless the phone is also null.
        val phoneIsChanged = user?.mobile != postingStorage.phone

        if (phoneIsChanged) {
            postingAnalytics.trackPhoneApply(!ad.isDeactivated, postingStorage.optFields)
        }

        // While uploads remain undeleted, this stops after deletePhotos and does not call
        // activateAd or editAd here.
        if (uploadImageOperations.isAllUploadsDeleted().not()) {
            deletePhotos(deactivated)
            return
        }

        if (deactivated) activateAd()
        else editAd()
    }

    companion object {
        private fun AdEditPresenter.onCreateAlertListResult(result: AlertListDialogResult) {
            presenterScope.launch {
                onCreateAlertListAction(result)
            }
        }

        private fun AdEditPresenter.onCreateDialogResult(result: AlertDialogResult) {
            // Confirmation tracks a non-PPV publish with the first campaign's id, if any; cancel
            // stops the promotion.
            if (result.status) {
                // tracking when user published ad
                ppvAnalytics.trackPublishedAd(
                    isPpv = false,
                    fill = ad.optFields(),
                    campaignId = ad.campaign?.firstOrNull()?.id
                )
            } else {
                stopPromotion()
            }
        }

    }


}
