package classifieds.yalla.features.ad.page.buyer

import ad.renderer.AdActionListener
import app.csat.render.CsatCallback
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.AttrIds
import screens.WhatsAppWriteScreen
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogResult
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdPageReplaceAdInCartItem
import classifieds.yalla.features.ad.page.AdViesBannerOperations
import classifieds.yalla.features.ad.page.LoadAdPageFeedStateDispatcher
import classifieds.yalla.features.ad.page.business.model.BusinessPhoneNumber
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.features.ad.page.my.deactivation.MyAdDeactivationDialogScreen
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.ad.postingv2.edit.EditPostingBundle
import classifieds.yalla.features.ad.postingv2.edit.EditPostingScreen
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.business.contacts.ContactsAnalytics
import classifieds.yalla.features.cv.create.CreateCVBundle
import classifieds.yalla.features.cv.create.CreateCVScreen
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.CartAdReplaceAnalytics
import classifieds.yalla.features.profile.cart.limits.CartLimitScreen
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.AdExtra
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.navigation.bundles.WhatsAppWriteBundle
import classifieds.yalla.shared.navigation.bundles.auth.SendMessageExtra
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import actions.ActionResIds
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import kotlinx.coroutines.launch

class AdPagePresenter(
    val adOperations: AdOperations,
    val feedStateDispatcher: LoadAdPageFeedStateDispatcher,
    val appRouter: AppRouter,
    private val userStorage: UserStorage,
    val resStorage: LocalizedResources,
    val adViesBannerOperations: AdViesBannerOperations,
    val adAnalytics: AdAnalytics,
    private val contactsAnalytics: ContactsAnalytics,
    private val cartAdReplaceAnalytics: CartAdReplaceAnalytics
) : BasePresenter<AdPageView>(), BuyerAdPageDelegate, AdActionListener,
    ExtendedContactsDelegate, AdPageContactButtonsRenderer.Listener,
    MyAdRejectedStatusRenderer.Listener, AdPageReplaceAdInCartRenderer.Listener, CsatCallback,
    UtpDeliveryDelegate, GoogleAdBannerDelegate {

    /**
     * Must be assigned before navigateToCVs or trackPhoneDetailsClick run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bundle: AdPageBundle

    private lateinit var fullAd: AdModel


    /**
     * With reloadOnlyZenroRo true, only the cart-limit, views-banner and delivery parts of the
     * page are re-dispatched; otherwise the whole ad block replaces the page state.
     */
    internal suspend fun loadAd(reloadOnlyZenroRo: Boolean): AdPageState {
        val adBlock = adOperations.getAdByIdForAdPage(adModel = ad, loadAuthor = false, reloadOnlyZenroRo = reloadOnlyZenroRo)
        // Reassigned on every load, including cart-limit-only reloads.
        fullAd = adBlock.ad

        if (!reloadOnlyZenroRo) {
            feedStateDispatcher.setAdPageVM(
                adBlock.copy(sortBy = feedStateDispatcher.filter.sortBy ?: "newest"),
                deliveryState.value
            )
        } else {
            feedStateDispatcher.dispatchAdPageVM(
                adBlock.ad,
                showAdViewsBanner = adViesBannerOperations.showAdViewsBanner(ad = adBlock.ad),
                sortBy = feedStateDispatcher.filter.sortBy ?: "newest",
                adToCartBlock = adBlock.adToCartBlock,
                deliveryModel = deliveryState.value
            )
        }
        return adBlock
    }

    internal fun navigateToCVs(
        adModel: AdModel,
        createNew: Boolean,
        isFromChat: Boolean
    ) {
        val adId = adModel.id
        val source = if (isFromChat) "chat" else "user_ads"
        // Tracked before navigating, so the event is sent whichever CV screen opens.
        adAnalytics.trackApplyJob(
            jobSearchQuery = "ad", jobSearchSource = source, alreadyCvCreated = !createNew,
            adModel.optFields().copy(trackingInfos = bundle.trackingInfos)
        )
        // createNew false means a CV already exists, so the user picks one; true opens CV
        // creation.
        if (!createNew) appRouter.navigateToScreen(
            classifieds.yalla.features.cv.selection.CVSelectionScreen(
                classifieds.yalla.features.cv.selection.CVSelectionBundle(
                    adId,
                    adModel.optFields(),
                    "ad"
                )
            )
        )
        else appRouter.navigateToScreen(
            CreateCVScreen(
                CreateCVBundle(
                    adId,
                    adModel.optFields().copy(trackingInfos = bundle.trackingInfos),
                    "ad"
                )
            )
        )
    }

    internal suspend fun navigateToZenroRo(item: AdPageReplaceAdInCartItem) {
        // When userStorage.loadTop() is false, the user goes to auth and no limit-banner click is
        // tracked.
        if (!userStorage.loadTop()) {
            // 611 is the auth request code; the item is passed on to be handled after login
            val params = AuthBundle(611, item, null, false)
            return appRouter.navigateToScreen(AuthScreen(params))
        }
        cartAdReplaceAnalytics.onLimitBannerClick(buttonAction = item.buttonAction, limitType = item.limitType)
        return appRouter.navigateToScreen(CartLimitScreen())
    }

    companion object {


        /**
         * Companion handlers get the presenter passed in because they have no instance of their
         * own. Being inside the class, they can still reach its private members.
         */
        private fun onCreatePhoneSelected(presenter: AdPagePresenter, result: Any?) {
            // A result of any other type throws ClassCastException here.
            result as BusinessPhoneNumber
            presenter.callNumber(result.formattedPhone)
        }



        private fun onCreateWhatsAppSelected(presenter: AdPagePresenter, result: Any?) {
            result as AlertDialogResult
            // With no WhatsApp number this returns before the status is checked, so even a
            // confirmed dialog opens nothing.
            val phone = (result.extra as ExtendedContacts).firstWhatsAppPhone ?: return
            if (result.status)
                presenter.appRouter.openScreen(
                    WhatsAppWriteScreen(WhatsAppWriteBundle(phone))
                )
        }

        private fun trackPhoneDetailsClick(presenter: AdPagePresenter) {

            presenter.contactsAnalytics.logCall(
                source = "ad",
                optFields = presenter.ad.optFields(),
                sortBy = presenter.bundle.filter,
                userStatus = presenter.ad.user?.userStatus
            )
        }

        private fun onCreateSendMessageConfirmed(
            presenter: AdPagePresenter,
            resultData: AlertDialogResult
        ) {
            val extra = resultData.extra
            // Both a positive status and a SendMessageExtra are required. Anything else is dropped
            // without error.
            if (resultData.status && extra is SendMessageExtra)
                // Launched in presenterScope because this handler is not suspending.
                presenter.presenterScope.launch { onCreateSendMessage(presenter, extra) }
        }

        private fun onCreateActionSelected(
            presenter: AdPagePresenter,
            data: AlertListBottomSheetDialogResult
        ) {
            // The cast throws if the dialog was opened with an extra other than AdExtra.
            val bundle = (data.extra as AdExtra)
            val adModel = bundle.ad
            val selectedActionId = data.selectedItem.id
            // Ids other than edit, deactivate and delete are ignored.
            when (selectedActionId) {
                ActionResIds.action_edit -> presenter.onEdit(adModel.id)
                ActionResIds.action_deactivate -> presenter.onDeactivate(adModel)
                ActionResIds.action_delete -> presenter.onDelete(adModel.id)
            }
        }

    }

    private fun onCallExecute() {
        // An ad with no business contacts passes an empty phone list instead of null.
        onDetailsPhoneClicked(ad.businessModel?.contacts?.phones ?: listOf(), null)
    }

    private fun onDeactivate(ad: AdModel) {
        val bundle = MyAdDeactivationDialogBundle(
            source = "ad",
            adId = ad.id,
            categoryId = ad.categoryId,
            reasonsCategoryId = 82,
            adIdExtra = AdIdExtra(ad.id),
            price = ad.price?.toDouble(),
            oldPrice = ad.oldPrice?.toDouble()
        )
        appRouter.navigateToScreen(MyAdDeactivationDialogScreen(bundle))
    }

    private fun onDelete(adId: Long) {
        // With no attached view, nothing happens and no dialog is shown.
        getView()?.apply {
            hideKeyboard()
            val bundle = AlertDialogBundle(
                requestCode = 92,
                resultData = AdIdExtra(adId),
                iconId = DrawableIds.ic_warning,
                okText = resStorage.getString(StringResources.ad_deletion_title),
                positiveButtonText = resStorage.getString(StringResources.all_delete),
                negativeButtonText = resStorage.getString(StringResources.all_cancel),
                positiveButtonStyleId = AttrIds.lalafoRoundPinkCornerButtonStyle,
                negativeButtonStyleId = AttrIds.lalafoRoundGreenCornerButtonStyle,
                removeMode = false
            )
            appRouter.navigateToScreen(AlertDialogScreen(bundle))
        }
    }

    private fun onEdit(adId: Long) {
        // As with delete, editing only opens while a view is attached, after the keyboard is
        // hidden.
        getView()?.apply {
            hideKeyboard()
            appRouter.navigateToScreen(EditPostingScreen(EditPostingBundle(adId)))
        }
    }




    private fun openMessageWidget() {
        getView()?.openMessageWidget()
    }


}
