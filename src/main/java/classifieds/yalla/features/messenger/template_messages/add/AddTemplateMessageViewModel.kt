/*
 * Backs the add/edit screen for a chat template message: it holds the tag and message inputs as
 * state flows and derives a tag label, a save-enabled flag and an edit-mode flag from them.
 * initialize must run first with an AddTemplateBundle. When the bundle holds a templateMessageVM,
 * both inputs are prefilled and edit mode turns on. Input edits arrive through the two onXChanged
 * methods, which recompute the derived state. Saving or a confirmed delete runs in presenterScope,
 * calls TemplateMessagesOperations, shows a toast and replaces the router stack. Delete
 * confirmations come back through the ResultHandler subscription held between onCreate and
 * onDestroy.
 */
package classifieds.yalla.features.messenger.template_messages.add

import results.ResultHandler
import app.messenger.templates.TemplateMessageDialogs
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations
import classifieds.yalla.features.messenger.template_messages.manage.ManageTemplateMessagesController
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageDeleteExtra
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddTemplateMessageViewModel(
    private val appRouter: AppRouter,
    private val resStorage: ResourceStorage,
    private val templateMessagesOperations: TemplateMessagesOperations,
    private val resultHandler: ResultHandler,
    private val toaster: Toaster
) : BaseViewModel() {

    private val tagInputState = MutableStateFlow(createTagInput())
    /**
     * Starts as the default tag string; updateTagLabel brings it back whenever the typed tag is
     * empty.
     */
    private val tagLabelState = MutableStateFlow(resStorage.getString(StringResources.chat_manage_template_tag_default))
    private val messageInputState = MutableStateFlow(createMessageInput())
    /**
     * Stays false until an input change makes both fields valid, because initialize does not
     * recompute it.
     */
    private val saveEnabledState = MutableStateFlow(false)
    private val editModeState = MutableStateFlow(false)

    /**
     * Set only by initialize; reading it earlier, as saving or the delete dialog do, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addTemplateBundle: AddTemplateBundle

    /**
     * Each input gets a fresh random id; the message allows up to 1000 characters and the tag up
     * to 20.
     */
    private fun createMessageInput() = InputVM(
        id = RandomUtils.randomUuidHashCode().toString(),
        placeholder = resStorage.getString(StringResources.chat_template_enter_msg),
        value = "",
        isError = false,
        subLabel = "",
        maxLength = 1000,
        isRequired = true,
        blockType = BlockType.StringType,
        blockKind = BlockKind.Input,
        keyboardActionType = KeyboardActionType.Default
    )

    private fun createTagInput() = InputVM(
        id = RandomUtils.randomUuidHashCode().toString(),
        placeholder = resStorage.getString(StringResources.chat_template_enter_tag),
        value = "",
        isError = false,
        subLabel = "",
        maxLength = 20,
        isRequired = true,
        blockType = BlockType.StringType,
        blockKind = BlockKind.Input,
        keyboardActionType = KeyboardActionType.Default
    )


    /**
     * Read-only views of the private mutable state; the UI collects these and reports edits back
     * through the onXChanged methods.
     */
    val messageInputFlow = messageInputState as StateFlow<InputVM>

    val tagLabelFlow = tagLabelState as StateFlow<CharSequence>

    val tagInputFlow = tagInputState as StateFlow<InputVM>

    val saveEnabledFlow = saveEnabledState as StateFlow<Boolean>

    val editModeFlow = editModeState as StateFlow<Boolean>


    fun onMessageInputChanged(messageInput: InputVM) {
        messageInputState.value = messageInput
        updateSaveEnabled()
    }

    /**
     * Tag edits also refresh the label, so the label follows the typed tag.
     */
    fun onTagInputChanged(tagInput: InputVM) {
        tagInputState.value = tagInput
        updateTagLabel()
        updateSaveEnabled()
    }

    /**
     * Passes the bundle's existing messageId, or 0 when there is no template to edit. The toast
     * text picks saved or edited from the same null check. The steps run in order inside one
     * coroutine: toast, save, then stack replacement.
     */
    fun saveTemplateMessage() {
        presenterScope.launch {
            toaster.showMessage(if (addTemplateBundle.templateMessageVM == null) StringResources.chat_template_message_saved else StringResources.chat_template_message_edited)
            templateMessagesOperations.saveTemplateMessage(messageInputState.value.value, addTemplateBundle.templateType, tagInputState.value.value, addTemplateBundle.templateMessageVM?.messageId ?: 0)
            appRouter.replaceStack(setOf(AddTemplateMessageController::class, ManageTemplateMessagesController::class))
        }
    }

    /**
     * Valid means non-empty and within maxLength; for example, a 21-character tag fails against
     * 20. maxLength must be non-null or the !! throws, and both inputs built here set it.
     */
    private fun isValidInput(vm: InputVM): Boolean = CharSequenceUtils.isNotEmpty(vm.value) && vm.value.length <= vm.maxLength!!

    /**
     * A declined dialog (status false) does nothing; an accepted one must carry a
     * TemplateMessageDeleteExtra or the cast throws.
     */
    private fun handleDeleteResult(result: AlertDialogResult) {
        if (result.status) {
            val extra = result.extra as TemplateMessageDeleteExtra
            deleteTemplateMessage(extra.templateMessageVM)
        }
    }

    /**
     * Save is enabled only when both the tag and the message pass isValidInput.
     */
    private fun updateSaveEnabled() {
        saveEnabledState.value =
            isValidInput(tagInputState.value) && isValidInput(messageInputState.value)
    }

    /**
     * Example: the tag "promo" shows "promo", while an empty tag falls back to the default tag
     * string.
     */
    private fun updateTagLabel() {
        tagLabelState.value = tagInputState.value.value.takeIf { !it.isEmpty() } ?: resStorage.getString(StringResources.chat_manage_template_tag_default)
    }

    /**
     * Deletes by messageId, then shows a toast and leaves through the same replaceStack call as
     * saving.
     */
    private fun deleteTemplateMessage(templateMessageVM: TemplateMessageVM) {
        presenterScope.launch {
            templateMessagesOperations.deleteTemplateMessage(templateMessageVM.messageId)
            toaster.showMessage(StringResources.chat_template_message_deleted)
            appRouter.replaceStack(setOf(AddTemplateMessageController::class, ManageTemplateMessagesController::class))
        }
    }

    /**
     * Copies the existing template's tag and message into the current inputs, or empty strings
     * when adding, and keeps their ids and limits. Edit mode is true exactly when a template was
     * passed.
     */
    fun initialize(addTemplateBundle: AddTemplateBundle) {
        this.addTemplateBundle = addTemplateBundle
        tagInputState.value = tagInputState.value.copy(value = addTemplateBundle.templateMessageVM?.tag ?: "")
        updateTagLabel()
        messageInputState.value =
            messageInputState.value.copy(value = addTemplateBundle.templateMessageVM?.message ?: "")
        editModeState.value =
            addTemplateBundle.templateMessageVM != null
    }

    fun showDeleteConfirmation() {
        // Meant for edit mode only: templateMessageVM!! throws when a new template is being added.
        appRouter.navigateToScreen(TemplateMessageDialogs.createDeleteDialog(resStorage, addTemplateBundle.templateMessageVM!!))
    }

    fun onBackPressed() {
        appRouter.popToRoot()
    }

    override fun onCreate() {
        super.onCreate()
        // Each result delivered under this code is cast to AlertDialogResult and handled until
        // onDestroy unsubscribes.
        resultHandler.subscribe(REQUEST_CODE_DELETE_MESSAGE) {
            handleDeleteResult(it as AlertDialogResult)
        }
    }

    override fun onDestroy() {
        resultHandler.unsubscribe(REQUEST_CODE_DELETE_MESSAGE)
        super.onDestroy()
    }

    companion object {
        /**
         * Key under which this view model subscribes to delete-dialog results.
         */
        const val REQUEST_CODE_DELETE_MESSAGE = 616
    }
}
