/*
 * Saves the text of a sent message as a template of the given type through
 * templateMessagesOperations.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.features.messenger.data.db.TemplateType

private suspend fun saveTemplateMessage(
    chatSMIO: ChatStateMachine,
    it: MessagesAction.TextSent,
    templateType: TemplateType
) {
    chatSMIO.templateMessagesOperations.saveTemplateMessage(
        it.message.toString(),
        templateType
    )
}
