/*
 * One row of the list bottom sheet, made parcelable by the Parcelize plugin so the bundle can
 * carry it.
 */
package classifieds.yalla.alert_dialog_presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertListBottomSheetDialogRowModel(
        val id: Int,
        val title: String,
        val titleColor: Int,
        val icon: Int,
        val iconTint: Int
) : Parcelable
