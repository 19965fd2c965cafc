package classifieds.yalla.features.modals

import app.blocks.ChipsSelectParamVM
import app.blocks.DateParamVM
import app.blocks.DateTimeParamVM
import app.blocks.MultiSelectParamVM
import app.blocks.RatingParamVM
import app.blocks.SingleSelectParamVM
import app.blocks.TermsCheckboxVM
import app.blocks.TimeParamVM
import app.blocks.ValidateResult
import app.resources4.StringResources
import blocks.BlockList
import blocks.toBlockList
import classifieds.yalla.features.modals.models.ApiSearchParamVM
import classifieds.yalla.features.modals.models.DropdownMultiSelectParamVM
import classifieds.yalla.features.modals.models.DropdownSingleSelectParamVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.LocationParamVM
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.shared.data.model.ModelError
import classifieds.yalla.shared.data.storage.LocalizedResources
import common.model.Identifiable

/**
 * Updates the blocks of a modal form: a changed block loses its error, and validation or server
 * errors put the error text on the blocks they concern.
 */
class ModalCommunicationReducer(
    private val resStorage: LocalizedResources,
) {

    /** Puts [block] in place of the block with the same id; the other blocks stay as they are. */
    fun reduceParam(state: BlockList, block: Identifiable): BlockList =
        state.items.map { if (it.id() == block.id()) block else it }.toBlockList()

    fun reduceApiSearchParam(param: ApiSearchParamVM): ApiSearchParamVM = param.copy(messageError = "")

    fun reduceLocationParam(param: LocationParamVM): LocationParamVM = param.copy(messageError = "")

    fun reduceCheckboxGroupParam(param: MultiSelectParamVM): MultiSelectParamVM = param.copy(messageError = "")

    fun reduceAttachmentParam(param: ChipsSelectParamVM): ChipsSelectParamVM = param.copy(messageError = "")

    fun reduceTimeParam(param: TimeParamVM): TimeParamVM = param.copy(messageError = "")

    fun reduceDateParam(param: DateParamVM): DateParamVM = param.copy(messageError = "")

    fun reduceDateTimeParam(param: DateTimeParamVM): DateTimeParamVM =
        param.copy(date = param.date.copy(messageError = ""), time = param.time.copy(messageError = ""))

    fun reduceNumberParam(param: SingleSelectParamVM): SingleSelectParamVM = param.copy(messageError = "")

    fun reduceCheckboxParam(param: TermsCheckboxVM): TermsCheckboxVM = param.copy(isLegalCheckBoxError = false)

    fun reduceBlockParam(param: RatingParamVM): RatingParamVM = param.copy(messageError = "")

    /**
     * The typed text is checked against the block's regex as it changes; a mismatch shows
     * regexError under the field, any other text clears it.
     */
    fun reduceInputParam(param: InputVM): InputVM {
        val regex = param.regex
        val mismatch = !regex.isNullOrEmpty() && param.value.isNotEmpty() && !Regex(regex).matches(param.value)
        return param.copy(subLabel = if (mismatch) param.regexError.orEmpty() else "", isError = false)
    }

    fun reduceMobileParam(param: MobileInputVM): MobileInputVM = param.copy(subLabel = "", isError = false)

    fun reduceDropdownSingleSelectParam(
        param: DropdownSingleSelectParamVM,
        result: FilterDropdownSingleChoiceParamResult,
    ): DropdownSingleSelectParamVM = param.copy(selectedValue = result.selectedValue, messageError = "")

    fun reduceDropdownMultiSelectParam(
        param: DropdownMultiSelectParamVM,
        result: FilterDropdownMultiChoiceParamResult,
    ): DropdownMultiSelectParamVM = param.copy(
        selectedValues = result.selectedValues ?: hashSetOf(),
        valueForUi = result.valueForUi.orEmpty(),
        messageError = "",
    )

    fun withPhoneCountryCode(param: MobileInputVM, code: CountryPhoneCode): MobileInputVM =
        param.copy(phoneCode = code, subLabel = "", isError = false)

    /** True when any block holds something the user entered or picked. */
    fun hasSelectedValue(blocks: BlockList): Boolean =
        blocks.items.any { it !is TermsCheckboxVM && isFilled(it) == true }

    /**
     * Required blocks left empty get their own error text, or the common required-field text;
     * inputs are also checked against minLength and regex, and unchecked terms are marked. The
     * result is valid when no block got an error; the analytics map holds each failed block's id
     * with its error.
     */
    fun validate(blocks: BlockList): ValidateResult {
        val errors = LinkedHashMap<String, String>()
        val required = resStorage.getString(StringResources.feedback_required_field)
        val items = blocks.items.map { block ->
            when (block) {
                is InputVM -> {
                    val error = when {
                        block.isRequired && block.value.isEmpty() -> block.errorText ?: required
                        block.value.isNotEmpty() && block.minLength != null && block.value.length < block.minLength ->
                            block.errorMinLength ?: required
                        block.value.isNotEmpty() && !block.regex.isNullOrEmpty() && !Regex(block.regex).matches(block.value) ->
                            block.regexError ?: required
                        else -> null
                    }
                    if (error == null) block else block.copy(subLabel = error, isError = true).also { errors[block.id] = error }
                }
                is MobileInputVM ->
                    if (block.isRequired && block.value.isEmpty()) {
                        val error = block.errorText.ifEmpty { required }
                        errors[block.id] = error
                        block.copy(subLabel = error, isError = true)
                    } else block
                is TermsCheckboxVM ->
                    if (block.showLegalCheckBox && !block.legalCheckBoxChecked) {
                        errors[block.id.toString()] = block.errorText
                        block.copy(isLegalCheckBoxError = true)
                    } else block
                is DateTimeParamVM ->
                    if (block.isRequired && isFilled(block) == false) {
                        errors[block.id] = required
                        block.copy(date = block.date.copy(messageError = required), time = block.time.copy(messageError = required))
                    } else block
                else -> {
                    if (isRequired(block) && isFilled(block) == false) {
                        val error = errorTextOf(block) ?: required
                        errors[block.id().toString()] = error
                        withError(block, error)
                    } else block
                }
            }
        }
        val isValid = errors.isEmpty()
        return ValidateResult(
            items.toBlockList(),
            errors,
            isValid,
            if (isValid) null else resStorage.getString(StringResources.modal__please_make_sure_all_fields_are_correct),
        )
    }

    /**
     * Each server error goes to the block whose id is its field. An error that matches no block
     * is shown as the toast instead.
     */
    fun updateWithErrors(state: BlockList, modelErrors: List<ModelError>): ValidateResult {
        val errors = LinkedHashMap<String, String>()
        var unmatched: String? = null
        val items = state.items.toMutableList()
        for (modelError in modelErrors) {
            val message = modelError.message.toString()
            val index = items.indexOfFirst { blockId(it) == modelError.field }
            if (index < 0) {
                if (unmatched == null) unmatched = message
                continue
            }
            errors[modelError.field] = message
            items[index] = withError(items[index], message)
        }
        return ValidateResult(items.toBlockList(), errors, modelErrors.isEmpty(), unmatched)
    }

    private fun blockId(block: Identifiable): String = when (block) {
        is InputVM -> block.id
        is MobileInputVM -> block.id
        is SingleSelectParamVM -> block.id
        is MultiSelectParamVM -> block.id
        is ChipsSelectParamVM -> block.id
        is RatingParamVM -> block.id
        is DateParamVM -> block.id
        is TimeParamVM -> block.id
        is DateTimeParamVM -> block.id
        is DropdownSingleSelectParamVM -> block.id
        is DropdownMultiSelectParamVM -> block.id
        else -> block.id().toString()
    }

    private fun isRequired(block: Identifiable): Boolean = when (block) {
        is SingleSelectParamVM -> block.isRequired
        is MultiSelectParamVM -> block.isRequired
        is ChipsSelectParamVM -> block.isRequired
        is RatingParamVM -> block.isRequired
        is DateParamVM -> block.isRequired
        is TimeParamVM -> block.isRequired
        is DropdownSingleSelectParamVM -> block.isRequired
        is DropdownMultiSelectParamVM -> block.isRequired
        is ApiSearchParamVM -> block.isRequired
        is LocationParamVM -> block.isRequired
        else -> false
    }

    /** Null for blocks that take no value (texts, images, buttons...). */
    private fun isFilled(block: Identifiable): Boolean? = when (block) {
        is InputVM -> block.value.isNotEmpty()
        is MobileInputVM -> block.value.isNotEmpty()
        is SingleSelectParamVM -> block.selectedValue != null
        is MultiSelectParamVM -> block.selectedValues.isNotEmpty()
        is ChipsSelectParamVM -> block.selectedValues.isNotEmpty()
        is RatingParamVM -> block.selected != null
        is DateParamVM -> block.year != null && block.month != null && block.day != null
        is TimeParamVM -> block.hour != null && block.minute != null
        is DateTimeParamVM -> isFilled(block.date) == true && isFilled(block.time) == true
        is DropdownSingleSelectParamVM -> block.selectedValue != null
        is DropdownMultiSelectParamVM -> block.selectedValues.isNotEmpty()
        is ApiSearchParamVM -> block.selectedValue != null
        is LocationParamVM -> block.selectedValue != null
        is TermsCheckboxVM -> block.legalCheckBoxChecked
        else -> null
    }

    private fun errorTextOf(block: Identifiable): String? = when (block) {
        is DropdownSingleSelectParamVM -> block.errorText
        is DropdownMultiSelectParamVM -> block.errorText
        is ApiSearchParamVM -> block.errorText
        is LocationParamVM -> block.errorText
        else -> null
    }

    private fun withError(block: Identifiable, error: String): Identifiable = when (block) {
        is InputVM -> block.copy(subLabel = error, isError = true)
        is MobileInputVM -> block.copy(subLabel = error, isError = true)
        is SingleSelectParamVM -> block.copy(messageError = error)
        is MultiSelectParamVM -> block.copy(messageError = error)
        is ChipsSelectParamVM -> block.copy(messageError = error)
        is RatingParamVM -> block.copy(messageError = error)
        is DateParamVM -> block.copy(messageError = error)
        is TimeParamVM -> block.copy(messageError = error)
        is DateTimeParamVM -> block.copy(date = block.date.copy(messageError = error), time = block.time.copy(messageError = error))
        is DropdownSingleSelectParamVM -> block.copy(messageError = error)
        is DropdownMultiSelectParamVM -> block.copy(messageError = error)
        is ApiSearchParamVM -> block.copy(messageError = error)
        is LocationParamVM -> block.copy(messageError = error)
        is TermsCheckboxVM -> block.copy(isLegalCheckBoxError = true)
        else -> block
    }
}
