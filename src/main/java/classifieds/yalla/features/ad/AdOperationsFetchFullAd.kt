/*
 * Suspending extension fetching a full ad through getAdDetailsWithUserStatus, always passing true
 * as the third argument.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.model3.ad.FullAd

internal suspend fun AdOperations.fetchFullAd(id: Long, userId: Long): FullAd = getAdDetailsWithUserStatus(id, userId, true)
