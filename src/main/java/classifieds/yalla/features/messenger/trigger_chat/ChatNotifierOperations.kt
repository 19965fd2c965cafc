/*
 * Sends an ad's trigger auto-message at most once per 60-second window for each ad-and-user key,
 * keeping the window end times in memory. sendTriggerMessage first checks the country manager,
 * then switches to the IO dispatcher and looks up the key from makeKey. It calls the API only when
 * isExpired accepts the stored time, then records now plus SECONDS_DELAY. The times live only in
 * this instance, so a new instance starts with no windows.
 */
package classifieds.yalla.features.messenger.trigger_chat

import androidx.collection.LongSparseArray
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.messenger.data.api.requests.TriggerMessageRequest
import classifieds.yalla.features.profile.UserStorage
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class ChatNotifierOperations(
    private val countryManager: CountryManager,
    private val apiManager: APIManager,
    private val userStorage: UserStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    // key of ad and user ==> time until which no new trigger message is sent
    private val lastNotifyTimes =
        LongSparseArray<Long>()

    suspend fun sendTriggerMessage(adId: Long, triggerAction: Int) {
        if (countryManager.isCurrentCountryEnabled()) return
        withContext(coroutineDispatchers.io()) {
            lastNotifyTimes.get(makeKey(adId).toLong())
                .run {
                    if (isExpired(this)) {
                        apiManager.triggerAutoMessage(
                            TriggerMessageRequest(
                                adId,
                                triggerAction,
                                false
                            )
                        )
                        // The window is recorded only after triggerAutoMessage returns; if that
                        // call throws, nothing is stored and the next call tries again.
                        lastNotifyTimes.put(
                            makeKey(adId).toLong(),
                            System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(SECONDS_DELAY)
                        )
                    }
                }
        }
    }

    /**
     * Mixes the ad's hash with the user id's hash, so the same ad gets a separate window for each
     * user.
     */
    private fun makeKey(adId: Long): Int {
        return adId.hashCode() * 31 + userStorage.getUserIdBlocking().hashCode()
    }

    /**
     * Example: a send at 1,000,000 ms stores 1,060,000. A call at 1,030,000 sees 30,000 ms left
     * and skips the send. A call at 1,060,000 gets 0, which counts as expired, so it sends again.
     */
    private fun isExpired(value: Long?): Boolean {
        if (value == null) return true
        val now = System.currentTimeMillis()
        return (value - now) <= 0
    }

    companion object {
        private const val SECONDS_DELAY = 60L
    }
}
