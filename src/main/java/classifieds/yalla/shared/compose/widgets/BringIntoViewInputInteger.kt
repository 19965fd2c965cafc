/*
 * Suspends while the requester's scrollable parents scroll its item into view.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewInputInteger(bringIntoViewRequester: BringIntoViewRequester) = bringIntoViewRequester.bringIntoView()
