/*
 * Parcelable Conductor controller arguments that carry only a TemplateType and can be stored in a
 * Bundle.
 */
package classifieds.yalla.features.messenger.template_messages

import classifieds.yalla.features.messenger.data.db.TemplateType
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddTemplateBundle(
    val templateType: TemplateType
) : ControllerArgs
