/*
 * Loads the stored template messages for one template type and opens the add, edit and
 * delete-confirmation screens for them. The template list is published in templates and a loading
 * flag in state. The delete flow goes from showDeleteTemplateMessageDialog to a dialog, whose
 * confirmed result comes back through the listener set up in onCreate. That listener then calls
 * deleteTemplateMessage. bundle must be assigned before onCreate, since loading and navigation
 * both read its template type.
 */
package classifieds.yalla.features.messenger.template_messages.manage

import classifieds.yalla.features.messenger.data.db.TemplateType
import classifieds.yalla.features.messenger.template_messages.add.AddTemplateBundle
import classifieds.yalla.features.messenger.template_messages.add.AddTemplateScreen
import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageDeleteExtra
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import app.messenger.templates.TemplateMessageDialogs
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.feed.MessageListFooter
import results.ResultHandler
import toast.Toaster
import app.resources4.StringResources
import common.model.LoadingUiState
import classifieds.yalla.features.messenger.template_messages.add.AddTemplateMessageViewModel

class ManageTemplateMessagesViewModel(
    private val appRouter: AppRouter,
    private val messagesOperations: TemplateMessagesOperations,
    private val messagesReducer: MessageListFooter,
    private val resultHandler: ResultHandler,
    private val resStorage: LocalizedResources,
    private val toaster: Toaster,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BaseViewModel() {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, and fetchTemplates
     * reads it as soon as onCreate runs.
     */
    lateinit var bundle: ManageTemplateBundle

    private val stateFlow = MutableStateFlow(LoadingUiState())
    /**
     * Typed as Any because it holds whatever messagesReducer.withFooter returns for the loaded
     * list.
     */
    private val templatesFlow = MutableStateFlow(emptyList<Any>())

    val state: StateFlow<LoadingUiState> = stateFlow
    val templates: StateFlow<List<Any>> = templatesFlow

    override fun onCreate() {
        super.onCreate()

        // 616: result of the delete confirmation dialog
        resultHandler.setResultListener(AddTemplateMessageViewModel.REQUEST_CODE_DELETE_MESSAGE) { result: AlertDialogResult ->
            if (result.status) {
                // A confirmed result must carry a TemplateMessageDeleteExtra, or this cast throws;
                // a declined result is ignored.
                deleteTemplateMessage((result.extra as TemplateMessageDeleteExtra).templateMessageVM)
            }
        }

        // The listener is registered first, so a dialog result is handled even while templates are
        // still loading.
        presenterScope.launch { fetchTemplates() }
    }

    override fun onDestroy() {
        // Removing the listener before super keeps later dialog results from starting a delete on
        // a destroyed view model.
        resultHandler.removeResultListener(AddTemplateMessageViewModel.REQUEST_CODE_DELETE_MESSAGE)
        super.onDestroy()
    }

    fun onBackPressed() {
        appRouter.popToRoot()
    }

    fun createTemplate() {
        appRouter.navigateToScreen(AddTemplateScreen(AddTemplateBundle(bundle.templateType)))
    }

    fun editTemplateMessage(templateMessageVM: TemplateMessageVM) {
        // Same screen as createTemplate; passing the existing message switches it to editing.
        appRouter.navigateToScreen(AddTemplateScreen(AddTemplateBundle(bundle.templateType, templateMessageVM)))
    }

    fun showDeleteTemplateMessageDialog(templateMessageVM: TemplateMessageVM) {
        // The user's answer returns through the result listener registered in onCreate, not here.
        appRouter.navigateToScreen(TemplateMessageDialogs.createDeleteDialog(resStorage, templateMessageVM))
    }

    private fun deleteTemplateMessage(templateMessageVM: TemplateMessageVM) {
        presenterScope.launch {
            try {
                messagesOperations.deleteTemplateMessage(templateMessageVM.messageId)
            } catch (e: CancellationException) {
                // Rethrown so cancelling presenterScope still stops the coroutine instead of being
                // logged as a failure.
                throw e
            } catch (e: Exception) {
                RxErrorReporter.logThrowable(e, RxCrimeScene.create())
                // On failure the user stays on this screen with no toast.
                return@launch
            }
            // The toast appears only after the delete has completed.
            toaster.showToast(StringResources.chat_template_message_deleted)
            // After a successful delete the whole stack is popped rather than the list being
            // refreshed in place.
            appRouter.popToRoot()
        }
    }

    private suspend fun fetchTemplates() {
        // true for SELLER, false for every other type. flowOn moves the fetch and the footer
        // mapping to a background dispatcher, while onStart, catch and collect run in
        // presenterScope.
        messagesOperations.getCustomMessagesAsList(bundle.templateType == TemplateType.SELLER)
            .map(messagesReducer::withFooter)
            .flowOn(coroutineDispatchers.background())
            .onStart { stateFlow.value = stateFlow.value.copy(loading = true) }
            .catch {
                // catch sees only upstream errors, so a failed load clears the spinner and keeps
                // the last list.
                stateFlow.value = stateFlow.value.copy(loading = false)
                RxErrorReporter.logThrowable(it, RxCrimeScene.create())
            }
            .collect {
                // The list is set before loading is cleared, so the UI never shows an idle state
                // with stale data; every emission repeats this.
                templatesFlow.value = it
                stateFlow.value = stateFlow.value.copy(loading = false)
            }
    }

}
