/*
 * Parcelable Conductor controller arguments carrying one screen string; @Parcelize generates the
 * parceling code.
 */
package classifieds.yalla.bonuses_supplier_presentation.screens.failure

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusSupplierFailureBundle(
    val screen: String,
) : ControllerArgs
