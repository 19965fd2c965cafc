/*
 * Builds and validates the blocks of a profile screen that edits one parameter at a time. reduce
 * reads ProfileParamsUIState.paramType and emits the matching titles, inputs and example cards.
 * Inputs already in state.params are reused, so a rebuild keeps text the user has typed.
 * inputParamReduce and mobileParamReduce apply single edits and attach validation errors. validate
 * and validateMainInfoField turn the current items into request or result objects. Items are
 * matched by id through replaceItemStatic, so ids must stay the same between reduce and later
 * edits; the list-building and validation entry points run on the io dispatcher.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import blocks.BlockList
import business.gallery.edit.AddPhoneParamVM
import business.gallery.edit.AddSocialLinkParamVM
import business.gallery.edit.EditBusinessGalleryId
import business.gallery.edit.EditBusinessProfileCover
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.WebsiteLinkItemVM
import business.gallery.edit.WorkTimeItemVM
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.my.business.edit.EditBusinessProfileReducer
import classifieds.yalla.features.profile.my.business.edit.data.api.request.ContactPhonesRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.ContactsItemRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesUpdateRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.ImageModelRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.SocialLinksItemRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.SocialLinksRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.WorkDaysItemRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.WorkTimeRequest
import classifieds.yalla.features.profile.my.business.edit.data.ui.Day
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.features.profile.my.edit.EditProfileReducer
import classifieds.yalla.features.profile.my.edit_v2.EditProfileInfoReducer
import classifieds.yalla.features.profile.my.edit_v2.models.ImageCardVM
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.model3.User
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.utils.EditTextUtils
import classifieds.yalla.shared.utils.StringUtils
import app.factory.store.PhoneCodeLookup
import common.model.Identifiable
import dispatchers.CoroutineDispatchers
import app.blocks.DividerVM
import app.resources2.DrawableIds
import loyalty.LoyaltyProfileParamsProvider
import kotlinx.coroutines.withContext
import profile2.CenteredInfoItem
import profile2.ContactExampleItem
import profile2.EditBusinessValidateResult
import profile2.FieldItem
import profile2.ProfileMainValidateResult
import profile2.WorkExampleItem
import app.resources4.StringResources
import app.blocks.HintTitle
import app.blocks.MapItem
import app.auth.validation.EmailValidator
import app.auth.validation.NameValidator
import app.auth.validation.PhoneValidator

/**
 * Holds no mutable state of its own: each method takes the current state or item list and returns
 * a new one, so the caller must keep the returned value or the edit is lost. The four example
 * getters at the end also serve the LoyaltyProfileParamsProvider interface.
 */
