/*
 * Wraps a loaded list of template messages in a TemplatesLoaded action.
 */
package classifieds.yalla.features.messenger.messages

private object TemplatesLoadedMapper {
    fun toMessagesState(templateMessages: List<TemplateMessageVH>): MessagesAction.TemplatesLoaded {
        return MessagesAction.TemplatesLoaded(templateMessages)
    }
}
