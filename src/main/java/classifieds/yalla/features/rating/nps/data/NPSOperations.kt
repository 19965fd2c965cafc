/*
 * Gives callers one place to check and postpone the NPS prompt through NPSStorage, and to send a
 * filled-in NPSBody through APIManager.
 */
package classifieds.yalla.features.rating.nps.data

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.rating.nps.storage.NPSStorage
import classifieds.yalla.model3.NPSBody
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class NPSOperations(
    private val apiManager: APIManager,
    private val storage: NPSStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun isNeedShowNPS(): Boolean = storage.isNeedShowNPS()

    suspend fun postponeNextShow() {
        storage.postponeNextShow()
    }

    suspend fun sendNPS(body: NPSBody) {
        // The network call runs on the io dispatcher, so a caller on the main thread is not
        // blocked by the request.
        withContext(coroutineDispatchers.io()) {
            apiManager.sendNPS(body)
        }
    }
}
