/*
 * Turns the saved business-profile models into the view-model items of an edit screen, updates
 * those items as the user types, and checks them again on save. Each build method prefers a
 * non-empty value already on screen over the server value, so a rebuild keeps what the user typed.
 * Per-field input reducers run on the background dispatcher, validate one field and swap the
 * matching item in by id through replaceItem, storing the message while leaving isError false. The
 * save-time validate methods take an item, its index, a caller-owned error-index list and a
 * FeaturesUpdateRequest.Builder or request list. On failure they add the index; on success they
 * fill the request. Both kinds return the item with its error text and flag updated.
 */
package classifieds.yalla.features.profile.my.business.edit

import common.model.Identifiable
import app.blocks.MapItem
import app.blocks.TitleVM
import business.gallery.edit.AddPhoneParamVM
import business.gallery.edit.AddSocialLinkParamVM
import business.gallery.edit.EditBusinessProfileCover
import business.gallery.edit.EditProfileAvatar
import business.gallery.edit.UniqueNameItemVM
import business.gallery.edit.WebsiteLinkItemVM
import business.gallery.edit.WorkTimeItemVM
import app.business.validation.AboutValidator
import app.business.validation.AddressValidator
import app.business.validation.CompanyNameValidator
import app.business.validation.PhoneValidator
import app.business.validation.SocialLinkValidator
import app.business.validation.UniqueNameValidator
import app.business.validation.WebsiteValidator
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.features.modals.models.InputAndroidViewVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.my.business.SocialLinkMatcher
import classifieds.yalla.features.profile.my.business.edit.data.api.CompanyName
import classifieds.yalla.features.profile.my.business.edit.data.api.ContactEmail
import classifieds.yalla.features.profile.my.business.edit.data.api.ContactPhones
import classifieds.yalla.features.profile.my.business.edit.data.api.ContactsItem
import classifieds.yalla.features.profile.my.business.edit.data.api.Cover
import classifieds.yalla.features.profile.my.business.edit.data.api.DedicatedUrl
import classifieds.yalla.features.profile.my.business.edit.data.api.Description
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.features.profile.my.business.edit.data.api.ImageId
import classifieds.yalla.features.profile.my.business.edit.data.api.Location
import classifieds.yalla.features.profile.my.business.edit.data.api.Logo
import classifieds.yalla.features.profile.my.business.edit.data.api.SiteLink
import classifieds.yalla.features.profile.my.business.edit.data.api.SocialLinks
import classifieds.yalla.features.profile.my.business.edit.data.api.SocialLinksItem
import classifieds.yalla.features.profile.my.business.edit.data.api.WorkTime
import classifieds.yalla.features.profile.my.business.edit.data.api.request.ContactsItemRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.DedicatedUrlRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesUpdateRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.LocationItemRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.LocationRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.SiteLinkRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.SocialLinksItemRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.ValueModelRequest
import classifieds.yalla.features.profile.my.business.edit.data.ui.Day
import classifieds.yalla.features.profile.my.business.edit.data.ui.WorkDay
import classifieds.yalla.features.profile.my.business.edit.models.ProfilePhoneItemVM
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getDefaultZoom
import classifieds.yalla.shared.utils.HtmlUtils
import com.google.android.gms.maps.model.LatLng
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import app.factory.store.PhoneCodeLookup
import com.lalafo.R
import workhours.ChangeTimeBundle
import app.auth.validation.EmailValidator
import app.auth.validation.NameValidator

/**
 * Keeps no mutable state besides the injected collaborators. Every reducer returns a new list or
 * view model and leaves the one it was given as it was. Only the save-time validators change
 * anything passed in: they append to the error-index list and to the builder or request list owned
 * by the caller.
 */
