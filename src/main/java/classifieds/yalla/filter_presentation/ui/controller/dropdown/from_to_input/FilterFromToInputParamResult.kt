/*
 * Parcelable wrapper for the edited from/to param model, which the view model sets under the
 * bundle's request code.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input

import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterFromToInputParamModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterFromToInputParamResult(val param: FilterFromToInputParamModel) : Parcelable
