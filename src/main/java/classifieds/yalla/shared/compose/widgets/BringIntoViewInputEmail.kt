/*
 * Asks each scrollable parent to scroll the requester's item into view, suspending meanwhile.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewInputEmail(bringIntoViewRequester: BringIntoViewRequester) = bringIntoViewRequester.bringIntoView()
