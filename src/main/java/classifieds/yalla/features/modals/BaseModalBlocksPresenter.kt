/*
 * Base presenter for modal screens built from blocks. User actions on block view models go to
 * ModalCommunicationReducer, and the reduced block is merged into the current BlockList. The
 * merged list is then handed to the subclass through updateState, followed by the processBlocks
 * hook. Picker screens are opened with request codes 598, 599 and 602, and their results return
 * through ResultHandler subscriptions that exist between onCreate and onDestroy. Search-param and
 * city choices return through EventBus queues instead, and a mutex serializes those updates.
 * Button actions are dispatched by ButtonActionHandler, which calls back into the deep link
 * methods here.
 */
package classifieds.yalla.features.modals

import classifieds.yalla.shared.conductor.ViewMarker
import app.blocks.ActionInfoBlockVM
import app.blocks.ChipsSelectParamVM
import app.blocks.DateParamVM
import app.blocks.DateTimeParamVM
import app.blocks.LinkVM
import app.blocks.MapItem
import app.blocks.MultiSelectParamVM
import app.blocks.RatingParamVM
import app.blocks.SingleSelectParamVM
import app.blocks.TermsCheckboxVM
import app.blocks.TimeParamVM
import app.blocks.ValidateResult
import app.deeplink.action.ButtonActionHandler
import app.invite.EmailInviteScreen
import app.location.LocationViewerScreen
import common.model.Identifiable
import app.filter.FilterDropdownMultiChoiceParamScreen
import app.resources4.StringResources
import results.ResultHandler
import app.screens.DeeplinkCommand
import app.screens.OpenWebsiteScreen
import app.screens.PhoneCallCommand
import app.filter.singlechoice.FilterDropdownSingleChoiceParamScreen
import blocks.BlockList
import toast.Toaster
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.auth.register.UserAgreementLegalTextBuilder
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.cart.checkout.location.CheckoutChooseCityBundle
import classifieds.yalla.features.cart.checkout.location.CheckoutChooseCityEvent
import classifieds.yalla.features.cart.checkout.location.CheckoutChooseCityScreen
import classifieds.yalla.features.cart.checkout.search_param.SearchParamBundle
import classifieds.yalla.features.cart.checkout.search_param.SearchParamEvent
import classifieds.yalla.features.cart.checkout.search_param.SearchParamScreen
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.ActionInfoBlockType
import classifieds.yalla.features.modals.map.ModalLocationViewerBundle
import classifieds.yalla.features.modals.models.ApiSearchParamVM
import classifieds.yalla.features.modals.models.ButtonVM
import classifieds.yalla.features.modals.models.DropdownMultiSelectParamVM
import classifieds.yalla.features.modals.models.DropdownSingleSelectParamVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.LocationParamVM
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.splash.link.deeplink.FileDownloadDeepLink
import classifieds.yalla.features.splash.link.deeplink.NextPageDeepLink
import classifieds.yalla.features.splash.link.deeplink.SendCommandMessageDeepLink
import classifieds.yalla.features.splash.link.deeplink.SendDeepLink
import classifieds.yalla.features.splash.link.deeplink.SubmitDeepLink
import classifieds.yalla.features.splash.link.deeplink.UnknownDeepLink
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.InvalidModelException
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult

/**
 * Responsible for displaying modal communication blocks on the screen
 * */
