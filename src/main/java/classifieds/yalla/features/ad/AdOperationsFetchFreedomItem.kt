/*
 * Suspending extension converting the numeric id to a string before asking freedomItemOperations
 * for the item.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.freedom.model.FreedomItem

internal suspend fun AdOperations.fetchFreedomItem(id: Long): FreedomItem = freedomItemOperations.getFreedomItem(id.toString())
