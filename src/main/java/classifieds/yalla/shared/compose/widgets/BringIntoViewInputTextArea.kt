/*
 * Requests that scrollable parents reveal the requester's item, suspending until they do.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewInputTextArea(bringIntoViewRequester: BringIntoViewRequester) = bringIntoViewRequester.bringIntoView()
