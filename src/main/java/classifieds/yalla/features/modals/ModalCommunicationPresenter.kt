/*
 * Drives a modal form screen. When the view attaches, it loads a stored form for the bundle's
 * param, maps it into a UIState and deletes the stored copy by its show conditions. Edits arrive
 * through updateState, and sendForm validates and submits them. A back press either closes to root
 * or opens a leave-confirmation dialog, whose answer returns through the listener registered in
 * onCreate. The view and every analytics call read the uiState and loading flows, and setBundle
 * must run before onCreate or bindView because both read the lateinit bundle.
 */
package classifieds.yalla.features.modals

import results.ResultHandler
import app.blocks.ScrollUIState
import app.blocks.UIState
import app.blocks.ValidateResult
import app.deeplink.action.ButtonActionHandler
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.AttrIds
import toast.Toaster
import blocks.BlockList
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.auth.register.UserAgreementLegalTextBuilder
import classifieds.yalla.features.modals.models.ButtonVM
import classifieds.yalla.features.splash.link.deeplink.SendDeepLink
import classifieds.yalla.features.splash.link.deeplink.UnknownDeepLink
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.BooleanExtra
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ModalCommunicationPresenter(
    eventBus: EventBus,
    userAgreementLegalTextBuilder: UserAgreementLegalTextBuilder,
    toaster: Toaster,
    router: AppRouter,
    modalCommunicationOperations: ModalCommunicationOperations,
    reducer: ModalCommunicationReducer,
    modalCommunicationAnalytics: ModalCommunicationAnalytics,
    resStorage: LocalizedResources,
    resultHandler: ResultHandler,
    deeplinkNavigationHandler: ButtonActionHandler,
    clipboardHelper: ClipboardHelper,
) : BaseModalBlocksPresenter(
    eventBus,
    userAgreementLegalTextBuilder,
    toaster,
    router,
    reducer,
    resStorage,
    resultHandler,
    deeplinkNavigationHandler,
    clipboardHelper,
) {

    /**
     * Assigned only through setBundle; onCreate and bindView read it, so calling either earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ModalCommunicationBundle
    private val operations = modalCommunicationOperations
    private val analytics = modalCommunicationAnalytics
    /**
     * True only while sendForm submits; reset on success and by the error path of
     * handleExceptions.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading
    /**
     * Starts as an empty UIState; bindView loads a form only while it is still empty, so a
     * re-attached view keeps the blocks the user already edited.
     */
    private val mutableUiState = MutableStateFlow(UIState())
    val uiState: StateFlow<UIState> = mutableUiState

    fun setBundle(bundle: ModalCommunicationBundle) {
        this.bundle = bundle
    }

    /**
     * Only a confirmed dialog (status true) acts: its BooleanExtra true closes with a form-close
     * analytics event, false closes silently, and any other extra or a declined dialog does
     * nothing.
     */
    private fun handleDialogResult(data: AlertDialogResult) {
        when (data.status) {
            true -> {
                when ((data.extra as? BooleanExtra)?.value) {
                    true -> closeWithAnalytics()
                    false -> closeModal()
                    else -> {}
                }
            }
            false -> {}
        }
    }

    /**
     * closeEnable rides in the dialog's extra and comes back in handleDialogResult; onBackPressed
     * passes false, so a confirmed leave closes without the close event.
     */
    private fun showLeaveConfirmDialog(closeEnable: Boolean) {
        AlertDialogBundle(
            // 597 is the result id of the leave confirmation dialog
            requestCode = 597,
            extra = BooleanExtra(closeEnable),
            title = resStorage.getString(StringResources.profile__are_you_sure_to_leave),
            message = resStorage.getString(StringResources.profile__information_will_not_be_saved),
            iconResId = DrawableIds.ic_warning,
            yesButtonTitle = resStorage.getString(StringResources.profile__leave),
            yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
            noButtonTitle = resStorage.getString(StringResources.profile__stay),
            noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
            isCancelable = true,
        ).let {
            router.navigateToScreen(AlertDialogScreen(it))
        }

    }

    fun bindView(view: ModalCommunicationView) {
        super.onAttachView(view)
        viewScope.launch {
            // If the load throws a NullPointerException, the stored form is fetched again and
            // deleted so the same form is not served again, then the exception is rethrown to the
            // outer handling.
            handleExceptions(
                block = {
                    if (!uiState.value.isEmpty) return@handleExceptions
                    val form = operations.getModalForm(bundle.param) ?: return@handleExceptions
                    val uiState = operations.mapForm(router, form)
                    mutableUiState.value = uiState
                    operations.deleteModalForm(form.entity.showConditions)
                },
                handleNullPointersAndClearCache = {
                    operations.getModalForm(bundle.param)?.let {
                        operations.deleteModalForm(it.entity.showConditions)
                    }
                    throw it
                },
            )

        }
    }

    /**
     * block runs first; on failure the loading flag is cleared before the exception goes to the
     * two-argument handleExceptions with the optional null-pointer handler, and finalBlock is
     * handed through unchanged.
     */
    private suspend fun handleExceptions(
        block: suspend () -> Unit,
        handleNullPointersAndClearCache: (suspend (NullPointerException) -> Unit)? = null,
        finalBlock: (suspend () -> Unit)? = null,
    ) {
        exceptionsHandler(block, {
            mutableLoading.value = false
            handleExceptions(it, handleNullPointersAndClearCache)
        }, finalBlock)
    }

    override fun onCreate() {
        super.onCreate()
        // Uses the bundle's ids rather than uiState, which may still be empty when onCreate runs.
        presenterScope.launch {
            analytics.trackUserViewedForm(bundle.fromScreen, bundle.id, bundle.eventId)
        }
        // Keyed by the same id as the dialog's requestCode, and removed again in onDestroy.
        resultHandler.addListener(597) { data -> handleDialogResult(data as AlertDialogResult) }
    }

    /**
     * Any send deep link submits the whole form; buttonVM and link are ignored.
     */
    override fun onSendDeepLink(buttonVM: ButtonVM, link: SendDeepLink) {
        sendForm()
    }

    fun setScroll(scroll: ScrollUIState) {
        mutableUiState.value = mutableUiState.value.copy(scrollUIState = scroll)
    }

    private fun closeModal() {
        router.popToRoot()
    }

    private fun closeWithAnalytics() {
        val uiState = mutableUiState.value
        analytics.trackFormClose(uiState.id, uiState.eventId)
        closeModal()
    }

    /**
     * Invalid blocks stop here and go to showModelErrors. Otherwise loading brackets the send, the
     * click is tracked with params mapped from the state, a thank-you toast is shown and the stack
     * pops to root.
     */
    private fun sendForm() {
        viewScope.launch {
            handleExceptions(block = {
                val state = mutableUiState.value
                val result = reducer.validate(state.blocks)
                if (!result.isValid) {
                    showModelErrors(result)
                    return@handleExceptions
                }
                mutableLoading.value = true
                operations.sendForm(state)
                val stateId = state.id
                val eventId = state.eventId
                val params = operations.mapParamsForAnalytics(state)
                analytics.trackSendButtonClick(stateId, eventId, params)
                mutableLoading.value = false
                toaster.showMessage(resStorage.getString(StringResources.modal__thank_you_your_feedback_has_been_sent))
                router.popToRoot()
            })
        }
    }

    /**
     * After an optional error toast and a validation-error event, the blocks are replaced with the
     * ones carried by the result so the view redraws them.
     */
    override suspend fun showModelErrors(result: ValidateResult) {
        val state = mutableUiState.value
        result.toastErrorMessage?.let { toaster.showError(it) }
        val stateId = state.id
        val eventId = state.eventId
        val params = result.dadaForAnalytics
        analytics.trackValidationError(stateId, eventId, params)
        mutableUiState.value = mutableUiState.value.copy(blocks = result.blocks)
    }

    override fun onUnknownDeepLink(link: UnknownDeepLink) {
        analytics.trackErrorShown(uiState.value.id, uiState.value.eventId, link)
    }

    override fun onAttachView(view: ViewMarker) {
        bindView(view as ModalCommunicationView)
    }

    /**
     * Returns true at once, consuming the press, while the decision runs in viewScope: blocks with
     * any selected value ask for confirmation, otherwise the modal closes to root.
     */
    override fun onBackPressed(): Boolean {
        viewScope.launch {
            when (reducer.hasSelectedValue(mutableUiState.value.blocks)) {
                true -> showLeaveConfirmDialog(false)
                false -> closeModal()
            }
        }
        return true
    }

    /**
     * updateState and state expose the blocks inside uiState as the block list the base presenter
     * reads and writes.
     */
    override fun updateState(blockList: BlockList) {
        mutableUiState.value = mutableUiState.value.copy(blocks = blockList)
    }

    override val state: BlockList
        get() = mutableUiState.value.blocks

    /**
     * The loaded form's eventId serves as the source; it is the empty state's value before a form
     * loads.
     */
    override fun getSource(): String {
        return mutableUiState.value.eventId
    }

    /// analytics
    override fun onButtonClick(buttonVM: ButtonVM) {
        // Each button click is tracked with the form's id and eventId plus the button's link, url
        // and style.
        analytics.trackButtonClick(
            uiState.value.id,
            uiState.value.eventId,
            buttonVM.action.link,
            buttonVM.action.url,
            buttonVM.buttonStyle,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog-result listener added in onCreate.
        resultHandler.removeListener(597)
    }
}
