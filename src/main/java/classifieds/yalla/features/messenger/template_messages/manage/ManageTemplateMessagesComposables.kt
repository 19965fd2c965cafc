/*
 * Stores the delete background as a ready-made RowScope composable lambda, for passing as a slot.
 */
package classifieds.yalla.features.messenger.template_messages.manage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ManageTemplateMessagesComposables {
    /**
     * The with block brings the drawDeleteBackground extension into scope.
     */
    val manageTemplateLambda: @Composable RowScope.() -> Unit = {
        with(DeleteSwipeBackground) { drawDeleteBackground() }
    }
}
