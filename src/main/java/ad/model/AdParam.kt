/*
 * Value pair of a parameter name and its text, exposed as an AdItem.
 */
package ad.model

import ads2.AdItem

data class AdParam(
    val paramName: String,
    val text: String
) : AdItem
