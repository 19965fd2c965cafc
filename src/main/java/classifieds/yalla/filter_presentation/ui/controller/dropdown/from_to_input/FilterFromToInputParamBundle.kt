/*
 * Parcelable controller arguments: the from/to param to edit, the request code under which the
 * edited result is returned, and the surrounding filter, which defaults to FilterModel().
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input

import classifieds.yalla.filter_presentation.model.FilterFromToInputParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterFromToInputParamBundle(val param: FilterFromToInputParamModel,
                                        val requestCode: Int,
                                        val filter: FilterModel = FilterModel()) : ControllerArgs
