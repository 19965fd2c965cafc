/*
 * Fetches an ad's details; for freedom ads it also fetches the matching freedom item in parallel
 * and attaches it and its group id to the result.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.model3.ad.FullAd

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun AdOperations.getAdDetails(id: Long, userId: Long, isFreedom: Boolean): FullAd = coroutineScope {
    if (!isFreedom) {
        return@coroutineScope getAdDetailsWithUserStatus(id, userId, isMyAd = true)
    }
    val summaryAdCallable = async { getAdDetailsWithUserStatus(id, userId, isMyAd = true) }
    val freedomCallable = async { freedomItemOperations.getFreedomItemById(id.toString()) }
    // Inside coroutineScope, a failure in either request cancels the other and is thrown, so no
    // partial ad is returned.
    freedomCallable.await().let { freedom ->
        summaryAdCallable.await().copy(freedomItem = freedom, freedomGroupId = freedom.groupId)
    }
}
