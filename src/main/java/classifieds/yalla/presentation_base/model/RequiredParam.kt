/*
 * A Param that also states whether it is required and carries a hint.
 */
package classifieds.yalla.presentation_base.model

interface RequiredParam : Param {
    val isRequired: Boolean
    val hint: String
}