class EditBusinessProfileReducer(
    internal val resStorage: LocalizedResources,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val emailValidator: EmailValidator,
    private val nameValidator: NameValidator,
    internal val countryManager: CountryManager,
    private val codeOperations: PhoneCodeLookup,
    private val socialLinkValidator: SocialLinkValidator,
    private val uniqueNameValidator: UniqueNameValidator,
    internal val companyNameValidator: CompanyNameValidator,
    private val companyAddressValidator: AddressValidator,
    private val companyAboutValidator: AboutValidator,
    private val phoneVMValidator: PhoneValidator,
    private val websiteLinkValidator: WebsiteValidator,
    private val socialLinkMapper: SocialLinkMatcher,
    internal val dateTimeProcessor: DateTimeProcessor,
) {

    companion object {
        private const val EMPTY = ""
        /**
         * Default opening time for a day with no saved entry. It is also used when a saved day has
         * an empty from time.
         */
        private const val DEFAULT_START_VALUE = "10:00"
        /**
         * Default closing time, used only for days that have no saved entry. A saved day with an
         * empty to time keeps an empty value instead.
         */
        private const val DEFAULT_FINISH_VALUE = "18:00"
        /**
         * DAY_DEFAULT until DAY_MAX covers 1 through 7 because the upper bound is exclusive. That
         * matches the seven cases getDay2 accepts.
         */
        private const val DAY_DEFAULT = 1
        private const val DAY_MAX = 8
    }

    // Replaces the element with the same id; the list is returned unchanged when there is none.
    internal fun replaceItem(list: List<Identifiable>, item: Identifiable): List<Identifiable> {
        val items = list.toMutableList()
        // firstOrNull picks the first element whose id matches. When nothing matches,
        // indexOf(null) gives -1, so with duplicate ids only the first one is replaced.
        val index = items.indexOf(items.firstOrNull { it.id() == item.id() })
        // On a miss the untouched input list is returned, not the mutable copy.
        return if (index == -1) list else {
            items[index] = item
            items
        }
    }

    /**
     * Runs on every edit of a social-link row. It stores the validator's message but leaves
     * isError false, so only validateSocialLink at save time sets the error flag. It also
     * recomputes social from the typed text, so the detected link kind follows each keystroke.
     */
    suspend fun inputParamReduce(
        list: List<Identifiable>,
        vm: SocialProfileLinkVM,
    ): List<Identifiable> {
        // Validation and link matching run on the background dispatcher. The caller suspends until
        // the new list is ready.
        return withContext(coroutineDispatchers.background) {
            val validated = socialLinkValidator.validate(vm.input.value)
            // A valid value gives an empty message, which clears any message left from an earlier
            // keystroke.
            val errorMsg = if (validated.isInvalid) validated.message else ""
            val linkInfo = socialLinkMapper.findSocialLink(vm.input.value)
            replaceItem(
                list,
                vm.copy(
                    input = vm.input.copy(
                        errorText = errorMsg,
                        isError = false,
                    ),
                    social = linkInfo,
                )
            )
        }
    }

    /**
     * Same flow as the social-link reducer, using uniqueNameValidator, with no link detection.
     * isError stays false until validateDedicatedUrl runs on save.
     */
    suspend fun inputParamReduce(
        list: List<Identifiable>,
        param: UniqueNameItemVM,
    ): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            val validated = uniqueNameValidator.validate(param.input.value)
            val errorMsg = if (validated.isInvalid) validated.message else ""
            replaceItem(
                list,
                param.copy(
                    input = param.input.copy(
                        errorText = errorMsg,
                        isError = false,
                    ),
                )
            )
        }
    }

    /**
     * Same flow, using websiteLinkValidator. The error flag is left to validateSiteLink on save.
     */
    suspend fun inputParamReduce(
        list: List<Identifiable>,
        param: WebsiteLinkItemVM,
    ): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            val validated = websiteLinkValidator.validate(param.input.value)
            val errorMsg = if (validated.isInvalid) validated.message else ""
            replaceItem(
                list,
                param.copy(
                    input = param.input.copy(
                        errorText = errorMsg,
                        isError = false,
                    ),
                )
            )
        }
    }

    /**
     * The about text area keeps its message in subLabel instead of errorText. The message comes
     * from companyAboutValidator, and isError is left false here as well.
     */
    suspend fun inputParamReduce(
        list: List<Identifiable>,
        vm: InputAndroidViewVM
    ): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            val validated = companyAboutValidator.validate(vm.value)
            val errorMsg = if (validated.isInvalid) validated.message else ""
            replaceItem(
                list,
                vm.copy(
                    subLabel = errorMsg,
                    isError = false
                )
            )
        }
    }

    /**
     * Validates a phone as country code plus typed number. For example, code "+1" and value
     * "5550100" are checked as "+15550100". isDeleteButtonEnable is passed on to the validator as
     * its second argument.
     */
    private fun validatePhoneItem(
        list: List<Identifiable>,
        vm: ProfilePhoneItemVM
    ): List<Identifiable> {
        val validator = phoneVMValidator.validate(
            vm.phone.phoneCode.code + vm.phone.value, vm.isDeleteButtonEnable
        )
        // An empty message on success clears the previous error text. The phone value is copied
        // back unchanged, so only the message changes.
        val errorMsg = if (validator.isInvalid) validator.message else ""
        return replaceItem(
            list,
            vm.copy(
                phone = vm.phone.copy(
                    errorText = errorMsg,
                    isError = false,
                    value = vm.phone.value
                ),
            )
        )
    }

    /**
     * Email input delegates to reduceEmailValue on the background dispatcher.
     */
    suspend fun inputParamReduce(list: List<Identifiable>, vm: InputVM): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            reduceEmailValue(list, vm)
        }
    }

    internal fun reduceEmailValue(list: List<Identifiable>, vm: InputVM): List<Identifiable> {
        return if (CharSequenceUtils.isNotEmpty(vm.value)) {
            val value = vm.value.trim { it <= ' ' }
            val validationResult = emailValidator.validateEmail(value)
            val errorMsg = if (validationResult.isInvalid) validationResult.message else ""
            replaceItem(
                list = list,
                item = vm.copy(
                    value = value,
                    errorText = errorMsg,
                    isError = false
                )
            )
        } else {
            return replaceItem(
                list = list,
                item = vm.copy(
                    errorText = EMPTY,
                    isError = false
                )
            )
        }
    }

    /**
     * Sets the phone code on the vm as passed in, keeping that vm's number. reduceMobileParam, by
     * contrast, reads the current row from the list before changing the code.
     */
    suspend fun mobileParamReduce(
        list: List<Identifiable>,
        code: CountryPhoneCode,
        vm: ProfilePhoneItemVM
    ): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            replaceItem(
                list,
                vm.copy(
                    phone = vm.phone.copy(
                        phoneCode = code
                    )
                )
            )
        }
    }

    /**
     * Runs validatePhoneItem on the background dispatcher, so the code-plus-number check happens
     * off the caller's thread.
     */
    suspend fun mobileParamReduce(
        list: List<Identifiable>,
        vm: ProfilePhoneItemVM
    ): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            validatePhoneItem(list, vm)
        }
    }

    suspend fun onTimeChanged(
        param: ChangeTimeBundle, day: Int, timeAction: Int, list: List<Identifiable>
    ): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            list
        }
    }

    /**
     * Builds one phone row per saved contact. reducePhone gets a null vm here, so each row takes
     * the current country's code and the saved number.
     */
    suspend fun reducePhones(phones: ContactPhones): List<Identifiable> {
        val list = mutableListOf<Identifiable>()
        val size = phones.model.contacts.size
        phones.model.contacts.forEachIndexed { index, item ->
            val firstPhone = index != 0
            // Deletion is enabled only while the number of contacts is below phones.maxPhones.
            // With maxPhones 3, two contacts both get delete enabled, while three contacts get it
            // disabled on every row.
            val enableDelete = size < phones.maxPhones && index < size
            list.add(
                reducePhone(
                    item, firstPhone,
                    enableDelete,
                    null
                )
            )
        }
        // Without saved contacts an empty phone field for the current country is offered.
        if (list.isEmpty()) {
            // Requires a current country phone code; a null result throws at the !!.
            val phoneCode = countryManager.getCurrentCountryPhoneCodeSuspend()!!
            // The lookup gets an empty number and the country code. The entry's phone becomes the
            // input's value.
            val entry = codeOperations.lookupEntry(EMPTY, phoneCode.code)
            val id = RandomUtils.randomUuidHashCode()
            val title = resStorage.getString(R.string.edit_business_phone)
            // The positional flags match what reducePhone gives a first contact: the four contact
            // options are false and the last two are true. The title is the plain phone title.
            list.add(
                ProfilePhoneItemVM(
                    id,
                    MobileInputVM(
                        RandomUtils.randomUuidHashCode().toString(),
                        phoneCode.hint,
                        EMPTY,
                        false,
                        entry.phone,
                        null,
                        phoneCode,
                        false,
                        BlockKind.Input,
                        BlockType.Mobile,
                        KeyboardActionType.Done,
                        countryManager.isPolandCurrent()
                    ),
                    false,
                    false,
                    false,
                    false,
                    title,
                    true,
                    true
                )
            )
        }
        return list
    }

    /**
     * Builds a single phone row. A non-null vm supplies the phone code and, when it is non-empty,
     * the number. Otherwise the current country's code and item.phone are used.
     */
    private suspend fun reducePhone(
        item: ContactsItem,
        firstPhone: Boolean,
        enableDelete: Boolean,
        vm: ProfilePhoneItemVM?,
    ): ProfilePhoneItemVM {
        // With no vm, the code comes from the current country rather than from the saved number.
        // lookupEntry then combines the saved number with that code.
        val phoneCode = vm?.phone?.phoneCode ?: countryManager.getCurrentCountryPhoneCodeSuspend()!!
        val phone = when (vm?.phone?.value.isNullOrEmpty()) {
            true -> item.phone
            false -> vm?.phone?.value ?: EMPTY
        }
        val entry = codeOperations.lookupEntry(phone, phoneCode.code)
        val id = RandomUtils.randomUuidHashCode()
        // Every contact after the first gets the additional-phone title, and the first gets the
        // plain phone title.
        val title = if (firstPhone) resStorage.getString(R.string.edit_business_profile__additional_phone)
        else resStorage.getString(R.string.edit_business_phone)
        // Delete enablement comes from the caller. Hide-on-ad and messenger flags are copied from
        // the saved contact. !firstPhone is true only for the first contact.
        return ProfilePhoneItemVM(
            id,
            MobileInputVM(
                RandomUtils.randomUuidHashCode().toString(),
                phoneCode.hint,
                EMPTY,
                false,
                entry.phone,
                null,
                phoneCode,
                false,
                BlockKind.Input,
                BlockType.Mobile,
                KeyboardActionType.Done,
                countryManager.isPolandCurrent()
            ),
            item.isHideOnAdDetails,
            firstPhone,
            item.isTelegramAvailable,
            item.isWhatsappAvailable,
            title,
            !firstPhone,
            enableDelete
        )
    }

    /**
     * Replaces the row with the same id without validating it. reducePhoneList and
     * reducePhoneParam both delegate here.
     */
    suspend fun reducePhone(vm: ProfilePhoneItemVM, list: List<Identifiable>): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            replaceItem(list, vm)
        }
    }

    suspend fun reduceCompanyAvatar(item: ImageId, list: List<Identifiable>): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            list
        }
    }

    suspend fun reduceCompanyImage(item: ImageId, list: List<Identifiable>): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            list
        }
    }

    /**
     * Prefers the on-screen value when it is non-empty, otherwise the saved description. Both pass
     * through HtmlUtils.fromHtml, and a null result becomes an empty string.
     */
    internal fun reduceCompanyAbout(description: Description, vm: InputAndroidViewVM?): InputAndroidViewVM {
        val value = when (vm?.value.isNullOrEmpty()) {
            true -> HtmlUtils.fromHtml(description.model.value) ?: EMPTY
            false -> HtmlUtils.fromHtml(vm?.value.toString()) ?: EMPTY
        }
        // The description is limited to 1000 characters.
        return InputAndroidViewVM(
            "COMPANY_ABOUT",
            resStorage.getString(R.string.edit_business_company_about_hint),
            EMPTY,
            value.length > 1000,
            value,
            1000,
            true,
            BlockKind.Input,
            BlockType.TextArea,
            KeyboardActionType.Default
        )
    }

    /**
     * Chooses the on-screen name when it is non-empty, otherwise the saved one. It validates with
     * nameValidator right away, so a bad saved name shows a message on first build.
     * validateCompanyName later checks with companyNameValidator instead.
     */
    internal fun reduceCompanyName(name: CompanyName, vm: InputVM?): InputVM {
        val value = when (vm?.value.isNullOrEmpty()) {
            true -> name.model.value
            false -> vm?.value ?: EMPTY
        }
        val validationResult = nameValidator.validateName(value)
        // isRequired is false, so validateCompanyName's required branch never fires for an item
        // built here.
        return InputVM(
            "COMPANY_NAME",
            resStorage.getString(R.string.edit_profile_name),
            if (validationResult.isInvalid) validationResult.message else EMPTY,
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
     * Gets a fresh random id on each call. The last flag is true only when the saved image URL is
     * not blank.
     */
    internal fun reduceLogo(logo: Logo): EditProfileAvatar {
        return EditProfileAvatar(
            RandomUtils.randomUuidHashCode(),
            logo.model.imageUrl,
            null,
            logo.model.imageUrl.isNotBlank()
        )
    }

    /**
     * Wraps a section title with a new random id, passing isEnabled through.
     */
    internal fun reduceTitle(title: String, isEnabled: Boolean): TitleVM {
        return TitleVM(RandomUtils.randomUuidHashCode(), title, null, BlockKind.Title, isEnabled)
    }

    /**
     * Carries only the saved image URL, with a null imageId.
     */
    fun reduceCover(cover: Cover): EditBusinessProfileCover {
        return EditBusinessProfileCover(
            id = RandomUtils.randomUuidHashCode(),
            image = cover.model.imageUrl,
            imageId = null
        )
    }

    suspend fun reduceLocation(
        it: LatLng,
        address: String,
        list: List<Identifiable>
    ): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            list
        }
    }

    /**
     * Builds the email field without validating it, so the error text starts empty. The on-screen
     * value wins when it is non-empty.
     */
    fun reduceContactEmail(
        contactEmail: ContactEmail, email: InputVM?
    ): InputVM {
        return InputVM(
            "EMAIL",
            resStorage.getString(R.string.edit_profile_enter_email),
            EMPTY,
            false,
            when (email?.value.isNullOrEmpty()) {
                true -> contactEmail.model.value
                false -> email?.value ?: EMPTY
            },
            null,
            isRequired = false,
            blockKind = BlockKind.Input,
            blockType = BlockType.Text,
            keyboardActionType = KeyboardActionType.Next,
        )
    }

    /**
     * Picks the coordinates and the address independently. For coordinates the order is the map's
     * own location, then the first saved address, then the current country's point. For the
     * address it is the map's non-empty address, then the first saved address, then empty. So a
     * map item with coordinates but an empty address can be paired with the saved address text.
     */
    suspend fun reduceLocation(location: Location, map: MapItem?): MapItem {
        val addresses = location.model.locations

        val coordinates = if (map?.location != null) {
            map.location
        } else if (addresses.isNotEmpty()) {
            val first = addresses.first()
            LatLng(first.lat, first.lng)
        } else {
            countryManager.currentCountryLatLngSuspend()
        }

        val address = when (CharSequenceUtils.isNotEmpty(map?.address)) {
            true -> map?.address
            false -> if (addresses.isNotEmpty()) addresses.first().address else EMPTY
        }

        // Always uses the default zoom and a new random id.
        return MapItem(
            RandomUtils.randomUuidHashCode(),
            address,
            coordinates,
            getDefaultZoom(),
            BlockKind.Map
        )
    }

    /**
     * Converts each saved link with reduceSocialLink, giving the section title only to the first
     * one.
     */
    fun reduceSocialLinks(socialLinks: SocialLinks): List<SocialProfileLinkVM> {
        val list = mutableListOf<SocialProfileLinkVM>()
        socialLinks.model.socialLinks.forEachIndexed { index, item ->
            list.add(
                reduceSocialLink(
                    index == 0, item
                )
            )
        }
        // With no saved links, a single blank row is offered. It carries the section title and the
        // insert hint, no detected link kind, and false for both trailing flags.
        if (list.isEmpty()) {
            list.add(
                SocialProfileLinkVM(
                    RandomUtils.randomUuidHashCode(),
                    InputVM(
                        RandomUtils.randomUuidHashCode().toString(),
                        resStorage.getString(R.string.edit_business_insert_social_hint),
                        EMPTY,
                        false,
                        EMPTY,
                        null,
                        isRequired = false,
                        blockKind = BlockKind.Input,
                        blockType = BlockType.Text,
                        keyboardActionType = KeyboardActionType.Next,
                        title = resStorage.getString(R.string.edit_business_social_profile),
                    ),
                    null,
                    false,
                    false
                )
            )
        }
        return list
    }

    /**
     * Builds a row from a saved link. root decides whether the section title is shown. The
     * trailing flags are true and false, unlike the false and false of the blank row.
     */
    private fun reduceSocialLink(
        root: Boolean,
        socialLinksItem: SocialLinksItem
    ): SocialProfileLinkVM {
        // Detects the link kind from the saved URL, so saved rows start with it already set.
        val link = socialLinkMapper.findSocialLink(socialLinksItem.link)
        return SocialProfileLinkVM(
            RandomUtils.randomUuidHashCode(),
            InputVM(
                RandomUtils.randomUuidHashCode().toString(),
                resStorage.getString(R.string.edit_profile_tell_smth_about_yourself),
                EMPTY,
                false,
                socialLinksItem.link,
                null,
                isRequired = false,
                blockKind = BlockKind.Input,
                blockType = BlockType.Text,
                keyboardActionType = KeyboardActionType.Default,
                title = if (root) resStorage.getString(R.string.edit_business_social_profile) else EMPTY,
            ),
            link,
            true,
            false
        )
    }

    /**
     * hostUrl is the current country code followed by "/". The path prefers the on-screen value
     * when it is non-empty, otherwise the saved one.
     */
    suspend fun reduceUniqueName(
        url: DedicatedUrl,
        param: UniqueNameItemVM?
    ): UniqueNameItemVM {
        return UniqueNameItemVM(
            id = RandomUtils.randomUuidHashCode(),
            hostUrl = "${countryManager.currentCountryCode()}" + "/",
            input = InputVM(
                RandomUtils.randomUuidHashCode().toString(),
                resStorage.getString(R.string.edit_business_company),
                EMPTY,
                false,
                when (param?.input?.value.isNullOrEmpty()) {
                    true -> url.model.path
                    false -> param?.input?.value ?: EMPTY
                },
                null,
                isRequired = true,
                blockKind = BlockKind.Input,
                blockType = BlockType.Text,
                keyboardActionType = KeyboardActionType.Next,
            )
        )
    }

    /**
     * The website field prefers the on-screen value when it is non-empty, otherwise the saved URL.
     * It is not validated at build time.
     */
    fun reduceSiteLink(
        siteLink: SiteLink, link: WebsiteLinkItemVM?
    ): WebsiteLinkItemVM {
        return WebsiteLinkItemVM(
            id = RandomUtils.randomUuidHashCode(),
            input = InputVM(
                RandomUtils.randomUuidHashCode().toString(),
                resStorage.getString(R.string.edit_business_website_link_hint),
                EMPTY,
                false,
                when (link?.input?.value.isNullOrEmpty()) {
                    true -> siteLink.model.url
                    false -> link?.input?.value ?: EMPTY
                },
                null,
                isRequired = false,
                blockKind = BlockKind.Input,
                blockType = BlockType.Text,
                keyboardActionType = KeyboardActionType.Done,
            )
        )
    }

    /**
     * Maps 1 to Monday through 7 to Sunday with localized names taken from the passed resStorage,
     * which shadows the field; reduceWorkTime passes the field. Any other number throws
     * IllegalArgumentException.
     */
    fun getDay2(resStorage: LocalizedResources, day: Int): Day =
        when (day) {
            1 -> Day.Monday(resStorage.getString(R.string.day_monday_f))
            2 -> Day.Tuesday(resStorage.getString(R.string.day_tuesday_f))
            3 -> Day.Wednesday(resStorage.getString(R.string.day_wednesday_f))
            4 -> Day.Thursday(resStorage.getString(R.string.day_thursday_f))
            5 -> Day.Friday(resStorage.getString(R.string.day_Friday_f))
            6 -> Day.Saturday(resStorage.getString(R.string.day_saturday_f))
            7 -> Day.Sunday(resStorage.getString(R.string.day_sunday_f))
            else -> {
                throw IllegalArgumentException("Unknown type $day")
            }
        }

    fun reduceWorkTime(
        workTime: WorkTime, workTimeVM: WorkTimeItemVM?
    ): WorkTimeItemVM {
        // An existing on-screen item is returned as is, so the user's edits survive a rebuild and
        // the saved hours are ignored.
        if (workTimeVM != null) return workTimeVM
        val workDays = mutableListOf<WorkDay>()
        (DAY_DEFAULT until DAY_MAX).forEach { day ->
            val workDay = workTime.model.workDays.firstOrNull { it.day == day }
            // For example, a saved entry with day 2, from "" and to "17:00" makes Tuesday checked
            // from 10:00 to 17:00. Monday, with no entry, comes out unchecked from 10:00 to 18:00.
            if (workDay != null) {
                workDays.add(
                    WorkDay(
                        day = getDay2(resStorage, workDay.day),
                        fromTime = if (workDay.from.isNotEmpty()) workDay.from else DEFAULT_START_VALUE,
                        toTime = if (workDay.to.isNotEmpty()) workDay.to else EMPTY,
                        isChecked = true,
                    )
                )
            } else {
                workDays.add(
                    WorkDay(
                        day = getDay2(resStorage, day),
                        fromTime = DEFAULT_START_VALUE,
                        toTime = DEFAULT_FINISH_VALUE,
                        isChecked = false
                    )
                )
            }

        }
        return WorkTimeItemVM(
            RandomUtils.randomUuidHashCode(),
            workDays
        )
    }

    suspend fun validate(state: EditBusinessProfileUIState): EditBusinessProfileUIState {
        return withContext(coroutineDispatchers.background) {
            state
        }
    }

    fun validateLocation(
        param: MapItem,
        errorIndexes: MutableList<Int>,
        index: Int,
        builder: FeaturesUpdateRequest.Builder
    ): Identifiable {
        // Does nothing when the address is empty: no error index is added and the builder gets no
        // location.
        if (!param.address.isNullOrEmpty()) {
            if (companyAddressValidator.validate(param.address!!).isInvalid) {
                errorIndexes.add(index)
            } else {
                // Sends a single location built from the address and the map point, with longitude
                // passed before latitude.
                builder.setLocation(
                    LocationRequest(
                        listOf(
                            LocationItemRequest(
                                param.address,
                                param.location.longitude,
                                param.location.latitude
                            )
                        )
                    )
                )
            }
        }
        // Returns the map item unchanged in every branch; errors show up only through
        // errorIndexes.
        return param
    }

    internal fun validateCompanyAbout(
        param: InputAndroidViewVM,
        errorIndexes: MutableList<Int>,
        index: Int,
        builder: FeaturesUpdateRequest.Builder
    ): InputAndroidViewVM {
        // Shared save-time pattern: a required field with an empty value gets the required-field
        // message. Otherwise the validator runs. On failure the index is recorded and isError set;
        // on success the builder is filled and the error cleared.
        return when {
            param.isRequired && param.value.isEmpty() -> {
                errorIndexes.add(index)
                param.copy(
                    subLabel = resStorage.getString(R.string.edit_business_profile_field_required),
                    isError = true
                )
            }

            else -> {
                val validated = companyAboutValidator.validate(param.value)
                if (validated.isInvalid) {
                    errorIndexes.add(index)
                    param.copy(subLabel = validated.message, isError = true)
                } else {
                    // The text area value is converted with toString before it goes into the
                    // request.
                    builder.setDescription(ValueModelRequest(param.value.toString()))
                    param.copy(subLabel = EMPTY, isError = false)
                }
            }
        }
    }

    internal fun validateCompanyName(
        param: InputVM,
        errorIndexes: MutableList<Int>,
        index: Int,
        builder: FeaturesUpdateRequest.Builder
    ): InputVM {
        return when {
            param.isRequired && param.value.isEmpty() -> {
                errorIndexes.add(index)
                param.copy(
                    errorText = resStorage.getString(R.string.edit_business_profile_field_required),
                    isError = true
                )
            }

            else -> {
                // The save check uses companyNameValidator, not the nameValidator used when the
                // field was built.
                val validated = companyNameValidator.validate(param.value)
                if (validated.isInvalid) {
                    errorIndexes.add(index)
                    param.copy(errorText = validated.message, isError = true)
                } else {
                    builder.setCompanyName(ValueModelRequest(param.value))
                    param.copy(errorText = EMPTY, isError = false)
                }
            }
        }
    }

    fun validateEmail(
        param: InputVM,
        errorIndexes: MutableList<Int>,
        index: Int,
        builder: FeaturesUpdateRequest.Builder
    ): InputVM {
        // Not trimmed here, so the value is validated as stored. reduceEmailValue has already
        // trimmed it while the user typed.
        return when (CharSequenceUtils.isNotEmpty(param.value)) {
            true -> {
                val result = emailValidator.validateEmail(param.value)
                when (result.isInvalid) {
                    true -> {
                        errorIndexes.add(index)
                        param.copy(errorText = result.message, isError = true)
                    }

                    false -> {
                        builder.setContactEmail(ValueModelRequest(param.value))
                        param.copy(errorText = EMPTY, isError = false)
                    }
                }
            }

            false -> {
                // An empty email still goes into the builder as an empty value rather than being
                // left unset.
                builder.setContactEmail(ValueModelRequest(param.value))
                param.copy(errorText = EMPTY, isError = false)
            }
        }
    }

    fun validateSocialLink(
        param: SocialProfileLinkVM,
        errorIndexes: MutableList<Int>,
        index: Int,
        socialLinks: MutableList<SocialLinksItemRequest>
    ): SocialProfileLinkVM {
        // A blank link is skipped: no error, nothing added, and the row is returned unchanged.
        return when (param.input.value.isNotBlank()) {
            true -> {
                val validated = socialLinkValidator.validate(param.input.value)
                if (validated.isInvalid) {
                    errorIndexes.add(index)
                    param.copy(
                        input = param.input.copy(
                            errorText = validated.message,
                            isError = true
                        )
                    )
                } else {
                    // Valid links are appended to the caller's list in the order this method is
                    // called.
                    socialLinks.add(SocialLinksItemRequest(param.input.value))
                    param.copy(
                        input = param.input.copy(
                            errorText = EMPTY,
                            isError = false
                        )
                    )
                }
            }
            false ->
                param
        }
    }


    fun validateDedicatedUrl(
        param: UniqueNameItemVM,
        errorIndexes: MutableList<Int>,
        index: Int,
        builder: FeaturesUpdateRequest.Builder
    ): UniqueNameItemVM {
        return when {
            // Items from reduceUniqueName are required, so an empty path is always rejected here
            // before the validator runs.
            param.input.isRequired && param.input.value.isEmpty() -> {
                errorIndexes.add(index)
                param.copy(
                    input = param.input.copy(
                        errorText = resStorage.getString(R.string.edit_business_profile_field_required),
                        isError = true
                    )
                )
            }
            else -> {
                val validationResult = uniqueNameValidator.validate(param.input.value)
                if (validationResult.isInvalid) {
                    errorIndexes.add(index)
                    param.copy(
                        input = param.input.copy(
                            errorText = validationResult.message,
                            isError = true
                        )
                    )
                } else {
                    // Only a path that passes uniqueNameValidator is put into the builder.
                    builder.setDedicatedUrl(DedicatedUrlRequest(param.input.value))
                    param.copy(
                        input = param.input.copy(
                            errorText = EMPTY,
                            isError = false
                        )
                    )
                }
            }
        }
    }

    fun validateSiteLink(
        param: WebsiteLinkItemVM,
        errorIndexes: MutableList<Int>,
        index: Int,
        builder: FeaturesUpdateRequest.Builder
    ): WebsiteLinkItemVM {
        // A blank website is skipped without an error, and the builder's site link is left unset.
        return when (param.input.value.isNotBlank()) {
            true -> {
                val validationResult = websiteLinkValidator.validate(param.input.value)
                if (validationResult.isInvalid) {
                    errorIndexes.add(index)
                    param.copy(
                        input = param.input.copy(
                            errorText = validationResult.message,
                            isError = true
                        )
                    )
                } else {
                    builder.setSiteLink(
                        SiteLinkRequest(param.input.value)
                    )
                    param.copy(
                        input = param.input.copy(
                            errorText = EMPTY,
                            isError = false
                        )
                    )
                }
            }

            false -> param
        }
    }

    fun validatePhoneParam(
        param: ProfilePhoneItemVM,
        errorIndexes: MutableList<Int>,
        index: Int,
        phones: MutableList<ContactsItemRequest>
    ): ProfilePhoneItemVM {
        return when {
            // A required row with an empty number gets the required-field message before the
            // validator is consulted.
            param.isRequired && param.phone.value.isEmpty() -> {
                errorIndexes.add(index)
                param.copy(
                    phone = param.phone.copy(
                        errorText = resStorage.getString(R.string.edit_business_profile_field_required),
                        isError = true
                    )
                )
            }

            else -> {
                // The full number is the code followed by the typed digits. The same string is
                // validated and sent.
                val fullPhone = param.phone.phoneCode.code + param.phone.value
                val validated = phoneVMValidator.validate(
                    fullPhone, param.isDeleteButtonEnable
                )
                if (validated.isInvalid) {
                    errorIndexes.add(index)
                    param.copy(
                        phone = param.phone.copy(
                            errorText = validated.message,
                            isError = true
                        )
                    )
                } else {
                    // A row that passes with an empty number is not sent. Only non-empty numbers
                    // reach the phones list, along with their hide and messenger flags.
                    if (CharSequenceUtils.isNotEmpty(param.phone.value))
                        phones.add(
                            ContactsItemRequest(
                                fullPhone,
                                param.isHideOnAdDetails,
                                param.fixedToTelegram,
                                param.fixedToWhatsApp
                            )
                        )
                    param.copy(
                        phone = param.phone.copy(
                            errorText = EMPTY,
                            isError = false
                        )
                    )
                }
            }
        }
    }

    /**
     * The edited item replaces the one with the same id; validation happens on save.
     */
    suspend fun reduceSiteLinkParam(list: List<Identifiable>, vm: WebsiteLinkItemVM): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            replaceItem(list, vm)
        }
    }

    suspend fun reduceDedicatedUrlParam(list: List<Identifiable>, vm: UniqueNameItemVM): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            replaceItem(list, vm)
        }
    }

    suspend fun reduceSocialProfileLinkParam(list: List<Identifiable>, vm: SocialProfileLinkVM): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            replaceItem(list, vm)
        }
    }

    /**
     * Changes only the phone code of the phone item with vm's id and keeps its typed number.
     */
    suspend fun reduceMobileParam(list: List<Identifiable>, code: CountryPhoneCode, vm: ProfilePhoneItemVM): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            // Reads the row currently in the list, so the latest typed number is kept. It falls
            // back to vm when no row has that id or the row is not a phone item. In that case
            // replaceItem returns the list unchanged.
            val current = list.firstOrNull { it.id() == vm.id() } as? ProfilePhoneItemVM ?: vm
            replaceItem(list, current.copy(phone = current.phone.copy(phoneCode = code)))
        }
    }

    /**
     * Alias of reducePhone(vm, list), which replaces the row by id.
     */
    suspend fun reducePhoneList(vm: ProfilePhoneItemVM, list: List<Identifiable>): List<Identifiable> = reducePhone(vm, list)

    /**
     * Another alias of reducePhone(vm, list).
     */
    suspend fun reducePhoneParam(list: List<Identifiable>, vm: ProfilePhoneItemVM): List<Identifiable> = reducePhone(vm, list)

    /**
     * Removes every item with the phone row's id and reads nothing from phones.
     */
    suspend fun deletePhone(vm: ProfilePhoneItemVM, list: List<Identifiable>, phones: ContactPhones): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            list.filterNot { it.id() == vm.id() }
        }
    }

    /** Drops a phone row that was never saved; no server data is read. */
    fun removePhone(vm: ProfilePhoneItemVM, list: List<Identifiable>): List<Identifiable> = list.filterNot { it.id() == vm.id() }

    /** Drops a social-link row that was never saved; no server data is read. */
    fun removeSocialLink(vm: SocialProfileLinkVM, list: List<Identifiable>): List<Identifiable> = list.filterNot { it.id() == vm.id() }

    /**
     * Removes every item with the link row's id and reads nothing from links.
     */
    suspend fun deleteSocialLink(vm: SocialProfileLinkVM, list: List<Identifiable>, links: SocialLinks): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            list.filterNot { it.id() == vm.id() }
        }
    }

    /**
     * Updates every WorkTimeItemVM in the list, setting isChecked on the day whose day.day.day
     * matches. Other days and all other items are kept as the same instances.
     */
    suspend fun onWorkDayCheckClick(day: WorkDay, isChecked: Boolean, list: List<Identifiable>): List<Identifiable> {
        return withContext(coroutineDispatchers.background) {
            list.map { item ->
                if (item is WorkTimeItemVM) {
                    item.copy(
                        workDays = item.workDays.map { workDay ->
                            if (workDay.day.day == day.day.day) workDay.copy(isChecked = isChecked) else workDay
                        }
                    )
                } else {
                    item
                }
            }
        }
    }
}
