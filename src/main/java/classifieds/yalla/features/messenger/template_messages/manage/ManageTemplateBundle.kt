/*
 * Carries the template type to the manage-templates screen as parcelable controller arguments.
 */
package classifieds.yalla.features.messenger.template_messages.manage

import classifieds.yalla.features.messenger.data.db.TemplateType
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class ManageTemplateBundle(
    val templateType: TemplateType
) : ControllerArgs
