/*
 * Turns server-described modal blocks into view models for a modal form, and turns the filled-in
 * view models back into checkout values. mapBlock walks the entities in order and picks a builder
 * by each block's kind, and for several kinds also by its type string. It appends one or more
 * items to a single output list, and Step blocks recurse into their child values. Phone and button
 * mapping suspend, so mapBlock must run in a coroutine. toCheckoutValues only reads each view
 * model's current selection or text. A missing id, kind, type, style or coordinate makes `!!`
 * throw, and an unknown type ends in fail.
 */
package classifieds.yalla.features.modals

import app.blocks.ActionInfoBlockVM
import app.blocks.CaptionVM
import app.blocks.ChipsSelectParamVM
import app.blocks.DateParamVM
import app.blocks.DateTimeParamVM
import app.blocks.DividerVM
import app.blocks.IconVM
import app.blocks.ImageVM
import app.blocks.LabelVM
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import app.blocks.LinkVM
import app.blocks.MapItem
import app.blocks.MultiSelectParamVM
import app.blocks.ParagraphVM
import app.blocks.RatingItemVM
import app.blocks.RatingParamVM
import app.blocks.SingleSelectParamVM
import app.blocks.SmallRowButtonsVM
import app.blocks.TermsCheckboxVM
import app.blocks.TimeParamVM
import app.blocks.TitleVM
import app.factory.store.PhoneCodeLookup
import app.resources2.DrawableIds
import app.resources4.StringResources
import common.model.Identifiable

import classifieds.yalla.features.auth.register.UserAgreementLegalTextBuilder
import classifieds.yalla.features.cart.checkout.models.CheckoutValue
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.ActionInfoBlockType
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DividerStyle
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.modals.models.ApiSearchParamVM
import classifieds.yalla.features.modals.models.DropdownMultiSelectParamVM
import classifieds.yalla.features.modals.models.DropdownSingleSelectParamVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.LocationParamVM
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.ModalVersion
import classifieds.yalla.features.modals.models.ParamValueVM
import classifieds.yalla.features.modals.models.entity.BlockButton
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.modals.models.entity.ModalBlockEntity
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.filter_presentation.model.FilterMultiChoiceParam
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.model.FilterSingleChoiceParam
import classifieds.yalla.shared.isNotNullOrEmpty
import classifieds.yalla.shared.randomUuidHashCode
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getDefaultZoom
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.StringExtra
import classifieds.yalla.shared.utils.HtmlUtils

import com.google.android.gms.maps.model.LatLng

import java.util.Locale

/**
 * Holds only its injected collaborators as private vals, so each call builds fresh view models.
 * The strings, the stored user and the current country are read at mapping time, not cached.
 */
