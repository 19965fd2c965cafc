/*
 * Holds the state of a user's extended contacts screen and turns taps on its entries into
 * analytics plus navigation. setBundle must run before the view attaches, because onAttachView
 * reads bundle.userID and onMapClicked reads bundle.isMyContacts from the lateinit field. Loaded
 * contacts replace the state flow whole, with isLoading raised before the request and cleared
 * after it. Leaving for WhatsApp or e-mail first shows a confirmation dialog. Its answer returns
 * through ResultHandler under request codes 325 and 326, subscribed from onCreate to onDestroy,
 * while the phone picker's result (299) is subscribed only while the view is attached.
 */
package classifieds.yalla.features.business.contacts

import results.ResultHandler
import app.resources2.DrawableIds
import app.resources4.StringResources
import app.screens.OpenWebsiteScreen
import app.screens.PhoneCallCommand
import app.screens.SendEmailScreen
import screens.WhatsAppWriteScreen
import classifieds.yalla.features.ad.page.ResolveIntentHelper
import classifieds.yalla.features.ad.page.business.model.BusinessPhoneNumber
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.business.bundle.BusinessProfilePhoneBundle
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.business.contacts.data.ExtendedContactsOperations
import classifieds.yalla.features.business.phones.BusinessPhonesScreen
import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationBundle
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import classifieds.yalla.shared.navigation.bundles.SendEmailBundle
import classifieds.yalla.shared.navigation.bundles.WhatsAppWriteBundle
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import map.location.MapShowLocationScreen

