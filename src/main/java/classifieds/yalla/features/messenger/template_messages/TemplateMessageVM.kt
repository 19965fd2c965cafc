/*
 * Immutable row model pairing an optional template id and its text with a row kind. The delete
 * option is shown unless the caller turns it off.
 */
package classifieds.yalla.features.messenger.template_messages

data class TemplateMessageVM(
    val templateId: Long?,
    val message: String,
    val viewType: ViewType,
    val showDelete: Boolean = true
) {

    enum class ViewType {
        ADD,
        MESSAGE,
        CLOSE,
        SEND_CV
    }
}