class ProfileParamsReducer(
    private val resStorage: ResStorage,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val emailValidator: EmailValidator,
    private val nameValidator: NameValidator,
    private val phoneValidator: PhoneValidator,
    private val editProfileReducer: EditProfileReducer,
    private val editBusinessReducer: EditBusinessProfileReducer,
    private val profileInfoReducer: EditProfileInfoReducer,
    private val codeOperations: PhoneCodeLookup,
    private val countryManager: CountryManager,
) : LoyaltyProfileParamsProvider {


    /**
     * Starts from an empty list and appends blocks in display order for the current paramType, so
     * the order of the add calls is the on-screen order. Previous view models are looked up in
     * state.params.items by type or id and passed to the delegate reducers, which lets edited
     * values survive a rebuild.
     */
    suspend fun reduce(state: ProfileParamsUIState): BlockList = withContext(coroutineDispatchers.io()) {
        val result = mutableListOf<Identifiable>()

        when (state.paramType) {
            // Initial, and any type with no branch here (the else arm), yields an empty BlockList.
            ProfileBlockType.Initial -> Unit

            ProfileBlockType.Email -> {
                result.add(
                    editProfileReducer.createTitleItem(
                        resStorage.getString(StringResources.edit_profile_primary_email),
                        false
                    )
                )
                result.add(
                    editProfileReducer.createTitleItem(
                        resStorage.getString(StringResources.edit_profile_email_caption),
                        false,
                        BlockKind.Caption
                    )
                )
                // With no user the email input is left out. Reusing the PERSONAL_EMAIL input keeps
                // typed text instead of resetting it to the stored email.
                state.user?.let { user ->
                    val emailVM = state.params.items
                        .firstOrNull { it is InputVM && it.id == "PERSONAL_EMAIL" } as? InputVM
                    result.add(createPersonalEmailInput(user, emailVM))
                }
                // The hint is added only when the business profile exposes a contact email; a null
                // business profile or null features skips it.
                if (state.businessProfile?.features?.contactEmail != null) {
                    result.add(
                        HintTitle(
                            RandomUtils.generateId(),
                            resStorage.getString(StringResources.edit_profile_email_contacts)
                        )
                    )
                }
            }

            ProfileBlockType.Phone -> {
                result.add(
                    editProfileReducer.createTitleItem(
                        resStorage.getString(StringResources.edit_business_phone),
                        true
                    )
                )
                result.add(
                    editProfileReducer.createTitleItem(
                        resStorage.getString(StringResources.edit_profile_primary_phone),
                        false,
                        BlockKind.Caption
                    )
                )
                // Only the first MobileInputVM is reused; reducePhone falls back to the user's
                // stored mobile when that input is missing or empty.
                state.user?.let { user ->
                    val mobileVM = state.params.items.firstOrNull { it is MobileInputVM } as? MobileInputVM
                    result.add(reducePhone(user, mobileVM))
                }
                if (state.businessProfile?.features?.contactPhones != null) {
                    result.add(
                        HintTitle(
                            RandomUtils.generateId(),
                            resStorage.getString(StringResources.edit_profile_email_contacts)
                        )
                    )
                }
            }

            ProfileBlockType.Verification -> {
                result.add(
                    editProfileReducer.createTitleItem(
                        resStorage.getString(StringResources.edit_profile_verify_title),
                        false
                    )
                )
                result.add(
                    FieldItem(
                        RandomUtils.generateId(),
                        DrawableIds.ic_check_pressed,
                        StringResources.edit_profile_verification_tip
                    )
                )
                // socialAuth is built ahead of time by reduceSocialAuth; when it is null only the
                // title and the tip are shown.
                state.socialAuth?.let { result.add(it) }
            }

            ProfileBlockType.UniqueName -> {
                result.add(
                    editProfileReducer.createTitleItem(
                        resStorage.getString(StringResources.unique_name_on_lalafo),
                        false
                    )
                )
                result.add(
                    editProfileReducer.createTitleItem(
                        resStorage.getString(StringResources.enter_unique_name_on_lalafo),
                        false,
                        BlockKind.Caption
                    )
                )
                // The unique-name input appears only when the dedicatedUrl feature exists, but the
                // example card below is always added.
                state.businessProfile?.features?.dedicatedUrl?.let { dedicatedUrl ->
                    val uniqueNameVM = state.params.items.firstOrNull { it is UniqueNameItemVM } as? UniqueNameItemVM
                    result.add(editBusinessReducer.reduceUniqueName(dedicatedUrl, uniqueNameVM))
                }
                result.add(
                    ImageCardVM(
                        RandomUtils.generateId(),
                        DrawableIds.img_unique_link,
                        StringResources.edit_profile_example_link,
                        state.paramType
                    )
                )
            }

            ProfileBlockType.Socials -> {
                // Example: with maxLinks = 5 and 3 reduced links, the three links are followed by
                // an add button that receives 3 and 5; at 5 links the button is omitted.
                state.businessProfile?.features?.socialLinks?.let { socialLinks ->
                    val links = editBusinessReducer.reduceSocialLinks(socialLinks)
                    result.addAll(links)
                    // Offer another link only while the limit is not reached
                    if (links.size < socialLinks.maxLinks) {
                        result.add(
                            AddSocialLinkParamVM(
                                RandomUtils.generateId(),
                                resStorage.getString(StringResources.edit_business_add_social_profile),
                                links.size,
                                socialLinks.maxLinks,
                                false
                            )
                        )
                    }
                }
                result.add(
                    ImageCardVM(
                        RandomUtils.generateId(),
                        DrawableIds.img_socials,
                        StringResources.edit_profile_example_social,
                        state.paramType
                    )
                )
            }

            ProfileBlockType.WorkHours -> {
                // The work-time editor is reused from state.params so checked days and times
                // persist; without the workTime feature only the example row is shown.
                state.businessProfile?.features?.workTime?.let { workTime ->
                    val workTimeVM = state.params.items.firstOrNull { it is WorkTimeItemVM } as? WorkTimeItemVM
                    result.add(editBusinessReducer.reduceWorkTime(workTime, workTimeVM))
                }
                // The example row lists all seven days from getWorkDays together with a fixed time
                // range text.
                result.add(
                    WorkExampleItem(
                        RandomUtils.generateId(),
                        StringResources.edit_profile_example_work_time,
                        getWorkDays(),
                        "10:00 - 18:00"
                    )
                )
            }

            ProfileBlockType.Branding -> {
                result.add(
                    CenteredInfoItem(
                        RandomUtils.generateId(),
                        resStorage.getString(StringResources.edit_profile_branding_title),
                        resStorage.getString(StringResources.edit_profile_branding_subtitle)
                    )
                )
                result.add(
                    ImageCardVM(
                        RandomUtils.generateId(),
                        DrawableIds.img_branding,
                        StringResources.edit_profile_example_branding,
                        state.paramType
                    )
                )
            }

            ProfileBlockType.Gallery -> {
                // The gallery block carries only a freshly generated id, so each reduce gives it a
                // new identity.
                result.add(EditBusinessGalleryId(RandomUtils.generateId()))
                result.add(
                    ImageCardVM(
                        RandomUtils.generateId(),
                        DrawableIds.img_gallery,
                        StringResources.edit_profile_example_gallery,
                        state.paramType
                    )
                )
            }

            ProfileBlockType.Banner -> {
                result.add(
                    editProfileReducer.createTitleItem(
                        resStorage.getString(StringResources.edit_business_cover),
                        false
                    )
                )
                // The cover block is present only when the cover feature exists; the title and the
                // example card are always shown.
                state.businessProfile?.features?.cover?.let { cover ->
                    result.add(editBusinessReducer.reduceCover(cover))
                }
                result.add(
                    ImageCardVM(
                        RandomUtils.generateId(),
                        DrawableIds.img_banner,
                        StringResources.edit_profile_example_banner,
                        state.paramType
                    )
                )
            }

            ProfileBlockType.Contacts -> {
                // The whole Contacts block, example card included, depends on features being
                // non-null. Each section inside is optional, and dividers follow the phones, email
                // and site sections but not the location.
                state.businessProfile?.features?.let { features ->
                    features.contactPhones?.let { contactPhones ->
                        val phones = editBusinessReducer.reducePhones(contactPhones)
                        result.addAll(phones)
                        // Offer another phone only while the limit is not reached
                        if (phones.size < contactPhones.maxPhones) {
                            result.add(
                                AddPhoneParamVM(
                                    RandomUtils.generateId(),
                                    resStorage.getString(StringResources.edit_business_add_phone),
                                    contactPhones.maxPhones,
                                    phones.size,
                                    false
                                )
                            )
                        }
                        result.add(DividerVM(RandomUtils.generateId()))
                    }

                    features.contactEmail?.let { contactEmail ->
                        result.add(
                            editProfileReducer.createTitleItem(
                                resStorage.getString(StringResources.all_email),
                                false
                            )
                        )
                        // The id "EMAIL" separates the business contact email from the personal
                        // "PERSONAL_EMAIL" input, and validate relies on the same id.
                        val emailVM = state.params.items
                            .firstOrNull { it is InputVM && it.id == "EMAIL" } as? InputVM
                        result.add(editBusinessReducer.reduceContactEmail(contactEmail, emailVM))
                        result.add(DividerVM(RandomUtils.generateId()))
                    }

                    features.siteLink?.let { siteLink ->
                        result.add(
                            editProfileReducer.createTitleItem(
                                resStorage.getString(StringResources.edit_business_website_link),
                                false
                            )
                        )
                        val siteLinkVM = state.params.items.firstOrNull { it is WebsiteLinkItemVM } as? WebsiteLinkItemVM
                        result.add(editBusinessReducer.reduceSiteLink(siteLink, siteLinkVM))
                        result.add(DividerVM(RandomUtils.generateId()))
                    }

                    features.location?.let { location ->
                        result.add(
                            editProfileReducer.createTitleItem(
                                resStorage.getString(StringResources.posting_v2_choose_location_param_address),
                                false
                            )
                        )
                        val mapItem = state.params.items.firstOrNull { it is MapItem } as? MapItem
                        result.add(editBusinessReducer.reduceLocation(location, mapItem))
                    }

                    // The example card takes its sample strings from the country-dependent getters
                    // below, so its text changes with the current country.
                    result.add(
                        ContactExampleItem(
                            RandomUtils.generateId(),
                            StringResources.edit_profile_additional_contacts,
                            getContactsPhoneExample(),
                            getMailExample(),
                            getSiteExample(),
                            getLocationExample()
                        )
                    )
                }
            }

            else -> Unit
        }

        // Wraps the collected items. Since the block is produced on the io dispatcher, a caller
        // that touches UI must switch back itself.
        BlockList(result)
    }


    /**
     * Builds the main phone input from either the edited input or the user's stored number,
     * choosing the country code that the number itself implies when the lookup finds one.
     */
    private suspend fun reducePhone(user: User, vm: MobileInputVM?): MobileInputVM {
        // Without an existing input the current country's code is required, and the non-null
        // assertion throws if the country manager has none.
        val phoneCode = vm?.phoneCode ?: countryManager.getCurrentCountryPhoneCodeSuspend()!!

        // Example: input value "" with user.mobile "123" gives "123"; input value "55" gives "55"
        // whatever the stored mobile is; both empty gives "".
        val value = if (vm?.value.isNullOrEmpty()) user.mobile ?: "" else vm?.value ?: ""

        // Splits the stored number into its country code and the local part
        val phoneResult = codeOperations.lookupEntry(value, phoneCode.code)
        // When the code parsed from the number maps to a known CountryPhoneCode it replaces
        // phoneCode below, so the selector follows the number's own prefix.
        val phoneCodeFromNumber = codeOperations.getPhoneCode(phoneResult.code)

        // Uses the fixed phoneId so later replaceItemStatic calls find this input, starts with no
        // error, and puts only the local part of the number in the value field.
        return MobileInputVM(
            phoneId,
            phoneCode.hint,
            "",
            false,
            phoneResult.phone,
            null,
            phoneCodeFromNumber ?: phoneCode,
            false,
            BlockKind.Input,
            BlockType.Text,
            KeyboardActionType.Done,
            countryManager.isPolandCurrent(),
        )
    }

    /**
     * Trims the value and checks it as an email. On a validator message the mobile input's error
     * is cleared, and this input gets the message with isError = !keepError, so keepError = true
     * sets the text but leaves hasError false. With no message both error fields are cleared. The
     * trimmed value is always written back.
     */
    private fun List<Identifiable>.reduceInputList(
        vm: InputVM,
        keepError: Boolean,
    ): List<Identifiable> {
        val strippedSequence = vm.value.trim()
        val emailValidationResult = emailValidator.validateEmail(strippedSequence)

        val (errorText, hasError, newItems) =
            if (emailValidationResult.hasMessage) {
                // Only the first MobileInputVM has its error cleared; with no such input the list
                // is kept as it is.
                val mobileVM = firstOrNull { it is MobileInputVM } as? MobileInputVM
                val emptyItems = mobileVM?.let {
                    replaceItemStatic(
                        mobileVM.copy(
                            errorText = "",
                            isError = false
                        )
                    )
                } ?: this

                Triple(emailValidationResult.message, !keepError, emptyItems)
            } else {
                Triple("", false, this)
            }

        // If vm's id is not in the list, replaceItemStatic returns the list unchanged, so the
        // trimmed value and the error are dropped.
        return newItems
            .replaceItemStatic(
                vm.copy(
                    errorText = errorText,
                    isError = hasError,
                    value = strippedSequence
                )
            )
    }

    /**
     * Validates a non-empty phone value and writes the error into the matching input. keepError =
     * true sets the message text while leaving isError false. An empty value always clears the
     * error.
     */
    private fun reduceMobileState(
        state: ProfileParamsUIState,
        vm: MobileInputVM,
        keepError: Boolean,
    ): ProfileParamsUIState {
        val email = state.user?.email ?: ""

        val (errorText, hasError) =
            when {
                // The phone validator runs only on a non-empty value; the email and fallback arms
                // both produce no error.
                CharSequenceUtils.isNotNullOrEmpty(vm.value) -> {
                    val res = phoneValidator.validatePhone(vm.value)

                    if (res.hasMessage) res.message to !keepError
                    else "" to false
                }

                CharSequenceUtils.isNotNullOrEmpty(email) -> "" to false

                else -> "" to false
            }

        // The value is copied unchanged, with no trimming, unlike reduceInputList, which trims
        // email values.
        val items: List<Identifiable> = state.params.items.replaceItemStatic(
            item = vm.copy(
                errorText = errorText,
                isError = hasError,
                value = vm.value
            )
        )
        // isChanged is set even when the value and error are unchanged, so any call through here
        // marks the screen as edited.
        return state.copy(
            params = BlockList(items),
            isChanged = true
        )
    }

    /**
     * Prefers the value of the existing input and falls back to the user's email, then to "". The
     * id is fixed as "PERSONAL_EMAIL" because reduce, validateMainInfoField and inputParamReduce
     * all look the input up by that id.
     */
    private fun createPersonalEmailInput(user: User, vm: InputVM?): InputVM {
        val hint = resStorage.getString(StringResources.edit_profile_enter_email)
        val value = if (vm?.value.isNullOrEmpty()) user.email ?: "" else vm?.value ?: ""

        return InputVM(
            "PERSONAL_EMAIL",
            hint,
            "",
            false,
            value,
            null,
            isRequired = false,
            blockKind = BlockKind.Input,
            blockType = BlockType.Text,
            keyboardActionType = KeyboardActionType.Next,
        )
    }

    /**
     * Replaces the first item whose id() equals item.id() and keeps the positions of all others.
     * Example: ids [a, b, c] with a new b gives [a, b', c]; a new d returns the receiver
     * unchanged. Duplicate ids after the first are never touched.
     */
    private fun List<Identifiable>.replaceItemStatic(item: Identifiable): List<Identifiable> {
        val result = toMutableList()
        val index = indexOfFirst { it.id() == item.id() }

        // On a miss it returns the same list instance, not a copy.
        if (index == -1) return this

        result[index] = item
        return result
    }

    /**
     * Returns null for a null user; otherwise it passes the current country's social-login setting
     * to the info reducer.
     */
    suspend fun reduceSocialAuth(user: User?) =
        user?.let { profileInfoReducer.buildSocialAuth(it, countryManager.currentCountrySocialLogin()) }

    /**
     * Gives the screen title for each type; Initial and any type not listed give an empty string,
     * including AutoReplies, which has a title but no branch in reduce.
     */
    fun getBlockTitle(state: ProfileParamsUIState): String = when (state.paramType) {
        ProfileBlockType.Email -> {
            resStorage.getString(StringResources.all_email)
        }

        ProfileBlockType.Phone -> {
            resStorage.getString(StringResources.edit_business_phone)
        }

        ProfileBlockType.Verification -> {
            resStorage.getString(StringResources.edit_profile_verification)
        }

        ProfileBlockType.UniqueName -> {
            resStorage.getString(StringResources.unique_name_on_lalafo)
        }

        ProfileBlockType.Socials -> {
            resStorage.getString(StringResources.edit_business_social_profile)
        }

        ProfileBlockType.Contacts -> {
            resStorage.getString(StringResources.edit_profile_additional_contacts)
        }

        ProfileBlockType.WorkHours -> {
            resStorage.getString(StringResources.edit_business_worktime)
        }

        ProfileBlockType.Branding -> {
            resStorage.getString(StringResources.edit_profile_branding)
        }

        ProfileBlockType.Gallery -> {
            resStorage.getString(StringResources.photogallery)
        }

        ProfileBlockType.Banner -> {
            resStorage.getString(StringResources.edit_business_cover)
        }

        ProfileBlockType.AutoReplies -> {
            resStorage.getString(StringResources.profile_management__greeting_messages)
        }

        else -> ""
    }

    /**
     * Runs every item through the matching business validator, rebuilding the list with any error
     * state. Failing positions are collected in itemsError, and in the same pass a
     * FeaturesUpdateRequest is built. The returned state holds the rebuilt list, and the request
     * is built even when itemsError is not empty.
     */
    suspend fun validate(state: ProfileParamsUIState): EditBusinessValidateResult =
        withContext(coroutineDispatchers.io()) {
            val builder = FeaturesUpdateRequest.builder()
            val contactPhones = mutableListOf<ContactsItemRequest>()
            val socialLinks = mutableListOf<SocialLinksItemRequest>()
            val itemsError = mutableListOf<Int>()
            // The index passed along lets each delegate record the list position of a failing item
            // in itemsError.
            val itemsNew = state.params.items.mapIndexed { index, item ->
                when (item) {
                    is EditBusinessProfileCover -> {
                        // With no image the cover is set from imageId, which may be null; with an
                        // image it is set only when imageId is present, so an image without an id
                        // adds no cover to the request.
                        if (item.image.isNullOrEmpty()) {
                            builder.setCover(ImageModelRequest(item.imageId))
                        } else {
                            if (item.imageId != null) {
                                builder.setCover(ImageModelRequest(item.imageId))
                            }
                        }

                        item
                    }

                    is InputVM -> {
                        // Only the business contact email is validated; PERSONAL_EMAIL and other
                        // inputs pass through unchanged.
                        if (item.id == "EMAIL") {
                            val newItem = editBusinessReducer.validateEmail(item, itemsError, index, builder)
                            newItem
                        } else {
                            item
                        }
                    }

                    is ProfilePhoneItemVM -> {
                        val newItem = editBusinessReducer.validatePhoneParam(item, itemsError, index, contactPhones)
                        newItem
                    }

                    is SocialProfileLinkVM -> {
                        val newItem = editBusinessReducer.validateSocialLink(item, itemsError, index, socialLinks)
                        newItem
                    }

                    is UniqueNameItemVM -> {
                        val newItem = editBusinessReducer.validateDedicatedUrl(item, itemsError, index, builder)
                        newItem
                    }

                    is MapItem -> {
                        val newItem = editBusinessReducer.validateLocation(item, itemsError, index, builder)
                        newItem
                    }

                    is WebsiteLinkItemVM -> {
                        val newItem = editBusinessReducer.validateSiteLink(item, itemsError, index, builder)
                        newItem
                    }

                    is WorkTimeItemVM -> {
                        // Only checked days become request entries. Example: with five of seven
                        // days checked, WorkTimeRequest gets five items; with none checked it gets
                        // an empty list, which still sets the work time.
                        val daysRequest = item.workDays.mapNotNull { workDay ->
                            if (workDay.isChecked) {
                                WorkDaysItemRequest(
                                    workDay.fromTime,
                                    workDay.toTime,
                                    workDay.day.day
                                )
                            } else {
                                null
                            }
                        }
                        builder.setWorkTime(
                            WorkTimeRequest(daysRequest)
                        )

                        item
                    }

                    else -> item
                }
            }

            // Phones and social links gathered during the pass are attached only for their own
            // screen type, so other screens do not send empty lists for these fields.
            if (state.paramType == ProfileBlockType.Contacts) {
                builder.setContactPhones(ContactPhonesRequest(contactPhones))
            }
            if (state.paramType == ProfileBlockType.Socials) {
                builder.setSocialLinks(SocialLinksRequest(socialLinks))
            }

            // The builder is finished once, after all items have written into it.
            val request = FeaturesRequest(builder.build())

            val newState = state.copy(
                params = BlockList(itemsNew),
            )

            return@withContext EditBusinessValidateResult(itemsError, newState, request)
        }

    /**
     * Checks the single phone or personal email field. Only the field for the current screen is
     * returned and the other is nulled, and name is always null. Error text, when written, uses
     * keepError = true.
     */
    suspend fun validateMainInfoField(uiState: ProfileParamsUIState): ProfileMainValidateResult =
        withContext(coroutineDispatchers.io()) {
            val name: String? = null
            var newState = uiState
            var phone: String? = newState.user?.mobile
            val email: String?
            var isValidate = true

            if (newState.paramType == ProfileBlockType.Phone) {
                // The hard cast assumes a MobileInputVM is present on the Phone screen; without
                // one it throws a ClassCastException.
                val vm = uiState.params.items.firstOrNull { it is MobileInputVM } as MobileInputVM
                val res = phoneValidator.validatePhone(vm.value)
                if (CharSequenceUtils.isNotNullOrEmpty(vm.value)) {
                    // The selected code string and the local value are concatenated and then
                    // stripped of formatting; with an empty value, phone keeps the user's stored
                    // mobile.
                    val jointPhone = EditTextUtils.stripPhoneFormatting(
                        vm.phoneCode.code + vm.value
                    )
                    phone = jointPhone
                }

                // When the validator gives a message and the value has text, the state is rebuilt
                // through reduceMobileState; otherwise isValidate becomes false.
                if (res.hasMessage && StringUtils.hasText(vm.value)) {
                    newState = reduceMobileState(newState, vm, true)
                } else {
                    isValidate = false
                }
                email = null
            } else {
                // Every type other than Phone is treated as the email screen and needs a
                // PERSONAL_EMAIL input, or the hard cast throws.
                val vm = uiState.params.items
                    .firstOrNull { it is InputVM && it.id == "PERSONAL_EMAIL" } as InputVM
                val res = emailValidator.validateEmail(vm.value)
                email = vm.value
                // Unlike the phone branch, the email value is returned as it was typed; only the
                // copy written into the list is trimmed by reduceInputList.
                if (res.hasMessage && StringUtils.hasText(vm.value)) {
                    val itemsList = newState.params.items.reduceInputList(vm, keepError = true)
                    newState = newState.copy(
                        params = BlockList(itemsList)
                    )
                } else {
                    isValidate = false
                }
                phone = null
            }

            val result = ProfileMainValidateResult(
                name,
                phone,
                email,
                null,
                isValidate,
                newState,
            )

            return@withContext result
        }

    /**
     * Dispatches an edited input by id. The name input is space-filtered, validated and flagged.
     * The space-filtered input is only cleaned and has its error cleared, while both email ids go
     * through reduceInputList with isError raised on a message. Any other id returns the list
     * unchanged.
     */
    suspend fun inputParamReduce(uiParams: List<Identifiable>, param: InputVM): List<Identifiable> =
        withContext(coroutineDispatchers.io()) {

            val result = when (param.id) {
                nameId -> {
                    val strippedVal = StringUtils.getFilteredSpaceString(param.value)
                    // The non-null assertion throws if the space filter returns null.
                    val nameValidationResult = nameValidator.validateName(strippedVal!!)
                    val (errorText, hasError) =
                        if (nameValidationResult.hasMessage) nameValidationResult.message to true
                        else "" to false

                    uiParams.replaceItemStatic(
                        param.copy(
                            errorText = errorText,
                            isError = hasError,
                            value = strippedVal
                        )
                    )
                }

                // isError is left as it was; only the error text is cleared.
                spaceId -> {
                    val strippedVal: String = StringUtils.getFilteredSpaceString(param.value)
                    uiParams.replaceItemStatic(
                        param.copy(
                            errorText = "",
                            value = strippedVal
                        )
                    )
                }

                "EMAIL",
                "PERSONAL_EMAIL",
                    -> uiParams.reduceInputList(param, keepError = false)

                else -> uiParams
            }

            result
        }

    /**
     * Applies a phone edit with keepError = false, so a validator message sets both the error text
     * and isError.
     */
    suspend fun mobileParamReduce(uiState: ProfileParamsUIState, param: MobileInputVM): ProfileParamsUIState =
        withContext(coroutineDispatchers.io()) {
            reduceMobileState(uiState, param, keepError = false)
        }

    /**
     * Changes only the country code of the first mobile input and keeps its value and error; a
     * list without one is returned as is.
     */
    suspend fun mobileParamReduce(uiParams: List<Identifiable>, code: CountryPhoneCode): List<Identifiable> =
        withContext(coroutineDispatchers.io()) {
            val mobileVM = uiParams.firstOrNull { it is MobileInputVM } as? MobileInputVM
                ?: return@withContext uiParams
            uiParams.replaceItemStatic(mobileVM.copy(phoneCode = code))
        }

    /**
     * Country codes are lowercased before matching, so "KG" and "kg" give the same sample; codes
     * other than rs, kg and az fall to the generic sample.
     */
    override suspend fun getContactsPhoneExample(): String {
        return when (countryManager.currentCountryCode().lowercase()) {
            "rs" -> "+381 \u0425\u0425\u0425 \u0425\u0425\u0425\u0425\u0425"
            "kg" -> "+996 \u0425\u0425\u0425 \u0425\u0425\u0425\u0425\u0425"
            "az" -> "+994 \u0425\u0425\u0425 \u0425\u0425\u0425\u0425\u0425"
            else -> "+\u0425\u0425\u0425 123 45678"
        }
    }

    /**
     * Maps rs, kg and az to themselves and any other country to "com".
     */
    override suspend fun getMailExample(): String {
        val countryCode = when (countryManager.currentCountryCode().lowercase()) {
            "rs" -> "rs"
            "kg" -> "kg"
            "az" -> "az"
            else -> "com"
        }
        return "info@marketplace.$countryCode.example"
    }

    /**
     * Returns one city name per listed country code and a default for the rest.
     */
    override suspend fun getLocationExample(): String {
        return when (countryManager.currentCountryCode().lowercase()) {
            "rs" -> "Belgrade"
            "kg" -> "Bishkek"
            "az" -> "Baku"
            else -> "London"
        }
    }

    /**
     * Uses the same code mapping as getMailExample without the mailbox part, e.g. "az" gives
     * "marketplace.az.example".
     */
    override suspend fun getSiteExample(): String {
        val countryCode = when (countryManager.currentCountryCode().lowercase()) {
            "rs" -> "rs"
            "kg" -> "kg"
            "az" -> "az"
            else -> "com"
        }
        return "marketplace.$countryCode.example"
    }

    // Days of the week, numbered 1 to 7
    fun getWorkDays(): List<Day> {
        val weekdays = mutableListOf<Day>()
        // 1 until 8 covers 1 through 7, so getDay2 is called seven times and the list always has
        // seven entries, in that order.
        for (day in 1 until 8) {
            weekdays.add(editBusinessReducer.getDay2(resStorage, day))
        }
        return weekdays
    }

    /**
     * The ids are generated once when the class is first loaded and stay fixed for the process,
     * which is what lets inputParamReduce and replaceItemStatic match inputs across calls.
     */
    companion object {
        // Ids of the generated name, space-filtered and phone inputs
        private val nameId = RandomUtils.generateId().toString()
        private val spaceId = RandomUtils.generateId().toString()
        private val phoneId = RandomUtils.generateId().toString()
    }
}