abstract class BaseModalBlocksPresenter constructor(
    protected val eventBus: EventBus,
    private val userAgreementLegalTextBuilder: UserAgreementLegalTextBuilder,
    protected val toaster: Toaster,
    protected val router: AppRouter,
    protected val reducer: ModalCommunicationReducer,
    protected val resStorage: LocalizedResources,
    protected val resultHandler: ResultHandler,
    private val deeplinkNavigationHandler: ButtonActionHandler,
    private val clipboardHelper: ClipboardHelper
) : BasePresenter<ViewMarker>(),
    BackPressHandler,
    ButtonActionHandler.ButtonActionCallback {

    /**
     * Receives each newly merged list. The subclass must make state return this list afterwards,
     * because every later reduction starts from state.
     */
    abstract fun updateState(state: BlockList)

    /**
     * Only the two event-bus handlers take this lock, so two bus events cannot both read the same
     * state and overwrite each other's result. Click handlers and picker results run without it.
     */
    private val eventReduceMutex = Mutex()

    /**
     * Base list that every reduceParam call and onPhoneCodeResult read from. The subclass supplies
     * it.
     */
    abstract val state: BlockList

    // Shows the validation errors returned by the reducer
    abstract suspend fun showModelErrors(result: ValidateResult)

    /**
     * Shared by most handlers. The changed block is merged into the current state and stored
     * first, so processBlocks runs after updateState has been called with the new list.
     */
    private suspend fun updateBlocks(blocks: Identifiable) {
        val blockList = reducer.reduceParam(state, blocks)
        updateState(blockList)
        processBlocks(blocks)
    }

    /**
     * Hook that receives only the changed block, not the whole list. By default it does nothing.
     */
    open suspend fun processBlocks(blocks: Identifiable) {}

    override fun onCreate() {
        super.onCreate()

        // 598, 599 and 602 are the result codes of the single select, multi select and phone code pickers
        resultHandler.subscribe(
            598,
            ::onSingleChoiceResult
        )

        resultHandler.subscribe(
            599,
            ::onMultiChoiceResult
        )

        resultHandler.subscribe(
            602,
            ::onPhoneCodeResult
        )

        // Collects for as long as presenterScope is active. The event's extraData must be an
        // ApiSearchParamVM, because any other type fails the cast.
        presenterScope.launch {
            eventBus.observe(
                QueueRegistry.createQueue(
                    "CART_CHECKOUT_SEARCH_RESULT_EVENT",
                    SearchParamEvent::class.java
                )
            ).collect { event ->
                val blockVM = (event as SearchParamEvent).extraData as ApiSearchParamVM
                // A separate coroutine per event lets the collector keep receiving while this
                // update waits for the lock.
                presenterScope.launch {
                    eventReduceMutex.withLock {
                        val result = reducer.reduceApiSearchParam(blockVM)
                        updateBlocks(result)
                        // Focus moves only after the new blocks have been applied, so the subclass
                        // sees the updated state when it handles the next field id.
                        onNextFieldFocus(blockVM.nextFieldId)
                    }
                }
            }
        }

        // Same pattern for city choices, whose extraData must be a LocationParamVM. This path has
        // no focus step.
        presenterScope.launch {
            eventBus.observe(
                QueueRegistry.createQueue(
                    "CART_CHECKOUT_CHOOSE_CITY_EVENT",
                    CheckoutChooseCityEvent::class.java
                )
            ).collect { event ->
                val blockVM = (event as CheckoutChooseCityEvent).extraData as LocationParamVM
                presenterScope.launch {
                    eventReduceMutex.withLock {
                        val result = reducer.reduceLocationParam(blockVM)
                        updateBlocks(result)
                    }
                }
            }
        }
    }

    /**
     * Drops the three request-code subscriptions, so picker results arriving after this point no
     * longer reach this presenter.
     */
    override fun onDestroy() {
        super.onDestroy()

        resultHandler.unsubscribe(598)
        resultHandler.unsubscribe(599)
        resultHandler.unsubscribe(602)
    }

    /**
     * Click handlers launch in viewScope, while picker results and bus events launch in
     * presenterScope.
     */
    fun onMultiSelectClicked(param: MultiSelectParamVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceCheckboxGroupParam(param)
            updateBlocks(reduceParam)
        }
    }

    fun onChipsSelectClicked(param: ChipsSelectParamVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceAttachmentParam(param)
            updateBlocks(reduceParam)
        }
    }

    /**
     * Request code 602 matches the onPhoneCodeResult subscription, and the current code is passed
     * in so the picker can show it.
     */
    fun onPhoneCodeClicked(code: CountryPhoneCode) {
        router.navigateToScreen(
            SelectPhoneCodeScreen(
                SelectPhoneCodeBundle(
                    602,
                    code
                )
            )
        )
    }

    fun onTimeClick(param: TimeParamVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceTimeParam(param)
            updateBlocks(reduceParam)
        }
    }

    fun onDateClick(param: DateParamVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceDateParam(param)
            updateBlocks(reduceParam)
        }
    }

    fun onDateTimeClick(param: DateTimeParamVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceDateTimeParam(param)
            updateBlocks(reduceParam)
        }
    }

    /**
     * The block itself is passed as extra data. It comes back in the result and is cast back in
     * onSingleChoiceResult, while 598 routes that result to the subscription.
     */
    fun showSingleSelectDropdown(param: DropdownSingleSelectParamVM) {
        router.navigateToScreen(
            FilterDropdownSingleChoiceParamScreen(
                FilterDropdownSingleChoiceParamBundle(
                    param.hint,
                    param,
                    param.values,
                    param.selectedValue,
                    false,
                    resStorage.getString(StringResources.feed_params_reset),
                    598
                )
            )
        )
    }

    /**
     * Same round trip as the single select, using code 599 and onMultiChoiceResult.
     */
    fun showMultiSelectDropdown(param: DropdownMultiSelectParamVM) {
        router.navigateToScreen(
            FilterDropdownMultiChoiceParamScreen(
                FilterDropdownMultiChoiceParamBundle(
                    name = param.hint,
                    values = param.values,
                    extraData = param,
                    selectedValues = param.selectedValues,
                    requestCode = 599
                )
            )
        )
    }

    fun onSingleSelectClicked(param: SingleSelectParamVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceNumberParam(param)
            updateBlocks(reduceParam)
        }
    }

    /**
     * Only navigates; no block state changes here.
     */
    fun onLocationClick(param: MapItem) {
        router.navigateToScreen(
            LocationViewerScreen(
                ModalLocationViewerBundle(
                    param.address,
                    param.location
                )
            )
        )
    }

    /**
     * Hook called after an API search choice is applied. The default does nothing with the id.
     */
    open fun onNextFieldFocus(nextFieldId: Long?) {}

    fun onCheckBoxChecked(param: TermsCheckboxVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceCheckboxParam(param)
            updateBlocks(reduceParam)
        }
    }

    fun onEmojiRatingSelected(param: RatingParamVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceBlockParam(param)
            updateBlocks(reduceParam)
        }
    }

    fun onRatingSelected(param: RatingParamVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceBlockParam(param)
            updateBlocks(reduceParam)
        }
    }

    /**
     * Unlike most handlers, this one stores the merged list unconditionally but calls
     * processBlocks only when the reduced input passes the length and error checks. processBlocks
     * then receives the original param, not the reduced one.
     */
    fun onInputParamChanged(param: InputVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceInputParam(param)
            updateState(reducer.reduceParam(state, reduceParam))

            // A null minLength counts as 0, so any length passes. With minLength 3, the value "ab"
            // (2 < 3) is not processed, while "abc" with an empty subLabel is.
            val minLength = reduceParam.minLength ?: 0
            if (reduceParam.value.length >= minLength && reduceParam.subLabel.isEmpty()) {
                // the input is long enough and has no error, so it is processed
                processBlocks(param)
            }
        }
    }

    fun onMobileInputParamChanged(param: MobileInputVM) {
        viewScope.launch {
            val reduceParam = reducer.reduceMobileParam(param)
            updateBlocks(reduceParam)
        }
    }

    /**
     * The choice returns through the CART_CHECKOUT_SEARCH_RESULT_EVENT queue observed in onCreate.
     */
    fun onApiSearchParamClicked(param: ApiSearchParamVM) {
        router.navigateToScreen(SearchParamScreen(SearchParamBundle(param)))
    }

    /**
     * The choice returns through the CART_CHECKOUT_CHOOSE_CITY_EVENT queue observed in onCreate.
     */
    fun onLocationParamClicked(param: LocationParamVM) {
        router.navigateToScreen(
            CheckoutChooseCityScreen(
                CheckoutChooseCityBundle(param),
            )
        )
    }

    /** Handle blocks click events **/

    override fun onButtonClick(param: ButtonVM) {
    }

    /**
     * Passes this presenter as the callback, so the handler reports each resolved deep link
     * through the on...DeepLink methods below.
     */
    open fun handleButtonClick(param: ButtonVM) {
        deeplinkNavigationHandler.handleButtonAction(param, this)
    }

    /**
     * The send-command, next-page, submit and send callbacks do nothing in this class, so a modal
     * that needs them must override them.
     */
    override fun onSendCommandMessageDeepLink(link: SendCommandMessageDeepLink) {
    }

    override fun onNextPageDeepLink(param: ButtonVM, link: NextPageDeepLink) {
    }

    override fun onSubmitDeepLink(param: ButtonVM, link: SubmitDeepLink) {
    }

    override fun onSendDeepLink(param: ButtonVM, link: SendDeepLink) {
    }

    /**
     * The file URL is opened as a deep link command.
     */
    override fun onFileDownloadDeepLink(param: ButtonVM, link: FileDownloadDeepLink) {
        router.openScreen(DeeplinkCommand(link.fileUrl))
    }

    override fun onUnknownDeepLink(link: UnknownDeepLink) {} // not implemented for modal

    open fun onWebsiteClick(param: LinkVM) {
        router.openScreen(OpenWebsiteScreen(WebsiteBundle(param.url)))
    }

    /**
     * Depending on the block type, text is used as an email address, a phone number or the text to
     * copy. A null type does nothing.
     */
    open fun onActionInfoClick(param: ActionInfoBlockVM) {
        when (param.type) {
            ActionInfoBlockType.Email -> {
                router.openScreen(EmailInviteScreen(param.text))
            }

            ActionInfoBlockType.Call -> {
                router.openScreen(PhoneCallCommand(PhoneCallBundle(param.text)))
            }

            // The localized "copied" string is passed alongside the text.
            ActionInfoBlockType.Copy -> {
                clipboardHelper.copyToClipboard(
                    param.text,
                    resStorage.getString(StringResources.all__copied)
                )
            }

            null -> {}
        }
    }

    /**
     * extraData must be the DropdownSingleSelectParamVM placed in the bundle by
     * showSingleSelectDropdown, or the cast fails.
     */
    private fun onSingleChoiceResult(result: FilterDropdownSingleChoiceParamResult) {
        val blockVM = result.extraData as DropdownSingleSelectParamVM
        presenterScope.launch{
            val dropdownUpdate = reducer.reduceDropdownSingleSelectParam(blockVM, result)
            updateBlocks(dropdownUpdate)
        }
    }

    /**
     * extraData must be the DropdownMultiSelectParamVM placed in the bundle by
     * showMultiSelectDropdown.
     */
    private fun onMultiChoiceResult(result: FilterDropdownMultiChoiceParamResult) {
        val blockVM = result.extraData as DropdownMultiSelectParamVM
        presenterScope.launch {
            val dropdownUpdate = reducer.reduceDropdownMultiSelectParam(blockVM, result)
            updateBlocks(dropdownUpdate)
        }
    }

    /**
     * Only the first MobileInputVM in state receives the new country code. If state holds none,
     * the result is dropped.
     */
    private fun onPhoneCodeResult(data: SelectPhoneCodeResult) {
        presenterScope.launch {
            val phoneModel = state.items.filterIsInstance<MobileInputVM>().firstOrNull()
            if (phoneModel != null) {
                val reduceParam = reducer.withPhoneCountryCode(phoneModel, data.selectedPhoneCode)
                updateBlocks(reduceParam)
            }
        }
    }

    /**
     * A NullPointerException goes to block, or is rethrown when block is null, since invoking
     * block returns Unit and never reaches the throw. InvalidModelException errors are merged by
     * the reducer and shown only when the result is invalid. BaseApiException shows a toast, and
     * anything else is rethrown.
     */
    protected suspend fun handleExceptions(e: Throwable, block: (suspend (NullPointerException) -> Unit)?) {
        when (e) {
            is NullPointerException -> {
                block?.invoke(e) ?: throw e
            }

            is InvalidModelException -> {
                // This runs in a new coroutine, so handleExceptions returns before the errors are
                // shown.
                viewScope.launch {
                    val validateResult = reducer.updateWithErrors(state, e.modelErrors)
                    if (!validateResult.isValid) {
                        showModelErrors(validateResult)
                    }
                }
            }

            is BaseApiException -> {
                toaster.showToast(e.errorMessage)
            }

            else -> {
                throw e
            }
        }
    }
}
