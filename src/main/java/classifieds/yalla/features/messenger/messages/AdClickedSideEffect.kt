/*
 * Fetches the clicked ad by its id, passing whether it is the user's own, and sends the result
 * into the producer's channel.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.features.messenger.chats.viewmodels.ChatAdVM
import kotlinx.coroutines.channels.ProducerScope

suspend fun ChatStateMachine.adClickedSideEffect(producer: ProducerScope<MessagesAction>, chatAd: ChatAdVM, isMyAd: Boolean) =
    producer.send(adOperations.getAdById(chatAd.id, isMyAd))
