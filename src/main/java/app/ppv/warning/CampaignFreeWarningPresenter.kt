/*
 * Chooses the dialog's texts and icon from the flags in CampaignFreeWarningBundle and reports
 * button clicks as screen results. setBundle must be called before the view attaches. onAttachView
 * then casts the view and runs bindView, which picks one text set based on the bundle flags.
 * Later, onButtonClicked reads the same bundle, copies its flags into a CampaignFreeWarningResult,
 * and posts that result under a fixed request code.
 */
package app.ppv.warning

import app.resources2.DrawableIds
import app.resources4.StringResources
import results.ResultHandler
import classifieds.yalla.features.payment.ppv.dialog.warning.ButtonType
import classifieds.yalla.features.payment.ppv.dialog.warning.CampaignFreeWarningBundle
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.translations.data.local.ResourceStorage

class CampaignFreeWarningPresenter(
    private val screenResultHandler: ResultHandler,
    private val stringResStorage: ResourceStorage
) : BasePresenter<ViewMarker>() {

    private lateinit var bundle: CampaignFreeWarningBundle

    fun setBundle(bundle: CampaignFreeWarningBundle) {
        this.bundle = bundle
    }

    /**
     * Any view that is not a CampaignFreeWarningView throws ClassCastException here.
     */
    override fun onAttachView(view: ViewMarker) {
        bindView(view as CampaignFreeWarningView)
    }

    fun bindView(view: CampaignFreeWarningView) {
        super.onAttachView(view)

        // The branches are checked in order, so isPpvActive wins over both posting flags. If none
        // of the three flags is set, only the icon is applied.
        if (bundle.isPpvActive) {
            view.setTitle(stringResStorage.getString(StringResources.ppv_campaign_keep_budget_unchanged))
            view.showMessage(stringResStorage.getString(StringResources.ppv_campaign_keep_budget_description))
            view.showDescription(stringResStorage.getString(StringResources.ppv_campaign_change_budget))
            view.showButtonText(stringResStorage.getString(StringResources.ppv_campaign_keep_it_unchanged))
            view.setButtonEnabled(false)
        } else if (bundle.isFreePosting) {
            view.setTitle(stringResStorage.getString(StringResources.ppv_campaign_dialog_title))
            // A business profile changes only the message and the negative label; the title and
            // positive label stay the same.
            if (bundle.hasBusinessProfile) {
                view.showMessage(stringResStorage.getString(StringResources.ppv__run_promotion_and_get_yet_more_ad_responses))
            } else {
                view.showMessage(stringResStorage.getString(StringResources.ppv_campaign_dialog_description))
            }
            view.showDescription(stringResStorage.getString(StringResources.ppv_campaign_dialog_positive_action))
            if (bundle.hasBusinessProfile) {
                view.showButtonText(stringResStorage.getString(StringResources.ppv_campaign_do_not_promote_btn))
            } else {
                view.showButtonText(stringResStorage.getString(StringResources.ppv_campaign_dialog_negative_action))
            }
            view.setButtonEnabled(false)
        } else if (bundle.isPaidPosting) {
            view.setTitle(stringResStorage.getString(StringResources.ppv_campaign_dialog_alt_title))
            val hasBusinessProfile = bundle.hasBusinessProfile
            val message = bundle.message
            // A non-empty message from the bundle takes priority over both generated limit texts.
            if (message != null && message.isNotEmpty()) {
                view.showMessage(message)
            } else if (bundle.isZeroLimit) {
                var text = stringResStorage.getString(StringResources.ppv__you_will_be_charged_fees_for_the_listing_in_category_name)
                // A missing limit or category name becomes an empty string, so the placeholder is
                // removed rather than left in the text.
                text = text.replace("{category_name}", bundle.limit?.categoryName ?: "")
                view.showMessage(text)
            } else {
                var text = stringResStorage.getString(if (hasBusinessProfile) StringResources.ppv__you_have_reached_the_limit_ads else StringResources.loyalty_ppv_limit_dialog)
                text = text.replace("{category_name}", bundle.limit?.categoryName ?: "")
                // Example: with currentAds 5 and maxAds 5, both {current_limit} and {max_limit}
                // become "5". A null limit leaves an empty string in their place.
                text = text.replace("{current_limit}", bundle.limit?.currentAds?.toString() ?: "")
                text = text.replace("{max_limit}", bundle.limit?.maxAds?.toString() ?: "")
                view.showMessage(text)
            }
            // Only this branch shows the middle button, with either the upgrade-profile label or
            // the increase-limit label.
            view.setButtonEnabled(true)
            view.showSubtitle(stringResStorage.getString(if (hasBusinessProfile) StringResources.ppv__upgrade_profile else StringResources.increase_ads_limit))
            view.showDescription(stringResStorage.getString(StringResources.ppv_campaign_promote_btn))
            view.showButtonText(stringResStorage.getString(StringResources.ppv_campaign_dialog_alt_negative_action))
        }
        // The icon is set for every branch, including when no flag matched.
        view.showIcon(if (bundle.isPpvActive) DrawableIds.ic_ppv_color else DrawableIds.ic_high_demand)
    }

    fun onButtonClicked(type: ButtonType) {
        // Whatever handles this result must listen on the same request code of 500.
        val requestCode = 500
        val hasBusinessProfile = bundle.hasBusinessProfile
        val zeroLimit = bundle.isZeroLimit
        val freePosting = bundle.isFreePosting
        val paidPosting = bundle.isPaidPosting
        // Copies the bundle flags into the result so the receiver can tell which variant of the
        // dialog produced the click.
        screenResultHandler.setResult(requestCode, CampaignFreeWarningResult(type, hasBusinessProfile, freePosting, paidPosting, zeroLimit))
    }

}
