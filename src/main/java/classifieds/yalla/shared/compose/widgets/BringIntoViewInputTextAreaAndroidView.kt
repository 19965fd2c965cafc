/*
 * Suspends while scrollable parents bring the requester's item fully into view.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewInputTextAreaAndroidView(bringIntoViewRequester: BringIntoViewRequester) = bringIntoViewRequester.bringIntoView()
