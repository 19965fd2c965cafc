/*
 * Reduces a change to a text input by its id. Company name changes are cleaned and validated
 * before the row is replaced, email changes go to the email reducer, and other ids return the list
 * unchanged.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.shared.utils.HtmlUtils
import common.model.Identifiable

internal fun EditBusinessProfileReducer.inputParamReduce(
    param: InputVM,
    uiParams: List<Identifiable>
): List<Identifiable> {
    return when (param.id) {
        "COMPANY_NAME" -> {
            // Blank lines are collapsed in the stored value, while validation runs on the raw
            // text.
            val input = HtmlUtils.collapseBlankLines(param.value)
            val validationResult = companyNameValidator.validate(param.value)
            // A valid name yields an empty error text.
            val errorMessage = if (validationResult.isInvalid) validationResult.message else ""
            replaceItem(
                uiParams,
                param.copy(
                    isError = false,
                    errorText = errorMessage,
                    value = input!!
                )
            )
        }
        "EMAIL" -> {
            // The email case is delegated whole to reduceEmailValue with the same list and input.
            reduceEmailValue(uiParams, param)
        }
        else -> uiParams
    }
}
