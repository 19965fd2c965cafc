/*
 * Turns a business profile and an optional ad into ExtendedContacts for display. It orders the
 * phones with the ad's mobile first and masks their last two digits. It resolves seven days of
 * working hours in the ad country's time zone and derives an open or closed state from them. It
 * also adds the address, site, email and social links. buildContacts assembles this data and then
 * asks ExtendedContactsVMMapper for the view model; updatePrimaryPhone and withMobile reorder the
 * phones later, and only updatePrimaryPhone rebuilds the view model.
 */
package classifieds.yalla.features.ad

import android.text.Spanned
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.business.ui.mapper.ExtendedContactsVMMapper
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.data.api.ContactPhones
import classifieds.yalla.features.profile.my.business.edit.data.api.ContactsItem
import classifieds.yalla.features.profile.my.business.edit.data.api.SocialLinks
import classifieds.yalla.features.profile.my.business.edit.data.api.WorkTime
import classifieds.yalla.model3.ad.BaseAd
import classifieds.yalla.shared.toAnnotatedString
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources
import com.google.android.gms.maps.model.LatLng
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class BusinessContactsMapper(
    private val extendedContactsVMMapper: ExtendedContactsVMMapper,
    private val stringResStorage: LocalizedResources,
    private val countryManager: CountryManager
) {

    /**
     * The library's shared singleton, reused for every parse and format here.
     */
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Parses with an empty default region, so only numbers that carry their own country code (a
     * leading plus) can parse. Any parse or format failure returns the input exactly as given, so
     * callers always get a string back.
     */
    private fun formatPhone(phone: String): String {
        return runCatching {
            val number = phoneNumberUtil.parse(phone, "")
            phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        }.getOrElse { return phone }
    }

    /**
     * Puts the ad's own mobile first among the contact phones, masked like the others. A phone
     * already listed keeps its messenger flags and moves to the front; a null mobile changes
     * nothing.
     */
    fun withMobile(contacts: ExtendedContacts, mobile: String?): ExtendedContacts {
        if (mobile == null) return contacts
        val phone = formatPhone(mobile)
        val first = contacts.phones.find { it.phone == phone }
            ?: ExtendedContacts.Phones(phone.replace("\\d{2}$".toRegex(), "XX"), phone, false, false, false)
        // The minus operator drops one element equal to first; a freshly built entry isn't in the
        // list, so the other phones stay as they were and the new entry is simply prepended.
        return contacts.copy(phones = listOf(first) + (contacts.phones - first))
    }

    /**
     * Yields one entry per weekday, Monday (1) to Sunday (7), in that order. A day absent from
     * workDays gets a null range, meaning closed, and if a day appears twice the first match wins.
     * A null WorkTime gives an empty list, and an exception midway is logged and leaves only the
     * entries built so far.
     */
    private fun buildWorkingHours(time: WorkTime?, id: ZoneId): List<ExtendedContacts.WorkingHours> {
        val workingHoursList = mutableListOf<ExtendedContacts.WorkingHours>()
        if (time == null) {
            return workingHoursList
        }
        runCatching {
            val workDays = time.model.workDays
            for (day in 1..7) {
                val workDay = workDays.find { it.day == day }
                if (workDay == null) {
                    workingHoursList.add(createWorkingHours(day, false, null, null, id))
                } else {
                    workingHoursList.add(
                        createWorkingHours(day, true, workDay.from, workDay.to, id)
                    )
                }
            }
        }.onFailure { Timber.e(it, "Error on formatting working hours.") }
        return workingHoursList
    }


    /**
     * Works on ranges placed on the next occurrence of their weekday, today included. The state is
     * open only while now lies strictly inside today's range, and it then reports that range's
     * end. Otherwise it is closed until the earliest start still ahead. E.g. at Tuesday 20:00,
     * with Tuesday and Wednesday both 09:00–18:00, Tuesday's start has passed, so the result is
     * closed until Wednesday 09:00. Null when no start lies ahead.
     */
    private fun getCurrentWorkingState(
        list: List<ExtendedContacts.WorkingHours>
    ): ExtendedContacts.CurrentWorkingState? {
        val zoneId = ZoneId.systemDefault()
        val nowMoment = ZonedDateTime.now(zoneId)
        val dayOfWeek = LocalDate.now().dayOfWeek

        list.find { it.day == dayOfWeek }
            ?.let { workingHours ->
                workingHours.range?.let { range ->
                    val rangeEndMoment = range.to
                    val rangeStartMoment = range.from
                    if (nowMoment.isAfter(rangeStartMoment) && nowMoment.isBefore(rangeEndMoment)) {
                        workingHours.range?.let {
                            return ExtendedContacts.CurrentWorkingState(
                                isOpen = true,
                                time = rangeEndMoment
                            )
                        }
                    }
                }
            }

        // Earliest upcoming opening moment
        val filterRangeStartMoment = list.asSequence()
            .mapNotNull { getRange(it) }
            .map { getRangeStart(it) }
            .filter { it.isAfter(nowMoment) }
            .sorted()
            .firstOrNull()

        if (filterRangeStartMoment != null) {
            return ExtendedContacts.CurrentWorkingState(
                isOpen = false,
                time = filterRangeStartMoment
            )
        }

        return null
    }

    private fun getRange(hours: ExtendedContacts.WorkingHours) = hours.range
    private fun getRangeStart(range: ExtendedContacts.TimeRange) = range.from

    /**
     * The when covers every SocialType, so a new type won't compile until it gets a label here;
     * the id is resolved through the localized string storage.
     */
    private fun getSocialLabel(type: ExtendedContacts.SocialType): String {
        val id = when (type) {
            ExtendedContacts.SocialType.FACEBOOK -> StringResources.pro_account_contacts_social_fb
            ExtendedContacts.SocialType.INSTAGRAM -> StringResources.pro_account_contacts_social_ig
            ExtendedContacts.SocialType.YOUTUBE -> StringResources.pro_account_contacts_social_yt
            ExtendedContacts.SocialType.LINKEDIN -> StringResources.pro_account_contacts_social_li
            ExtendedContacts.SocialType.TWITTER -> StringResources.pro_account_contacts_social_tw
            ExtendedContacts.SocialType.ODNOKLASSNIKI -> StringResources.auth_odnoklassniki
            ExtendedContacts.SocialType.VK -> StringResources.pro_account_contacts_social_vk
        }

        return stringResStorage.getString(id)
    }

    /**
     * Blocks the calling thread until the local country list is loaded, then picks the country
     * whose id equals the ad's countryId. A null ad or no match falls back to the device's default
     * zone; a matched country's timeZone goes through ZoneId.of, which throws for an id it doesn't
     * know.
     */
    private fun getTimeZone(ad: BaseAd?): ZoneId {
        val country = runBlocking { countryManager.retrieveLocalCountries() }
            .find { ad != null && it.id.toLong() == ad.countryId }
        return country?.let { ZoneId.of(it.timeZone) } ?: ZoneId.systemDefault()
    }

    /**
     * day uses ISO numbering, 1 = Monday to 7 = Sunday, and DayOfWeek.of throws outside that
     * range; disabled days get a null range.
     */
    private fun createWorkingHours(
        day: Int,
        isEnable: Boolean,
        from: String?,
        to: String?,
        id: ZoneId
    ): ExtendedContacts.WorkingHours {
        val dayOfWeek = DayOfWeek.of(day)
        val timeRange = if (isEnable) {
            val today = LocalDateTime.now()
            val currentDay = today.dayOfWeek
            // Days from today to the next occurrence of this weekday, 0 for today: if today is
            // Friday (5), Monday (1) gives 1 + 7 − 5 = 3 and Saturday (6) gives 6 − 5 = 1.
            val workDaysDifferenceInDays = if (dayOfWeek.value < currentDay.value) {
                dayOfWeek.value + 7 - currentDay.value
            } else {
                dayOfWeek.value - currentDay.value
            }
            // The date comes from the device clock, while the times on it are placed in the passed
            // zone id.
            val dayOfWeekDate = today.plusDays(workDaysDifferenceInDays.toLong()).toLocalDate()
            // Both ends start on the same date: Friday 22:00–02:00 has its closing moved to 02:00
            // Saturday below, while a closing of 00:00 already maps to the last instant of Friday
            // and is never shifted.
            val fromTime = dayOfWeekDate.toZonedDateTime(from, isTo = false, id)
            // A closing time earlier than the opening time falls on the following day.
            val toTime = dayOfWeekDate.toZonedDateTime(to, isTo = true, id)
                .let { if (it.isBefore(fromTime)) it.plusDays(1) else it }
            ExtendedContacts.TimeRange(fromTime, toTime)
        } else {
            null
        }
        return ExtendedContacts.WorkingHours(dayOfWeek, timeRange)
    }

    /**
     * A null ContactPhones yields an empty list even when the ad has a mobile. The ad's mobile is
     * matched against stored contacts by case-insensitive prefix, before any formatting. A match
     * moves to the front; otherwise a new item with all flags false is put there. Unless
     * isAdExtended, items flagged isHideOnAdDetails are then dropped.
     */
    private fun buildPhones(
        phones: ContactPhones?,
        primaryPhone: String?,
        isAdExtended: Boolean
    ): List<ExtendedContacts.Phones> {
        // buildSet keeps insertion order, so the primary number stays first, and an entry equal to
        // one already added is not added again.
        return buildSet<ExtendedContacts.Phones> {
            if (phones != null) {
                var primaryPhoneNumber: ContactsItem? = null
                val phonesList = phones.model.contacts.toMutableList()
                if (primaryPhone != null) {
                    primaryPhoneNumber = phonesList.find {
                        it.phone.startsWith(primaryPhone, true)
                    }
                    if (primaryPhoneNumber != null) {
                        phonesList.remove(primaryPhoneNumber)
                    } else {
                        primaryPhoneNumber = ContactsItem(primaryPhone, false, false, false)
                    }
                    phonesList.add(0, primaryPhoneNumber)
                }
                val filteredList = if (isAdExtended) {
                    phonesList
                } else {
                    phonesList.filter { !it.isHideOnAdDetails }.toMutableList()
                }
                filteredList.forEach { phoneData ->
                    val phone = formatPhone(phoneData.phone)
                    // Mask the last two digits
                    val safePhone = phone.replace("\\d{2}$".toRegex(), "XX")
                    // Viber is never set from stored contacts; WhatsApp and Telegram come from the
                    // stored flags.
                    add(
                        ExtendedContacts.Phones(
                            secretPhone = safePhone,
                            phone = phone,
                            assignedWhatsApp = phoneData.isWhatsappAvailable,
                            assignedViber = false,
                            assignedTelegram = phoneData.isTelegramAvailable
                        )
                    )
                }
            }
        }.toList()
    }

    /**
     * Each link's type is derived from the link text by SocialType.getSocial, and that type
     * supplies the icon and the localized label; a null SocialLinks gives an empty list.
     */
    private fun buildSocialLinks(links: SocialLinks?): List<ExtendedContacts.Social> {
        if (links == null) {
            return emptyList()
        }
        return links.model.socialLinks.map { social ->
            val type = ExtendedContacts.SocialType.getSocial(social.link)
            ExtendedContacts.Social(
                name = getSocialLabel(type),
                img = type.icon,
                link = social.link,
                type = type
            )
        }
    }

    /**
     * Reads "HH:mm" leniently: null counts as 00:00 and a part that isn't a number becomes 0.
     * Midnight as a closing time becomes the last nanosecond of the date, so it lies after any
     * opening time on that date.
     */
    private fun LocalDate.toZonedDateTime(timeStr: String?, isTo: Boolean, id: ZoneId): ZonedDateTime {
        val from = timeStr ?: "00:00"
        val split = from.split(":")
        val hour = split.first().toIntOrNull() ?: 0
        val minute = split.last().toIntOrNull() ?: 0
        // A closing time of 00:00 means the very end of the day
        return if (isTo && hour == 0 && minute == 0) {
            this.plusDays(1).atStartOfDay(id).minus(1, ChronoUnit.NANOS)
        } else {
            // An hour outside 0–23 or a minute outside 0–59 makes withHour or withMinute throw,
            // which buildWorkingHours catches and logs.
            this.atStartOfDay(id).withHour(hour).withMinute(minute)
        }
    }

    /**
     * Formats the number, then matches it case-insensitively against the already formatted
     * entries. A match moves to the front; otherwise a masked entry with no messenger flags is
     * added there. The work is done on a copy, so the passed list is left unchanged.
     */
    private fun withPrimaryPhone(
        phones: List<ExtendedContacts.Phones>,
        primaryPhone: String?
    ): List<ExtendedContacts.Phones> {
        if (primaryPhone == null) {
            return phones
        }
        val primaryPhone = formatPhone(primaryPhone)
        val phonesList = phones.toMutableList()
        val primaryNumber = phonesList.find {
            it.phone.equals(primaryPhone, true)
        }
        val phoneNumber = primaryNumber ?: ExtendedContacts.Phones(
            secretPhone = primaryPhone.replace("\\d{2}$".toRegex(), "XX"),
            phone = primaryPhone,
            assignedWhatsApp = false,
            assignedViber = false,
            assignedTelegram = false
        )
        if (primaryNumber != null)
            phonesList.remove(primaryNumber)
        return phonesList.apply {
            add(0, phoneNumber)
        }
    }

    /**
     * Builds every field first and the view model last, so the mapper sees the complete contacts.
     * isAdExtended keeps phones that are hidden from ad details. noCompetitors is true whenever
     * that feature is present, whatever its content. The time-zone lookup blocks this call while
     * countries load.
     */
    fun buildContacts(
        businessProfile: BusinessProfile,
        ad: BaseAd?,
        isAdExtended: Boolean
    ): ExtendedContacts {
        val phones = buildPhones(
            phones = businessProfile.features.contactPhones,
            primaryPhone = ad?.mobile,
            isAdExtended = isAdExtended
        )
        val timeZone = getTimeZone(ad)
        val workingHours = buildWorkingHours(businessProfile.features.workTime, timeZone)
        val workingState = getCurrentWorkingState(workingHours)
        val locationData = businessProfile.features.location
        val locationsItem = locationData?.model?.locations?.firstOrNull()
        val address: String?
        val coordinates: LatLng?
        if (locationData == null || locationsItem == null || locationsItem.address.isBlank()) {
            address = null
            coordinates = null
        } else {
            address = locationsItem.address
            coordinates = LatLng(locationsItem.lat, locationsItem.lng)
        }
        val webLink = businessProfile.features.siteLink?.model?.url?.takeIf { it.isNotBlank() }
        val email = businessProfile.features.contactEmail?.model?.value?.takeIf { it.isNotBlank() }
        return ExtendedContacts(
            phones = phones,
            workingHours = workingHours,
            currentWorkingState = workingState,
            url = webLink,
            location = address,
            latLng = coordinates,
            city = null,
            email = email,
            socials = buildSocialLinks(businessProfile.features.socialLinks),
            noCompetitors = businessProfile.features.noCompetitorsAds != null,
            type = 2
        ).let { contacts ->
            contacts.copy(vm = extendedContactsVMMapper.map(contacts))
        }
    }

    /**
     * Only Spanned values are converted: a dates or times value of any other type becomes an empty
     * string, and a non-Spanned status becomes null. Other view-model fields are kept.
     */
    fun toPlainText(contacts: ExtendedContacts): ExtendedContacts {
        return contacts.copy(
            vm = contacts.vm.copy(
                dates = (contacts.vm.dates as? Spanned)?.toAnnotatedString() ?: "",
                times = (contacts.vm.times as? Spanned)?.toAnnotatedString() ?: "",
                status = (contacts.vm.status as? Spanned)?.toAnnotatedString()
            )
        )
    }

    /**
     * Rebuilds the view model after reordering so that it follows the new phone order; withMobile,
     * by contrast, leaves vm as it was.
     */
    fun updatePrimaryPhone(contacts: ExtendedContacts, primaryPhone: String?): ExtendedContacts {
        return contacts.copy(phones = withPrimaryPhone(contacts.phones, primaryPhone)).let {
            it.copy(vm = extendedContactsVMMapper.map(it))
        }
    }
}
