/*
 * Holds an ad's contact details (phones, working hours, open state, web, location, email and
 * social links) and moves them between Android components as a Parcelable. Each nested type writes
 * its own fields into the shared parcel, and the outer writeToParcel calls them in a fixed order.
 * The outer CREATOR then calls each matching nested CREATOR in that same order, so every write
 * must line up with its read. Lists go out as a count followed by the elements. Nullable nested
 * values go out as a 0/1 int flag, followed by the payload only when the flag is 1.
 */
package classifieds.yalla.features.ad.page.business.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.ad.page.business.ui.ExtendedContactsVM
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.parcelize.parcelableCreator
import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.DayOfWeek
import org.threeten.bp.ZonedDateTime

/**
 * The default currentWorkingState is built with ZonedDateTime.now() when the object is
 * constructed. Two default instances made at different moments therefore differ under data-class
 * equals.
 */
data class ExtendedContacts(
        val phones: List<Phones> = listOf(),
        val workingHours: List<WorkingHours> = listOf(),
        val currentWorkingState: CurrentWorkingState? = CurrentWorkingState(false, ZonedDateTime.now()),
        val url: String? = null,
        val location: String? = null,
        val isLoading: Boolean = false,
        val latLng: LatLng? = null,
        val city: String? = null,
        val email: String? = null,
        val socials: List<Social> = listOf(),
        val vm: ExtendedContactsVM = ExtendedContactsVM(),
        val noCompetitors: Boolean = false,
        val type: Int = -1,
) : Parcelable, Extra {

    /**
     * Only type 2 counts as a business; the default -1 does not.
     */
    fun isBusiness() = type == 2

    /**
     * Returns true as soon as any contact field has content, or while loading. vm, noCompetitors,
     * type and currentWorkingState are not checked, so an instance built with all defaults returns
     * false.
     */
    fun isDisplayable(): Boolean {
        return  phones.isNotEmpty() ||
                workingHours.isNotEmpty() ||
                workingHours.any { it.range != null } ||
                url != null ||
                location != null ||
                city != null ||
                latLng != null ||
                email != null ||
                isLoading ||
                socials.isNotEmpty()
    }

    data class WorkingHours(
            val day: DayOfWeek,
            val range: TimeRange?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the day as its enum name, then a presence flag for range. The range payload is
         * written only when the flag is 1, which is what createFromParcel expects.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(day.name)
            if (range == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                range.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WorkingHours> {
                override fun createFromParcel(parcel: Parcel): WorkingHours {
                    // readString()!! throws on a null string, and valueOf throws if the stored
                    // name is not a DayOfWeek constant.
                    val day = DayOfWeek.valueOf(parcel.readString()!!)
                    return WorkingHours(
                            day,
                            if (parcel.readInt() == 0) null else TimeRange.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<WorkingHours?> = arrayOfNulls(size)
            }
        }
    }

    data class CurrentWorkingState(
            val isOpen: Boolean,
            val time: ZonedDateTime,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Boolean is stored as an int, and the time goes through Java serialization. The
            // reader below takes them back in this order.
            dest.writeInt(if (isOpen) 1 else 0)
            dest.writeSerializable(time)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CurrentWorkingState> {
                override fun createFromParcel(parcel: Parcel): CurrentWorkingState {
                    return CurrentWorkingState(parcel.readInt() != 0, parcel.readSerializable() as ZonedDateTime)
                }

                override fun newArray(size: Int): Array<CurrentWorkingState?> = arrayOfNulls(size)
            }
        }
    }

    data class TimeRange(
            val from: ZonedDateTime,
            val to: ZonedDateTime,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // from must be written before to, because createFromParcel reads the two serialized
            // values back positionally.
            dest.writeSerializable(from)
            dest.writeSerializable(to)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TimeRange> {
                override fun createFromParcel(parcel: Parcel): TimeRange {
                    return TimeRange(parcel.readSerializable() as ZonedDateTime, parcel.readSerializable() as ZonedDateTime)
                }

                override fun newArray(size: Int): Array<TimeRange?> = arrayOfNulls(size)
            }
        }
    }

    data class Social(
            val name: String,
            val img: String,
            val link: String,
            val type: SocialType,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeString(name)
            dest.writeString(img)
            dest.writeString(link)
            // The enum goes last and writes only its name, so Social's reader passes the parcel on
            // to SocialType.CREATOR at that position.
            type.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Social> {
                override fun createFromParcel(parcel: Parcel): Social {
                    return Social(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, SocialType.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<Social?> = arrayOfNulls(size)
            }
        }
    }

    enum class SocialType(
            val socialIndex: Int,
            val icon: String,
            val analyticsName: String,
            val hosts: List<String>,
    ): Parcelable {
        FACEBOOK(1, "${BASE_URL}fb.png", "FB", "fb.com", "facebook.com"),
        INSTAGRAM(2, "${BASE_URL}inst.png", "instagram", "instagram.com"),
        LINKEDIN(3, "${BASE_URL}linkedin.png", "in", "linkedin.com"),
        ODNOKLASSNIKI(4, "${BASE_URL}ok.png", "OK", "ok.ru", "odnoklassniki.ru"),
        TWITTER(5, "${BASE_URL}twitter.png", "twitter", "twitter.com"),
        VK(6, "${BASE_URL}vk.png", "VK", "vk.com", "vkontakte.ru"),
        YOUTUBE(7, "${BASE_URL}youtube.png", "youtube", "youtube.com", "youtu.be")
        ;

        /**
         * Lets the constants above list any number of hosts inline, and gathers them into the
         * hosts list.
         */
        constructor(socialIndex: Int, icon: String, analyticsName: String, vararg hosts: String) :
                this(socialIndex, icon, analyticsName, hosts.toList())

        override fun describeContents(): Int = 0

        /**
         * Only the constant's name is written, so renaming a constant breaks reading any parcel
         * that still holds the old name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SocialType> {
                override fun createFromParcel(parcel: Parcel): SocialType = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<SocialType?> = arrayOfNulls(size)
            }

            @JvmStatic
            fun getSocial(link: String): SocialType {
                // Returns the first type whose hosts appear anywhere in the link, including the
                // path or query. If none match, it calls fail with the link in the message.
                return values().firstOrNull { socialType -> socialType.hosts.any(link::contains) } ?: fail("Unknown social link $link")
            }
        }
    }

    /**
     * Equality and hashing use only phone. Two entries with the same number but different
     * secretPhone or messenger flags are equal, and that also affects equality of the enclosing
     * ExtendedContacts.
     */
    data class Phones(
            val secretPhone: String,
            val phone: String,
            val assignedWhatsApp: Boolean,
            val assignedViber: Boolean,
            val assignedTelegram: Boolean,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(secretPhone)
            parcel.writeString(phone)
            parcel.writeInt(if (assignedWhatsApp) 1 else 0)
            parcel.writeInt(if (assignedViber) 1 else 0)
            parcel.writeInt(if (assignedTelegram) 1 else 0)
        }

        override fun describeContents(): Int = 0

        /**
         * The javaClass comparison rejects null and other types before the cast below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Phones

            if (phone != other.phone) return false

            return true
        }

        override fun hashCode(): Int {
            return phone.hashCode()
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Phones> {
                override fun createFromParcel(parcel: Parcel): Phones = Phones(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)

                override fun newArray(size: Int): Array<Phones?> = arrayOfNulls(size)
            }
        }
    }

    // Digits only of the first phone assigned to WhatsApp, computed once
    val firstWhatsAppPhone: String? by lazy { phones.firstOrNull { it.assignedWhatsApp }?.phone?.filter { it.isDigit() } }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the contract with CREATOR.createFromParcel below. Any field added,
     * removed or reordered must be changed in both places. firstWhatsAppPhone is not written; it
     * is recomputed lazily after reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader can build the list with List(count). A count of 0
        // gives an empty list.
        parcel.writeInt(phones.size)
        for (it in phones) it.writeToParcel(parcel, flags)

        parcel.writeInt(workingHours.size)
        for (it in this.workingHours) it.writeToParcel(parcel, flags)

        // The flag keeps a null state distinct from a present one. Without it the reader could not
        // tell whether a serialized payload follows.
        if (currentWorkingState == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            currentWorkingState.writeToParcel(parcel, flags)
        }

        parcel.writeString(url)
        parcel.writeString(location)
        parcel.writeInt(if (isLoading) 1 else 0)
        // writeParcelable records the class name along with the value and handles null, which is
        // why the reader passes a class loader.
        parcel.writeParcelable(latLng, flags)
        parcel.writeString(city)
        parcel.writeString(email)

        parcel.writeInt(socials.size)
        for (i in socials) i.writeToParcel(parcel, flags)

        // The view model writes itself here and is read back through parcelableCreator, so its own
        // write and read must agree.
        vm.writeToParcel(parcel, flags)
        parcel.writeInt(if (noCompetitors) 1 else 0)
        parcel.writeInt(type)
    }

    companion object {
        /**
         * Prefix for the SocialType icon URLs. The nested enum can use it because it sits in the
         * outer companion.
         */
        private const val BASE_URL = "https://img.marketplace.example/images/icons/sn/ios/144/"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtendedContacts> {
            // Arguments are positional and must follow the write order exactly. Each readInt
            // before a List or a nested creator is the count or flag written for that field.
            override fun createFromParcel(parcel: Parcel): ExtendedContacts = ExtendedContacts(
                    List(parcel.readInt()) { Phones.CREATOR.createFromParcel(parcel) },
                    List(parcel.readInt()) { WorkingHours.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else CurrentWorkingState.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readParcelable(ExtendedContacts::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    List(parcel.readInt()) { Social.CREATOR.createFromParcel(parcel) },
                    parcelableCreator<ExtendedContactsVM>().createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<ExtendedContacts?> = arrayOfNulls(size)
        }
    }
}