class ModalBlocksMapper(private val resStorage: LocalizedResources,
                        private val countryManager: CountryManager,
                        private val deeplinkButtonMapper: DeeplinkButtonMapper,
                        private val userAgreementLegalTextBuilder: UserAgreementLegalTextBuilder,
                        private val userStorage: UserStorage,
                        private val codeOperations: PhoneCodeLookup) {

    /**
     * The label is the localized "date" string uppercased with the device locale, and the
     * placeholder falls back to the localized "select date" text. The value and error start empty
     * and the three selection slots start null. The block id must be present. mapDateTime also
     * uses this as the date half of a combined picker.
     */
    private fun mapDate(blockModal: ModalBlockEntity, kind: BlockKind, type: BlockType) =
        DateParamVM(
            blockModal.id!!,
            resStorage.getString(StringResources.modal_date).uppercase(Locale.getDefault()),
            blockModal.placeholder
                ?: resStorage.getString(StringResources.modal_select_date),
            "",
            blockModal.required ?: false,
            null,
            null,
            null,
            kind,
            type,
            "")

    /**
     * Wraps the rating items built by mapSlider into one rating param with nothing selected and no
     * error text. Both required and isDepends count as false when the entity leaves them out.
     */
    private fun mapGroup(blockModal: ModalBlockEntity, kind: BlockKind,
                         type: BlockType, list: List<RatingItemVM>) =
        RatingParamVM(
            id = blockModal.id!!,
            blockType = type, blockKind = kind, items = list, isRequired = blockModal.required
                ?: false,
            messageError = "",
            selected = null, isDepends = blockModal.isDepends
                ?: false)

    /**
     * Mirrors mapDate for the time picker, with the localized "time" label and "select time"
     * placeholder fallback. It is used on its own and as the time half of a DateTime block.
     */
    private fun mapTime(blockModal: ModalBlockEntity, kind: BlockKind, type: BlockType) =
        TimeParamVM(
            blockModal.id!!,
            resStorage.getString(StringResources.modal_time).uppercase(Locale.getDefault()),
            blockModal.placeholder
                ?: resStorage.getString(StringResources.modal_select_time),
            "",
            blockModal.required ?: false,
            null,
            null,
            kind,
            type,
            "")

    /**
     * The action string is resolved only when present. Copy gets the copy icon and no title, Call
     * and Email get localized titles and no icon, and any other action gets neither. The id is
     * random on every mapping, so it differs between two mappings of the same entity.
     */
    private fun mapActionInfo(blockModal: ModalBlockEntity, kind: BlockKind): ActionInfoBlockVM {
        val action = blockModal.action?.let { ActionInfoBlockType.forId(blockModal.action) }
        val icon = if (action == ActionInfoBlockType.Copy) DrawableIds.ic_copy else null
        val title = when {
            action == ActionInfoBlockType.Call -> resStorage.getString(StringResources.ad_page_call_button)
            action == ActionInfoBlockType.Email -> resStorage.getString(StringResources.all__message)
            else -> null
        }
        return ActionInfoBlockVM(
            randomUuidHashCode(), blockModal.icon, icon,
            title, blockModal.value ?: "", kind, action)
    }

    /**
     * The default selection is the first value flagged selectedByDefault. The resulting kind is
     * always ApiSearch whatever the entity's kind says. Requiredness prefers `required` and falls
     * back to `isRequired`, and the placeholder prefers `placeholder`, then `hint`, then empty.
     * name and kind must be non-null.
     */
    private fun mapApiSearch(blockModal: ModalBlockEntity): ApiSearchParamVM {
        val values = blockModal.values.mapFilterValue()
        var defaultValue = values.firstOrNull { it.selectedByDefault }
        // Without a default option a preset value becomes the selected one
        if (defaultValue == null && blockModal.selectedValue.isNotNullOrEmpty()) defaultValue = FilterParamValueModel(randomUuidHashCode(), blockModal.selectedValue ?: "", blockModal.selectedValue ?: "", true)
        return ApiSearchParamVM(blockModal.apiUrl, blockModal.nextFieldId, blockModal.id!!.toLong(), blockModal.name!!, blockModal.kind!!, blockModal.type,
            values,
            defaultValue, false,
            blockModal.required ?: blockModal.isRequired ?: false,
            blockModal.placeholder
                ?: blockModal.hint
                ?: "",
            blockModal.isDepends ?: false,
            BlockKind.ApiSearch,
            "",
            blockModal.errorText)
    }

    /**
     * A null list yields an empty list. Each child's value text serves as both the label and the
     * value, and a child without an id throws.
     */
    private fun mapParamValues(values: List<ModalBlockEntity>?) =
        values?.map { ParamValueVM(it.id!!, it.value ?: "", it.value ?: "") } ?: emptyList()

    /**
     * Builds a location param the same way as mapApiSearch does: the values, the first value
     * flagged selectedByDefault as default, and placeholder, then hint, then empty. Requiredness
     * here comes only from `isRequired`, and `required` is not consulted.
     */
    private fun mapLocation(modal: ModalBlockEntity, kind: BlockKind): LocationParamVM {
        val values = modal.values.mapFilterValue()
        val defaultValue = values.firstOrNull { it.selectedByDefault }
        return LocationParamVM(modal.id!!.toLong(), modal.name!!, kind, values, defaultValue, false,
            modal.isRequired ?: false, modal.placeholder
                ?: modal.hint
                ?: "",
            modal.isDepends ?: false,
            "", errorText = modal.errorText)
    }

    /**
     * The type string is mandatory. DateTime combines a date picker built with type Date and a
     * time picker built with type Time, and all three share the block's id and placeholder. For
     * example, a DateTime block with id 7 yields a combined param 7 holding a date param 7 and a
     * time param 7.
     */
    private fun mapDateTime(blockModal: ModalBlockEntity, kind: BlockKind): Identifiable {
        val type = BlockType.fromId(blockModal.type!!)

        return when {
            type == BlockType.Date -> mapDate(blockModal, kind, type)
            type == BlockType.DateTime -> DateTimeParamVM(blockModal.id!!, mapDate(blockModal, kind, BlockType.Date), mapTime(blockModal, kind, BlockType.Time),
                blockModal.required ?: false,
                kind, type)
            type == BlockType.Time -> mapTime(blockModal, kind, type)
            else -> fail("Unknown type")
        }
    }

    /**
     * Version 2 blocks with no type default to ClosedList, while any other block with a null type
     * throws. Chips, ClosedList and List each get their own view models, and anything else fails.
     * Multi-select is read from either spelling, isMultiSelect or isMultiselect.
     */
    private fun mapDropdown(blockModal: ModalBlockEntity, kind: BlockKind, version: ModalVersion): Identifiable {
        val type = if (version == ModalVersion.V2 && blockModal.type == null) {
            BlockType.ClosedList
        } else {
            BlockType.fromId(blockModal.type!!)
        }
        // Chips always start with an empty selection, so server preselection is not applied to
        // them.
        if (type == BlockType.Chips) return ChipsSelectParamVM(blockModal.id!!, mapParamValues(blockModal.values),
            hashSetOf(), blockModal.isMultiSelect ?: blockModal.isMultiselect
                ?: false,
            blockModal.required ?: false,
            kind, type, "", blockModal.isDepends ?: false)

        // Closed lists keep the server's `selected` flags through mapOptionValues. The dropdown
        // arrow uses a 180f angle in version 2 and 270f otherwise.
        if (type == BlockType.ClosedList) {
            if (blockModal.isMultiSelect == true || blockModal.isMultiselect == true) {
                val values = mapOptionValues(blockModal.values)
                val selectedValues = values.filter { it.selectedByDefault }.toHashSet()
                // Uses joinToString's default ", " separator on trimmed values, for example "Red "
                // and "Blue" become "Red, Blue". The order follows iteration of the hash set.
                val selectedValuesText = selectedValues.joinToString(transform = { it.value.trim() })
                return DropdownMultiSelectParamVM(blockModal.id!!, values, selectedValues,
                    selectedValuesText, kind, type, "", false,
                    blockModal.required ?: blockModal.isRequired ?: false,
                    blockModal.placeholder
                        ?: blockModal.hint
                        ?: "",
                    blockModal.isDepends ?: false,
                    name = blockModal.name ?: "",
                    arrowRotateAngle = if (version == ModalVersion.V2) 180f else 270f)
            } else {
                val values = mapOptionValues(blockModal.values)
                val defaultValue = values.firstOrNull { it.selectedByDefault }
                return DropdownSingleSelectParamVM(blockModal.id!!, values, defaultValue, kind, type,
                    "", false, blockModal.required ?: blockModal.isRequired ?: false,
                    blockModal.placeholder
                        ?: blockModal.hint
                        ?: "",
                    blockModal.isDepends ?: false,
                    name = blockModal.name ?: "",
                    arrowRotateAngle = if (version == ModalVersion.V2) 180f else 270f)
            }

        } else if (type == BlockType.List) {
            // Inline lists start with no selection (an empty set or null), so server preselection
            // is not applied to them.
            return if (blockModal.isMultiSelect == true || blockModal.isMultiselect == true) MultiSelectParamVM(blockModal.id!!,
                mapParamValues(blockModal.values),
                emptySet(),
                blockModal.required ?: false, kind, type, "", blockModal.isDepends
                    ?: false)
            else SingleSelectParamVM(blockModal.id!!, mapParamValues(blockModal.values), null, blockModal.required
                ?: false,
                kind, type, "", blockModal.isDepends ?: false)
        } else fail("Unknown type")
    }

    /**
     * Each child id is parsed to a Long for the option id and also kept as a StringExtra. The
     * `selected` flag carries over as the default selection, and the label is the raw value text.
     * A null list yields an empty list.
     */
    private fun mapOptionValues(values: List<ModalBlockEntity>?) =
        values?.map { FilterParamValueModel(it.id!!.toLong(), it.value ?: "",
            it.value, it.selected, extra = StringExtra(it.id)) }
            ?: emptyList()

    /**
     * Returns a list because a separated input is followed by a divider. All six text-like types
     * share mapTextInput, and Mobile goes through the phone builder with the caller's withCode.
     */
    private suspend fun mapInput(entity: ModalBlockEntity, kind: BlockKind, version: ModalVersion,
                                 withCode: Boolean): List<Identifiable> {

        val type = BlockType.fromId(entity.type!!)
        return when (type) {
            BlockType.Numbers, BlockType.Email, BlockType.Text, BlockType.StringType, BlockType.TextArea, BlockType.Integer -> mapTextInput(entity, kind, type, version)
            BlockType.Mobile -> mapPhone(entity, kind, version, withCode)
            else -> fail("Unknown type")
        }
    }

    /**
     * Unlike the dropdowns, the hint is preferred over the placeholder here. The initial text
     * comes from selectedValue, and the keyboard action is always Next. Requiredness falls back
     * from `required` to `isRequired` and then to false.
     */
    private fun mapTextInput(entity: ModalBlockEntity, kind: BlockKind, type: BlockType, version: ModalVersion): List<Identifiable> {
        val input = InputVM(entity.id!!, entity.hint
            ?: entity.placeholder ?: "", "", false,
            entity.selectedValue ?: "", entity.maxLength,
            entity.minLength,
            entity.required ?: entity.isRequired
            ?: false, kind, type, KeyboardActionType.Next, entity.name ?: "",
            version,
            entity.regex,
            entity.regexError,
            entity.errorText,
            entity.errorMinLength,
            entity.isDepends ?: false,
            entity.inputMask)

        // A separated input is followed by a bold divider with 16f in its first size slot.
        return if (entity.separate == true) listOf(input,
            DividerVM(randomUuidHashCode(), kind, 16f, 0f, 0f, DividerStyle.Bold))
        else listOf(input)
    }

    /**
     * The display name prefers the child's name and falls back to its trimmed value. The value
     * field keeps the untrimmed value text. The id must parse as a Long, and a null collection
     * maps to empty.
     */
    private fun Collection<ModalBlockEntity>?.mapFilterValue() = this?.map { FilterParamValueModel(it.id!!.toLong(), it.value ?: "", (it.name ?: (it.value ?: "").trim()), it.selected) }
        ?: emptyList()

    /**
     * The starting number is the block's non-empty selectedValue, else the stored user's mobile,
     * else empty. The current country's phone code must exist or `!!` throws. lookupEntry resolves
     * that number against the country's code into an entry whose code and phone part are used
     * below.
     */
    private suspend fun mapPhone(entity: ModalBlockEntity, kind: BlockKind, version: ModalVersion, withCode: Boolean): List<Identifiable> {
        val user = userStorage.getUserSuspend()
        val selectedValue = entity.selectedValue?.takeIf { it.isNotEmpty() }
                ?: user?.mobile ?: ""
        val countryCodeEntry = countryManager.getCurrentCountryPhoneCodeSuspend()!!
        val initialCountryCode = codeOperations.lookupEntry(selectedValue, countryCodeEntry.code)

        val currentCountryCode = when {
            // In version 2 with code selection, the country comes from the code matched for the
            // number, and findByShortName must find it. Every other case uses the current country
            // again.
            withCode && version == ModalVersion.V2 -> codeOperations.findByShortName(initialCountryCode.code)!!
            else -> countryManager.getCurrentCountryPhoneCodeSuspend()!!
        }
        // Without code selection the number is kept only if it belongs to the current country
        val phoneValue = when {
            // With code selection the local part is always kept, since the picker can show a
            // foreign country.
            withCode -> initialCountryCode.phone
            selectedValue.startsWith(currentCountryCode.code) -> initialCountryCode.phone
            else -> ""
        }

        // The country-code picker is enabled only when withCode is set and the current country is
        // allowed. Requiredness is `required`, else `isRequired`, with null counting as false.
        val mobileInput = MobileInputVM(
            entity.id!!,
            currentCountryCode.hint,
            "",
            false,
            phoneValue,
            entity.maxLength,
            currentCountryCode,
            entity.required ?: entity.isRequired == true,
            kind,
            BlockType.Mobile,
            KeyboardActionType.Next,
            withCode && countryManager.isCurrentCountryAllowed(),
            entity.name ?: "",
            version,
            entity.errorText ?: "",
            entity.isDepends ?: false,
            entity.inputMask)
        // A separated phone input is followed by the same bold divider as a separated text input.
        return if (entity.separate == true) listOf(mobileInput, DividerVM(randomUuidHashCode(), kind, 16f, 0f, 0f, DividerStyle.Bold)) else listOf(mobileInput)
    }

    /**
     * Output order follows input order, and one entity can add one or several items. separate
     * tightens paragraph and label spacing to 2f, against 16f for paragraphs and 12f/8f for
     * labels. Every entity must have a kind.
     */
    suspend fun mapBlock(appRouter: AppRouter,
                         modalBlocks: List<ModalBlockEntity>,
                         description: String,
                         version: ModalVersion,
                         separate: Boolean,
                         withCode: Boolean = true): List<Identifiable> {
        val mappedBlocks = ArrayList<Identifiable>()
        modalBlocks.forEach {
            val kind = BlockKind.fromId(it.kind!!)

            when (kind) {
                // The text is parsed as HTML before display, and a null text becomes an empty
                // paragraph.
                BlockKind.Paragraph -> ParagraphVM(randomUuidHashCode(),
                    HtmlUtils.fromHtml(it.text ?: ""), kind,
                    bottom = if (separate) 2f else 16f,
                    top = if (separate) 2f else 16f).apply { mappedBlocks.add(this) }
                BlockKind.Dropdown -> mapDropdown(it, kind, version).apply { mappedBlocks.add(this) }

                // Uses += because an input may add both the field and a trailing divider.
                BlockKind.Input -> mappedBlocks += mapInput(it, kind, version, withCode)
                BlockKind.Divider -> {
                    // The style is mandatory. Bold gets 16f in the first size slot and every other
                    // style gets 1f, with 16f in both of the next two slots.
                    val style = DividerStyle.fromId(it.style!!)
                    DividerVM(randomUuidHashCode(), kind, if (style == DividerStyle.Bold) 16f else 1f, 16f, 16f, style).apply { mappedBlocks.add(this) }
                }
                BlockKind.Label -> LabelVM(randomUuidHashCode(), it.text ?: "", kind,
                    it.required ?: false, top = if (separate) 2f else 12f,
                    bottom = if (separate) 2f else 8f, start = 0f, end = 0f).apply { mappedBlocks.add(this) }
                BlockKind.Link -> LinkVM(randomUuidHashCode(), it.name ?: "", it.url ?: "", kind).apply { mappedBlocks.add(this) }
                // Both button kinds go through mapButton, which reads the kind again to tell them
                // apart.
                BlockKind.Button -> mapButton(it).apply { mappedBlocks.add(this) }
                BlockKind.HorizontalButtons -> mapButton(it).apply { mappedBlocks.add(this) }
                BlockKind.Slider -> mapSlider(it, kind).apply { mappedBlocks.add(this) }
                BlockKind.Icon -> IconVM(randomUuidHashCode(), it.url ?: "", kind).apply { mappedBlocks.add(this) }
                BlockKind.Image -> ImageVM(randomUuidHashCode(), it.url ?: "", kind).apply { mappedBlocks.add(this) }
                // Caption text is uppercased with Kotlin's locale-invariant uppercase, unlike the
                // date and time labels, which use the device locale.
                BlockKind.Caption -> CaptionVM(randomUuidHashCode(), it.text?.uppercase() ?: "", kind).apply { mappedBlocks.add(this) }
                // lat and lng must both be present, and the zoom always comes from getDefaultZoom.
                BlockKind.Map -> MapItem(randomUuidHashCode(), it.address, LatLng(it.lat!!, it.lng!!), getDefaultZoom(), kind).apply { mappedBlocks.add(this) }
                BlockKind.Title -> TitleVM(randomUuidHashCode(), it.text
                    ?: "", it.icon, kind, it.required
                    ?: false).apply { mappedBlocks.add(this) }
                // Phone blocks share the builder used for Mobile inputs, including the stored-user
                // fallback for the number.
                BlockKind.Phone -> mappedBlocks += mapPhone(it, kind, version, withCode)
                BlockKind.ApiSearch -> mapApiSearch(it).apply { mappedBlocks.add(this) }
                BlockKind.Location -> mapLocation(it, kind).apply { mappedBlocks.add(this) }
                BlockKind.Action -> mapActionInfo(it, kind).apply { mappedBlocks.add(this) }
                // The third argument is true when the current country is Greece or is allowed. The
                // checkbox text and error text fall back to localized sign-up strings, and both
                // checkbox flags start false.
                BlockKind.TermsCheckbox -> TermsCheckboxVM(randomUuidHashCode(), kind, countryManager.isGreeceCurrent() || countryManager.isCurrentCountryAllowed(),
                    checkBoxText = it.name ?: resStorage.getString(StringResources.sign_up__aware_of_terms_and_conditions),
                    errorText = it.errorText
                        ?: resStorage.getString(StringResources.sign_up__confirm_your_consent_to_the_rules),
                    legalText = userAgreementLegalTextBuilder.getUserAgreementText(appRouter, description),
                    legalCheckBoxChecked = false, isLegalCheckBoxError = false).apply { mappedBlocks.add(this) }
                // Child blocks come from the step's values and are mapped with separate set to
                // true, so their paragraphs and labels get the tight spacing. The divider, when
                // requested, goes after all the children.
                BlockKind.Step -> {
                    mappedBlocks += mapBlock(appRouter, it.values ?: emptyList(), description, version, true)
                    if (it.separate == true) DividerVM(randomUuidHashCode(), kind, 16f, 0f, 0f, DividerStyle.Bold).apply {
                        mappedBlocks
                            .add(this)
                    }
                }
                BlockKind.DatePicker -> mapDateTime(it, kind).apply { mappedBlocks.add(this) }

            }
        }
        return mappedBlocks
    }


    /**
     * A single Button needs text, styles and deepLinkAction, and only the first mapped result is
     * kept. HorizontalButtons needs a button list, and its id is the list's hashCode, or the hash
     * of the kind id when the list is null. Any other kind fails.
     */
    suspend fun mapButton(entity: ModalBlockEntity): Identifiable {
        val buttonKind = BlockKind.fromId(entity.kind!!)

        return when (buttonKind) {
            BlockKind.Button -> deeplinkButtonMapper.mapButtons(listOf(BlockButton(entity.text!!, entity.styles!!, entity.deepLinkAction!!)),
                buttonKind).first()
            BlockKind.HorizontalButtons -> SmallRowButtonsVM((entity.buttons?.hashCode()
                ?: buttonKind.id.hashCode()).toLong(),
                deeplinkButtonMapper.mapButtons(entity.buttons!!, buttonKind), buttonKind)
            else -> fail("Unknown type")
        }
    }

    /**
     * Emits at most one checkout value per view model, in the order of params, and skips fields
     * left empty or unselected. View models of any other type, such as labels or dividers, add
     * nothing. Each value carries either a list of option ids or a text value.
     */
    fun toCheckoutValues(params: List<Identifiable>): List<CheckoutValue> {
        val values = mutableListOf<CheckoutValue>()

        params.forEach { identifiable ->
            when {
                identifiable is MobileInputVM -> {
                    if (identifiable.value.isNotNullOrEmpty())
                        // The phone code and the local part are concatenated with no separator,
                        // for example "+30" and "6912345678" give "+306912345678".
                        CheckoutValue(identifiable.id.toLong(), null, "${identifiable.phoneCode.code}${identifiable.value}").apply { values.add(this) }
                }
                identifiable is LocationParamVM -> {
                    // The selected option's id is sent as a one-element list.
                    if (identifiable.hasSelectedValue()) CheckoutValue(identifiable.id, listOf(identifiable.selectedValue!!.id())).apply { values.add(this) }
                }
                identifiable is ApiSearchParamVM -> {
                    // API-backed searches send the selected id as text, the others as a value list
                    if (identifiable.hasSelectedValue()) {
                        CheckoutValue(identifiable.id, if (!identifiable.hasApiUrl()) listOf(identifiable.selectedValue!!.id()) else null, if (identifiable.hasApiUrl()) identifiable.selectedValue!!.id.toString() else null).apply { values.add(this) }
                    }
                }
                identifiable is DropdownMultiSelectParamVM -> {
                    if (identifiable.hasSelectedValue())
                        // Every selected option id is sent, in the order the selected set yields
                        // them.
                        CheckoutValue(identifiable.id(), identifiable.selectedValues.map { it.id() }).apply { values.add(this) }
                }
                identifiable is DropdownSingleSelectParamVM -> {
                    if (identifiable.hasSelectedValue())
                        CheckoutValue(identifiable.id.toLong(), listOf(identifiable.selectedValue!!.id())).apply { values.add(this) }
                }
                identifiable is FilterMultiChoiceParam -> {
                    if (identifiable.hasSelectedValue())
                        // selectedValues may be null here, and a null list is passed on as is.
                        CheckoutValue(identifiable.id(), identifiable.selectedValues?.map { it.id() }).apply { values.add(this) }
                }
                identifiable is FilterSingleChoiceParam -> {
                    if (identifiable.hasSelectedValue())
                        CheckoutValue(identifiable.id(), listOf(identifiable.selectedValue!!.id())).apply { values.add(this) }
                }
                identifiable is ChipsSelectParamVM -> {
                    if (identifiable.selectedValues.isNotEmpty()) {
                        // Each selected chip is cast to SelectedValue, and an element of any other
                        // type throws ClassCastException.
                        CheckoutValue(identifiable.id.toLong(), identifiable.selectedValues.map { (it as SelectedValue).id() }).apply { values.add(this) }
                    }
                }
                identifiable is RatingParamVM -> {
                    identifiable.selected?.let {
                        // The selected rating item's id is sent as text, and no value is emitted
                        // while nothing is selected.
                        CheckoutValue(identifiable.id.toLong(), null, it.id().toString()).apply { values.add(this) }
                    }
                }
                identifiable is InputVM -> {
                    if (identifiable.value.isNotNullOrEmpty())
                        // Free text is sent unchanged, with no trimming.
                        CheckoutValue(identifiable.id.toLong(), null, identifiable.value).apply { values.add(this) }
                }

            }
        }

        return values
    }

    /**
     * The block type is mandatory and picks one of four scales, and any other type fails. Smile
     * has five items, each with a label and an icon. Stars and Number5 run from 1 to 5 with labels
     * only on 1 and 5. Number10 runs from 0 to 10 without labels.
     */
    fun mapSlider(block: ModalBlockEntity, blockKind: BlockKind): Identifiable {

        val blockType = BlockType.fromId(block.type!!)

        val list = when {
            // Each face pairs a trimmed localized label with its rating from 1 to 5 and a matching
            // drawable.
            blockType == BlockType.Smile -> listOf(RatingItemVM(resStorage.getString(StringResources.modal_rating__terrible).trim(), 1, DrawableIds.ic_rating_1_1_terrible),
                RatingItemVM(resStorage.getString(StringResources.modal_rating__bad).trim(), 2, DrawableIds.ic_rating_1_2_bad),
                RatingItemVM(resStorage.getString(StringResources.modal_rating__average).trim(), 3, DrawableIds.ic_rating_1_3_average),
                RatingItemVM(resStorage.getString(StringResources.modal_rating__good).trim(), 4, DrawableIds.ic_rating_1_4_nice),
                RatingItemVM(resStorage.getString(StringResources.modal_rating__excellent).trim(), 5, DrawableIds.ic_rating_1_5_excellent))
            blockType == BlockType.Stars -> listOf(RatingItemVM(resStorage.getString(StringResources.modal_rating__terrible).trim(), 1, starType = true),
                RatingItemVM(value = 2, starType = true),
                RatingItemVM(value = 3, starType = true),
                RatingItemVM(value = 4, starType = true),
                RatingItemVM(resStorage.getString(StringResources.modal_rating__excellent).trim(), 5, starType = true))
            blockType == BlockType.Number5 -> listOf(RatingItemVM(resStorage.getString(StringResources.modal_rating__terrible).trim(), 1),
                RatingItemVM(value = 2),
                RatingItemVM(value = 3),
                RatingItemVM(value = 4),
                RatingItemVM(resStorage.getString(StringResources.modal_rating__excellent).trim(), 5))

            // Each stepValue is the value divided by ten, for example value 7 gives 0.7f and value
            // 10 gives 1f, so the scale spans 0f to 1f.
            blockType == BlockType.Number10 -> listOf(RatingItemVM(value = 0, stepValue = 0f),
                RatingItemVM(value = 1, stepValue = 0.1f),
                RatingItemVM(value = 2, stepValue = 0.2f),
                RatingItemVM(value = 3, stepValue = 0.3f),
                RatingItemVM(value = 4, stepValue = 0.4f),
                RatingItemVM(value = 5, stepValue = 0.5f),
                RatingItemVM(value = 6, stepValue = 0.6f),
                RatingItemVM(value = 7, stepValue = 0.7f),
                RatingItemVM(value = 8, stepValue = 0.8f),
                RatingItemVM(value = 9, stepValue = 0.9f),
                RatingItemVM(value = 10, stepValue = 1f))

            else -> fail("Unknown type")
        }

        // The chosen scale is wrapped with the block's id and flags and starts with no selection.
        return mapGroup(block, blockKind, blockType, list)
    }
}
