/*
 * Loads CV selection data for the given ad id via cvSelectionOperations.
 */
package classifieds.yalla.features.messenger.messages

private suspend fun sendCvForAd(
    chatSMIO: ChatStateMachine,
    adId: Long
) = chatSMIO.cvSelectionOperations.loadById(adId)
