/*
 * Runs the callback-request form on an ad page. It prefills name, phone and question from saved
 * form data or from user storage, validates name and phone as the view emits changes, and on
 * submit either opens the auth screen or sends a composed text message about the ad. The state
 * lives in presenter fields (name, phone, question, phoneCode, userChangeInfo), which the field
 * listeners, the result handlers and the send path all share. setBundle has to be called before
 * onAttachView or any send. Results from the auth and phone-code screens come back through
 * handlers registered in onCreate and removed in onDestroy.
 */
package classifieds.yalla.features.ad.page.callback

import results.ResultHandler
import extensions.toIntOrZero
import extensions.toLongOrZero
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import app.factory.store.PhoneCodeLookup
import app.auth.validation.NameValidator
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.app.AppSession
import classifieds.yalla.features.ad.page.callback.models.AdPageCallBackForm
import classifieds.yalla.features.ad.page.callback.models.AdPageCallBackFormAuthExtra
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.cart.checkout.PhoneValidator
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.messenger.send_message.SendMessageOperations
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.shared.isNotNullOrEmpty
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.utils.EditTextUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AdPageCallBackFormPresenter @Inject constructor(
    private val toaster: Toaster,
    private val resStorage: LocalizedResources,
    private val analytics: AdPageCallBackFormAnalytics,
    private val phoneValidator: PhoneValidator,
    private val adPageCallBackFormStorage: AdPageCallBackFormStorage,
    private val nameValidator: NameValidator,
    private val countryManager: CountryManager,
    private val resultHandler: ResultHandler,
    private val userStorage: UserStorage,
    private val appRouter: AppRouter,
    private val sendMessageOperations: SendMessageOperations,
    private val contactAnalytics: ChatAndContactAnalytics,
    private val codeOperations: PhoneCodeLookup,
) : BasePresenter<AdPageCallBackFormView>() {
    /**
     * Set through setBundle. Because it is lateinit, onAttachView, sendMessage or
     * trackSentMessages running before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: AdPageCallBackFormBundle
    /**
     * Null until the coroutine in onCreate finishes or a code is picked. While it is null,
     * buildPhone prepends nothing and lookupEntry receives a null code.
     */
    private var phoneCode: CountryPhoneCode? = null
    /**
     * Turns true once the name, phone or question differs from the prefilled values. Both
     * analytics calls receive userChangeInfo.not(), not the flag itself.
     */
    private var userChangeInfo = false
    /**
     * These hold the latest form values. Attach and the field listeners fill them, and the auth
     * result handler reads them to resubmit after login.
     */
    private var phone: String = ""
    private var name: String = ""
    private var question: String = ""

    override fun onCreate() {
        super.onCreate()
        // This runs asynchronously. If onAttachView runs before it finishes, phoneCode is still
        // null there, so no country code is set on the view.
        presenterScope.launch {
            phoneCode = countryManager.getCurrentCountryPhoneCodeSuspend()
        }
        // 586: auth result, 602: phone code selection result
        resultHandler.register(586) { result: AuthBundle ->
            when (result.extra) {
                is AdPageCallBackFormAuthExtra -> {
                    // Resubmits with the stored fields once auth returns with this form's extra.
                    // Any other extra type falls through the when and does nothing.
                    onSendMessageClick(name, question, phone)
                }
            }
        }
        resultHandler.register<SelectPhoneCodeResult>(602) { data ->
            presenterScope.launch {
                // A null selection clears phoneCode and leaves the code shown on the view
                // unchanged.
                phoneCode = data.selectedPhoneCode
                phoneCode?.let { code ->
                    view?.setCountryCode(code, countryManager.isPolandCurrent())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ids and types match the registrations in onCreate, so both handlers are removed with
        // the presenter.
        resultHandler.unregister<AuthBundle>(586)
        resultHandler.unregister<SelectPhoneCodeResult>(602)
    }

    fun onPhoneCodeClicked(code: CountryPhoneCode) {
        // The picked code comes back through the handler registered for 602 in onCreate.
        val bundle = SelectPhoneCodeBundle(602, code)
        appRouter.navigateToScreen(SelectPhoneCodeScreen(bundle))
    }

    fun onSendMessageClick(name: String, question: String, phoneNumber: String) {
        // The question field is set on attach and by each click, but field changes never update
        // it. So a question that differs from the stored one counts as edited info, and the auth
        // re-send passes the field itself, which never trips this.
        if (this.question != question) {
            userChangeInfo = true
            this.question = question
        }

        // validateData returns true when any field has an error. It also shows or hides each
        // field's error on the view.
        val errorSet = validateData(name, phoneNumber)
        if (errorSet.not()) {
            viewScope.launch {
                // When loadTop() is false, the auth screen opens with id 586 and this form's
                // extra, and sending waits for that result. Otherwise the message goes out at
                // once.
                if (userStorage.loadTop().not()) {
                    appRouter.navigateToScreen(AuthScreen(AuthBundle(586, AdPageCallBackFormAuthExtra(), unauthorisedKey = false)))
                } else {
                    sendMessage(name, question, phoneNumber)
                }
            }
        }
    }

    fun setBundle(bundle: AdPageCallBackFormBundle) {
        this.bundle = bundle
    }

    override fun onAttachView(view: AdPageCallBackFormView) {
        super.onAttachView(view)
        view.setProLabelVisibility(bundle.ad.isFromBPProfile())
        // The localized template's {username} placeholder is replaced with the ad's company name.
        view.setCompanyName(resStorage.getString(StringResources.ad_page_call_back_form__get_consulted_on_the_object_from_username).replace("{username}", bundle.ad.getCompanyName()))
        viewScope.launch {
            phoneCode?.let { view.setCountryCode(it, countryManager.isPolandCurrent()) }
            exceptionsHandler({
                val savedFormData = adPageCallBackFormStorage.getFormData()
                // Saved data wins field by field. For example, a saved phone with no saved name
                // shows the saved phone together with the name from fetchOne().
                name = savedFormData.username ?: userStorage.fetchOne()
                phone = savedFormData.phone ?: codeOperations.lookupEntry(userStorage.getMobile(), phoneCode?.code).phone
                question = savedFormData.question ?: ""
                view.setUserName(text = name)
                view.setPhoneNumber(text = phone)
                view.setQuestion(question)
                // The button state is computed once here because the field flows only update it
                // after a change.
                view.setSubmitButtonEnable(isSubmitButtonEnable(name, phone))

                // Listeners start only after prefilling and inside the same error handler. If
                // loading the saved data throws, the fields get no live validation.
                subscribeFieldsChanges(view)
            }, {
                RxErrorReporter.logError(it, RxCrimeScene.build())
            })
        }
    }

    private fun sendMessage(name: String, question: String, phoneNumber: String) {
        viewScope.launch {
            exceptionsHandler({
                // The dialog opens as a routed screen, and both the success and failure branches
                // call navigateBack afterwards.
                showProgressDialog()
                // The message carries the phone with the code prefix from buildPhone, while the
                // saved form keeps the raw field value, so a later attach prefills the number
                // without the code.
                val resultMessage = generateMessage(name, question, buildPhone(phoneNumber))
                sendMessageOperations.sendMessageOutsideChat(bundle.ad, resultMessage, false, 6)
                analytics.onMessageSent(bundle.ad.optFields(), userChangeInfo.not())
                val savedData = AdPageCallBackForm(name, phoneNumber, question)
                adPageCallBackFormStorage.saveFormData(savedData)
                trackSentMessages()
                appRouter.navigateBack()
                toaster.show(resStorage.getString(StringResources.ad_page_call_back_form__well_get_back_to_you_shortly))
                view?.exit()
            }, {
                // On failure, only a BaseApiException message is shown to the user, but every
                // error is reported.
                appRouter.navigateBack()
                if (it is BaseApiException) {
                    toaster.showError(it.message ?: "")
                }
                RxErrorReporter.reportError(it, RxCrimeScene.build())
            })
        }
    }

    private fun buildPhone(phoneNumber: String): String {
        // With code "+7" and field "555" the result is "+7555". If phoneValidator.isFormatted
        // reports formatting, stripPhoneFormatting's result is used instead. An empty number
        // yields just the code.
        var phone = "${phoneCode?.code ?: ""}$phoneNumber"
        if (phoneNumber.isNotNullOrEmpty()) {
            phone = "${phoneCode?.code ?: ""}$phoneNumber"
            if (phoneValidator.isFormatted(phone)) {
                phone = EditTextUtils.stripPhoneFormatting(phone)!!
            }
        }
        return phone
    }

    private fun validateData(name: String, phone: String): Boolean {
        var errorSet = false
        // Both fields are checked without stopping at the first error, so both messages can show
        // at once.
        val validateResult = phoneValidator.validatePhone(phone)
        if (validateResult.hasError) {
            errorSet = true
            view?.showPhoneError(validateResult.errorMessage)
        } else {
            view?.hidePhoneError()
        }

        nameValidator.validateName(name).let {
            if (it.hasError) {
                errorSet = true
                view?.showNameError(it.errorMessage)
            } else {
                view?.hideNameError()
            }
        }
        return errorSet
    }

    // Counts the messages sent to each seller to tell the analytics whether this is the first chat
    private suspend fun trackSentMessages() {
        // A missing user or id maps to key 0 through toLongOrZero, so all such ads share one
        // counter.
        val userId = bundle.ad.user?.id.toLongOrZero()
        // An absent entry reads as 0, so the first send to a seller passes true as the fourth
        // argument, and the stored count becomes 1.
        var sentMessagesCount = AppSession.sentMessageCounts[userId].toIntOrZero()
        contactAnalytics.sendMessage(
            "ad",
            "chat",
            false,
            sentMessagesCount == 0,
            bundle.ad.optFields(),
            bundle.fromScreen,
            bundle.filter,
            bundle.ad.user?.userStatus,
            "6",
            userChangeInfo.not(),
            false,
        )
        // The count is incremented after the analytics call, so the event sees the count from
        // before this message.
        sentMessagesCount++
        AppSession.sentMessageCounts[userId] = sentMessagesCount
    }

    private fun generateMessage(name: String, question: String, phoneNumber: String): String {
        // The message has a greeting line, a name line and a phone line, plus a comment line only
        // when the question is non-empty. Each line comes from a localized template with its
        // placeholder replaced.
        val builder = StringBuilder()
        builder.append(resStorage.getString(StringResources.ad_page_call_back_form__hello_im_interested_in_your_ad_and_would_like_to_get_consulted) + "\n")
        builder.append(resStorage.getString(StringResources.ad_page_call_back_form__name).replace("{name}", name) + "\n")
        builder.append(resStorage.getString(StringResources.ad_page_call_back_form__phone).replace("{number}", phoneNumber))
        if (question.isNotNullOrEmpty()) {
            builder.append("\n" + resStorage.getString(StringResources.ad_page_call_back_form__comment).replace("{comment}", question))
        }
        return builder.toString()
    }

    private fun showProgressDialog() {
        appRouter.navigateToScreen(
            ProgressDialogScreen(
                bundle = ProgressDialogBundle(
                    message = StringResources.all_loading,
                    isCancelable = true
                )
            )
        )
    }

    private suspend fun subscribeFieldsChanges(view: AdPageCallBackFormView) {
        // The name and phone flows are collected in separate coroutines so they run independently.
        // Each edit stores the value, sets userChangeInfo and rechecks the button using the latest
        // values of both fields.
        viewScope.launch {
            view.nameChanges()
                .onEach {
                    this@AdPageCallBackFormPresenter.name = it
                    userChangeInfo = true
                }
                .map { nameValidator.validateName(it) }
                .collect { validateResult ->
                    if (validateResult.hasError) {
                        view.showNameError(validateResult.errorMessage)
                    } else {
                        view.hideNameError()
                    }
                    view.setSubmitButtonEnable(isSubmitButtonEnable(name, phone))
                }
        }

        viewScope.launch {
            view.phoneChanges()
                .onEach {
                    this@AdPageCallBackFormPresenter.phone = it
                    userChangeInfo = true
                }
                .map { phoneValidator.validatePhone(it) }
                .collect { validateResult ->
                    if (validateResult.hasError) {
                        view.showPhoneHint(validateResult.errorMessage)
                    } else {
                        view.hidePhoneError()
                    }
                    view.setSubmitButtonEnable(isSubmitButtonEnable(name, phone))
                }
        }
    }

    private fun isSubmitButtonEnable(name: String, phone: String): Boolean {
        val sendButtonEnable =
            phoneValidator.validatePhone(phone).hasError.not() and nameValidator.validateName(name).hasError.not()
        return sendButtonEnable
    }
}
