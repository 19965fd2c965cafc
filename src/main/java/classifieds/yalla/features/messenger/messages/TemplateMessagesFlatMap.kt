/*
 * Emits every template list produced by templateMessagesOperations for the current chat into the
 * collector.
 */
package classifieds.yalla.features.messenger.messages

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<List<TemplateMessageVH>>.emitTemplateMessages(
    chatSMIO: ChatStateMachine,
    state: () -> MessagesState
) = emitAll(
    chatSMIO.templateMessagesOperations.getMessagesAsList(
        !state().chatVM.isInitiator,
        state().chatVM.cvSendButtonAvailable()
    )
)