class ExtendedContactsViewModel(
    private val router: AppRouter,
    private val operations: ExtendedContactsOperations,
    private val resolveIntentHelper: ResolveIntentHelper,
    private val clipboardHelper: ClipboardHelper,
    private val screenResultHandler: ResultHandler,
    private val resStorage: LocalizedResources,
    private val contactsAnalytics: ContactsAnalytics
) : BaseViewModel() {
    /**
     * Starts from a default ExtendedContacts, so the UI has a value before loading. The view only
     * gets the read-only StateFlow.
     */
    private val mutableState = MutableStateFlow(value = ExtendedContacts())
    val state: StateFlow<ExtendedContacts> = mutableState

    private lateinit var bundle: ExtendedContactsBundle

    /**
     * The result is cast without checking, so a value of another type throws. The call is logged
     * without opt fields.
     */
    private fun onPhoneSelected(result: Any) {
        val number = result as BusinessPhoneNumber
        contactsAnalytics.logCall(screen = "pro_contact")
        router.openScreen(PhoneCallCommand(PhoneCallBundle(number.formattedPhone)))
    }

    private fun onWhatsAppResult(result: Any) {
        val alertResult = result as AlertDialogResult
        // The extra is the state snapshot taken when the dialog opened, not the current state.
        // With no WhatsApp phone in it, nothing opens even after a yes.
        val phone = (alertResult.extra as ExtendedContacts).firstWhatsAppPhone ?: return
        if (alertResult.status) {
            router.openScreen(WhatsAppWriteScreen(WhatsAppWriteBundle(phone)))
        }
    }

    private fun onEmailResult(result: Any) {
        val alertResult = result as AlertDialogResult
        val email = (alertResult.extra as ExtendedContacts).email ?: return
        if (alertResult.status) {
            router.openScreen(SendEmailScreen(SendEmailBundle(email), resStorage))
        }
    }

    fun onCallClicked() {
        // If calls can't be made, or there are no phones, nothing happens. With several phones, a
        // picker opens and the chosen number comes back via request 299 to onPhoneSelected, which
        // logs and dials. With one phone, it logs and dials directly.
        if (resolveIntentHelper.isCallsAvailable() && state.value.phones.size > 1) {
            val newBundle = state.value.phones.map { BusinessPhoneNumber(formattedPhone = it.phone) }
            router.navigateToScreen(screen = BusinessPhonesScreen(
                BusinessProfilePhoneBundle(data = newBundle)
            ))
        } else if (resolveIntentHelper.isCallsAvailable() && state.value.phones.size == 1) {
            state.value.phones.firstOrNull()?.let {
                contactsAnalytics.logCall(screen = "pro_contact")
                router.openScreen(PhoneCallCommand(PhoneCallBundle(it.phone)))
            }
        }
    }

    fun onWebsiteClicked() {
        state.value.url?.let { url ->
            contactsAnalytics.logWebsiteTap()
            router.openScreen(OpenWebsiteScreen(WebsiteBundle(url)))
        }
    }

    fun onEmailClicked() {
        state.value.email ?: return
        contactsAnalytics.logEmailTap()
        // Code 326 must match the subscription in onCreate. The state passed as extra lets
        // onEmailResult read the address after the dialog closes.
        router.navigateToScreen(screen = AlertDialogScreen(
            AlertDialogBundle(
                requestCode = 326, extra = state.value,
                title = resStorage.getString(StringResources.pro_account_leave_to_write_whatsapp),
                message = resStorage.getString(StringResources.pro_account_leave_to_write_whatsapp_message),
                iconResId = DrawableIds.ic_warning,
                yesButtonTitle = resStorage.getString(StringResources.all_dialog_yes),
                noButtonTitle = resStorage.getString(StringResources.all_cancel), isCancelable = true
            )

        ))
    }

    fun onMapClicked() {
        val latLng = state.value.latLng ?: return
        val location = MapShowLocationBundle(
            title = resStorage.getString(StringResources.all_contacts),
            lat = latLng.latitude, lng = latLng.longitude)
        // The screen name comes from the bundle, so setBundle must have been called.
        contactsAnalytics.logMapTap(if (bundle.isMyContacts) "my_profile" else "user_profile")
        router.navigateToScreen(screen = MapShowLocationScreen(location))
    }

    fun onSocialClicked(url: String, socialType: ExtendedContacts.SocialType) {
        contactsAnalytics.logSocialTap(socialType)
        router.openScreen(OpenWebsiteScreen(WebsiteBundle(url)))
    }

    fun onWhatsAppClicked() {
        state.value.firstWhatsAppPhone ?: return
        // isPro is null, so no "ad" detail is sent. The event is logged before the user confirms,
        // so cancelled dialogs are counted too.
        contactsAnalytics.logWhatsAppCall(screen = "pro_contact", isPro = null)
        router.navigateToScreen(screen = AlertDialogScreen(AlertDialogBundle(
            requestCode = 325, extra = state.value,
            title = resStorage.getString(StringResources.pro_account_leave_to_write_whatsapp),
            message = resStorage.getString(StringResources.pro_account_leave_to_write_whatsapp_message),
            iconResId = DrawableIds.ic_warning,
            yesButtonTitle = resStorage.getString(StringResources.all_dialog_yes),
            noButtonTitle = resStorage.getString(StringResources.all_cancel), isCancelable = true
        )))
    }

    /**
     * Must run before onAttachView, or the lateinit bundle throws when read.
     */
    fun setBundle(bundle: ExtendedContactsBundle) {
        this.bundle = bundle
    }

    override fun onAttachView() {
        super.onAttachView()
        // Runs in viewScope, so every attach reloads the contacts and logs the view events again.
        viewScope.launch {
            exceptionsHandler(
                {
                    mutableState.value = mutableState.value.copy(isLoading = true)
                    val result = operations.loadContacts(bundle.userID)
                    result.socials.forEach {
                        contactsAnalytics.logSocialView(it.type)
                    }
                    if (result.latLng != null) {
                        contactsAnalytics.logMapView(screen = "pro_contact")
                    }
                    // The loaded result becomes the whole state. On failure below, the previous
                    // data stays, only isLoading is cleared, and the error is reported.
                    mutableState.value = result.copy(isLoading = false)
                },
                {
                    mutableState.value = mutableState.value.copy(isLoading = false)
                    RxErrorReporter.recordException(it, RxCrimeScene.default())
                }
            )
        }
        // 299: phone picked in the business phones screen
        screenResultHandler.subscribe(requestCode = 299) { onPhoneSelected(it) }
    }

    override fun onCreate() {
        super.onCreate()
        // 325: WhatsApp leave dialog, 326: e-mail leave dialog
        screenResultHandler.subscribe(325) { onWhatsAppResult(it) }
        screenResultHandler.subscribe(326) { onEmailResult(it) }
    }

    override fun onDestroy() {
        // Releases the 325 and 326 subscriptions made in onCreate.
        screenResultHandler.unsubscribe(requestCode = 325)
        screenResultHandler.unsubscribe(requestCode = 326)
        super.onDestroy()
    }

    /**
     * Drops the 299 subscription made in onAttachView, so picker results are handled only while
     * attached.
     */
    override fun onDetachView() {
        screenResultHandler.unsubscribe(requestCode = 299)
        super.onDetachView()
    }

    /**
     * Does nothing without a location. Otherwise it copies the address and passes a localized
     * confirmation text to the helper.
     */
    fun onLocationCopyClicked() {
        state.value.location?.let {
            clipboardHelper.copyToClipboard(it, resStorage.getString(StringResources.ad_page_address_copied))
        }
    }

}
