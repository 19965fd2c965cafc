/*
 * Asks the requester's scrollable ancestors to scroll its item into view, suspending.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewModalInputMobile(bringIntoViewRequester: BringIntoViewRequester) = bringIntoViewRequester.bringIntoView()
