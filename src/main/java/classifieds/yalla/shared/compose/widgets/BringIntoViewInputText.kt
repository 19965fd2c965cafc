/*
 * Suspends until the requester's item is scrolled into view by its parents.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewInputText(bringIntoViewRequester: BringIntoViewRequester) = bringIntoViewRequester.bringIntoView()
