/*
 * Turns modal block buttons into ButtonVM view models, building a deep link through
 * DeepLinkOperations only for buttons that carry an app action type. mapButtons walks the input in
 * order and emits one ButtonVM per button, so the output keeps the input's size and order. Both
 * branches fill the same fields; they differ only in whether ButtonActionVM.link is set. The given
 * block kind is copied onto every result.
 */
package classifieds.yalla.features.modals

import classifieds.yalla.deeplink.data.model.ButtonActionVM
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.features.modals.models.ButtonVM
import classifieds.yalla.features.modals.models.entity.BlockButton
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.shared.compose.widgets.ButtonStyle

class DeeplinkButtonMapper(
    private val deepLinkOperations: DeepLinkOperations
) {

    suspend fun mapButtons(list: List<BlockButton>, blockType: BlockKind): List<ButtonVM> {
        // An empty input returns at once, without touching DeepLinkOperations.
        if(list.isEmpty()) return emptyList()
        val result = mutableListOf<ButtonVM>()

        list.forEach { button ->
            if(button.deepLinkAction.appActionType != null) {
                val deepLink = deepLinkOperations.createDeepLink(
                    url = button.deepLinkAction.url,
                    buttonText = button.text,
                    payload = button.deepLinkAction.payload ?: Payload(),
                    type = button.deepLinkAction.appActionType ?: "",
                )

                val buttonVM = ButtonVM(
                    id = button.text.hashCode().toLong(),
                    text = button.text,
                    blockKind = blockType,
                    buttonStyle = ButtonStyle.fromId(
                        button.styles.buttonType ?: ButtonStyle.PrimaryGreen.id,
                    ),
                    action = ButtonActionVM(
                        action = button.deepLinkAction.action,
                        url = button.deepLinkAction.url,
                        link = deepLink
                    )
                )
                result.add(buttonVM)
            } else {
                result.add(
                    ButtonVM(
                        id = button.text.hashCode().toLong(),
                        text = button.text,
                        blockKind = blockType,
                        buttonStyle = ButtonStyle.fromId(
                            button.styles.buttonType ?: ButtonStyle.PrimaryGreen.id,
                        ),
                        action = ButtonActionVM(
                            action = button.deepLinkAction.action,
                            url = button.deepLinkAction.url,
                            link = null
                        )
                    )
                )
            }
        }
        return result
    }
}
