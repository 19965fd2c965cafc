/*
 * Builds the UIState of a modal screen from a ModalEntity. A null modal gives a default UIState.
 * Otherwise the block list starts with a header image block or a plain top bar, then the mapped
 * content blocks. After the whole list is built, the last text or phone input is switched to a
 * Done keyboard action. Fixed buttons go into a separate bottom list.
 */
package classifieds.yalla.features.modals

import blocks.BlockList
import blocks.toBlockList
import common.model.Identifiable
import app.blocks.HeaderVM
import app.blocks.TopBarVM
import app.blocks.UIState
import app.resources4.StringResources
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.ModalVersion
import classifieds.yalla.features.modals.models.entity.ModalEntity
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter

class ModalCommunicationMapper  (
    private val resStorage: LocalizedResources,
    private val modalBlocksMapper: ModalBlocksMapper,
) {

    suspend fun reduce(
        router: AppRouter,
        modal: ModalEntity?,
    ): UIState {
        if (modal == null) {
            return UIState()
        }

        val blocks = mutableListOf<Identifiable>()

        val header = modal.header?.image
        if (header != null) {
            // The id comes from the image's hashCode, so two headers with equal images get equal
            // ids.
            blocks.add(HeaderVM(
                id = header.hashCode().toLong(),
                image = header
            ))
        } else {
            blocks.add(TopBarVM())
        }

        // Content is mapped with the localized sign-up text, ModalVersion.V1 and false. It is
        // appended after the header so the header stays first.
        blocks +=  modalBlocksMapper.mapBlock(
            router,
            modal.blocks,
            resStorage.getString(StringResources.sign_up),
            ModalVersion.V1,
            false
        )

        // The last input field closes the keyboard instead of moving to the next one
        val lastIndex = blocks.indexOfLast { it is InputVM || it is MobileInputVM }
        // For blocks [Header, Input, MobileInput, Text], lastIndex is 2 and only the MobileInputVM
        // gets Done. A result of -1 means there are no inputs, and nothing changes.
        if (lastIndex != -1) {
            // copy replaces the element at the same index, so the block order is kept.
            when (val item = blocks[lastIndex]) {
                is InputVM -> blocks[lastIndex] = item.copy(keyboardActionType = KeyboardActionType.Done)
                is MobileInputVM -> blocks[lastIndex] = item.copy(keyboardActionType = KeyboardActionType.Done)
            }
        }

        val buttons = mutableListOf<Identifiable>()

        // A null fixedButtons list leaves bottomButtons empty.
        if (modal.fixedButtons != null) {
            for (button in modal.fixedButtons) {
                buttons += modalBlocksMapper.mapButton(button)
            }
        }

        return UIState(
            blocks = blocks.toBlockList(),
            bottomButtons = buttons,
            false,
            eventId = modal.eventId,
            id = modal.id
        )
    }
}
