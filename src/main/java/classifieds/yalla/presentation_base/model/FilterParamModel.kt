/*
 * Joins RequiredParam and Dependable, adds an onFeed flag, and leaves isDepends for implementers
 * to supply.
 */
package classifieds.yalla.presentation_base.model

import classifieds.yalla.presentation_base.model.RequiredParam
import dependency.Dependable

interface FilterParamModel : RequiredParam, Dependable {
    val onFeed: Boolean

    override val isDepends: Boolean
}
