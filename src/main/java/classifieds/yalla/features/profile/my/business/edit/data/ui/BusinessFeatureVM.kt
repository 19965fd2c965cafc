/*
 * Defines the item models for a business-profile edit form as a sealed hierarchy, each of which
 * can be written into and rebuilt from an Android Parcel. Each subclass writes its fields in a
 * fixed order in writeToParcel, and its companion CREATOR reads them back in exactly that order,
 * so the two methods of a class must always be changed together. Booleans travel as ints, and
 * nullable Longs and enums are preceded by an int presence flag. Several properties are var, so
 * form code can update an item in place before it is parcelled.
 */
package classifieds.yalla.features.profile.my.business.edit.data.ui

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

sealed class BusinessFeatureVM : Parcelable{
    object BaseBusinessFormHeaderVM : BusinessFeatureVM(){
        // Singleton: only a marker value goes into the parcel, the same instance comes back
        @JvmField val CREATOR = object : Parcelable.Creator<BaseBusinessFormHeaderVM>{
            override fun createFromParcel(parcel: Parcel): BaseBusinessFormHeaderVM {
                // The value is discarded, but it must still be read so the parcel position moves
                // past the int that writeToParcel wrote.
                parcel.readInt()
                return BaseBusinessFormHeaderVM
            }

            override fun newArray(size: Int): Array<BaseBusinessFormHeaderVM?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * uploadId defaults to -1L, which is different from null: null is written as flag 0 with no
     * long, while any value, -1 included, is written as flag 1 followed by the long. For example,
     * uploadId 42 writes url, 1, 42, and null writes url, 0.
     */
    data class CompanyImageItemVM(val url: String?, val uploadId: Long? = -1L) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<CompanyImageItemVM>{

                // Kotlin evaluates arguments left to right, so the url string is read before the
                // flag, which matches the write order. The long is read only when the flag is
                // non-zero.
                override fun createFromParcel(parcel: Parcel): CompanyImageItemVM = CompanyImageItemVM(parcel.readString(), if(parcel.readInt() == 0) null else parcel.readLong())

                override fun newArray(size: Int): Array<CompanyImageItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            if(uploadId == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeLong(uploadId)
            }
        }
    }

    /**
     * Uses the same parcel layout as CompanyImageItemVM: url, then a presence flag, then the long
     * when it is present.
     */
    data class AvatarImageItemVM(val url: String?, val uploadId: Long? = -1L) : BusinessFeatureVM() {
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<AvatarImageItemVM>{

                override fun createFromParcel(parcel: Parcel): AvatarImageItemVM = AvatarImageItemVM(parcel.readString(), if(parcel.readInt() == 0) null else parcel.readLong())

                override fun newArray(size: Int): Array<AvatarImageItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            if(uploadId == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeLong(uploadId)
            }
        }
    }

    data class CompanyNameItemVM(var name: String) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<CompanyNameItemVM>{

                // name is non-null, so the writer never writes a null string here. The !! throws
                // if the parcel holds one anyway.
                override fun createFromParcel(parcel: Parcel): CompanyNameItemVM = CompanyNameItemVM(parcel.readString()!!)

                override fun newArray(size: Int): Array<CompanyNameItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }
    }

    /**
     * about is a CharSequence rather than a String, so it goes through the TextUtils helpers.
     * These carry span markup as well as the characters, which plain writeString would drop.
     */
    data class CompanyAboutItemVM(var about: CharSequence) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<CompanyAboutItemVM>{

                override fun createFromParcel(parcel: Parcel): CompanyAboutItemVM = CompanyAboutItemVM(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<CompanyAboutItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            TextUtils.writeToParcel(about, out, flags)
        }
    }

    data class EmailItemVM(var email: String) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<EmailItemVM>{

                // Same single-string layout as CompanyNameItemVM, and it throws on a null string.
                override fun createFromParcel(parcel: Parcel): EmailItemVM = EmailItemVM(parcel.readString()!!)

                override fun newArray(size: Int): Array<EmailItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(email)
        }
    }

    data class PhoneItemVM(val id: Int,
                           val code: String?,
                           val phone: String?,
                           val showDelete: Boolean,
                           val isHideOnAdDetails: Boolean = false,
                           val isTelegram: Boolean = false,
                           val isWhatsapp: Boolean = false) : BusinessFeatureVM(){

        /**
         * Null parts count as empty: code "+1" with phone "555" gives "+1555", and code "+1" with
         * a null phone gives "+1".
         */
        fun fullPhone(): String = "${code ?: ""}${phone ?: ""}"

        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<PhoneItemVM>{

                // The arguments are read left to right as id, code, phone, then four ints that map
                // in order to showDelete, isHideOnAdDetails, isTelegram and isWhatsapp. Any
                // non-zero int reads as true, and swapping two writes would silently swap flags.
                override fun createFromParcel(parcel: Parcel): PhoneItemVM = PhoneItemVM(
                        parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)

                override fun newArray(size: Int): Array<PhoneItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(code)
            dest.writeString(phone)
            dest.writeInt(if(showDelete) 1 else 0)
            dest.writeInt(if (isHideOnAdDetails) 1 else 0)
            dest.writeInt(if (isTelegram) 1 else 0)
            dest.writeInt(if (isWhatsapp) 1 else 0)
        }
    }

    /**
     * currentPhones is mutable, so the count can be updated without rebuilding the item. maxPhones
     * is written first and read first.
     */
    data class AddPhoneItemVM(val maxPhones: Int, var currentPhones: Int) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<AddPhoneItemVM>{

                override fun createFromParcel(parcel: Parcel): AddPhoneItemVM = AddPhoneItemVM(parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<AddPhoneItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(maxPhones)
            out.writeInt(currentPhones)
        }
    }

    data class SocialLinksItemVM(val id: Int, var link: String, var social: SocialLink?, val showDelete: Boolean) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<SocialLinksItemVM>{

                // The layout is id, link, a presence flag, the enum name when the flag is 1, then
                // showDelete. valueOf throws if the stored name is no longer a SocialLink
                // constant.
                override fun createFromParcel(parcel: Parcel): SocialLinksItemVM = SocialLinksItemVM(parcel.readInt(), parcel.readString()!!,
                        if(parcel.readInt() == 0) null else SocialLink.valueOf(parcel.readString()!!), parcel.readInt() != 0)

                override fun newArray(size: Int): Array<SocialLinksItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(link)
            if(social == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // social is a mutable property, so Kotlin cannot smart-cast it after the null
                // check above, and the !! is needed to get a non-null value.
                parcel.writeString(social!!.name)
            }
            parcel.writeInt(if(showDelete) 1 else 0)
        }
    }

    data class AddSocialLinkItemVM(val maxLinks: Int, var currentLinks: Int) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<AddSocialLinkItemVM>{

                // Same two-int layout as AddPhoneItemVM: the maximum first, then the current
                // count.
                override fun createFromParcel(parcel: Parcel): AddSocialLinkItemVM = AddSocialLinkItemVM(parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<AddSocialLinkItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(maxLinks)
            out.writeInt(currentLinks)
        }
    }

    data class UniqueNameItemVM(val countryHost: String, var uniqueName: String) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<UniqueNameItemVM>{

                // Both strings are required: countryHost is read first, then uniqueName, and a
                // null in either throws.
                override fun createFromParcel(parcel: Parcel): UniqueNameItemVM = UniqueNameItemVM(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<UniqueNameItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(countryHost)
            out.writeString(uniqueName)
        }
    }

    data class WebsiteLinkItemVM(var siteUrl: String) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<WebsiteLinkItemVM>{

                // A single required string, read with the same !! check as the other text items.
                override fun createFromParcel(parcel: Parcel): WebsiteLinkItemVM = WebsiteLinkItemVM(parcel.readString()!!)

                override fun newArray(size: Int): Array<WebsiteLinkItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(siteUrl)
        }
    }

    data class MapItemVM(val lat: Double, val lng: Double, var locationName: String?) : BusinessFeatureVM(){
        companion object{
            @JvmField val CREATOR = object : Parcelable.Creator<MapItemVM>{
                // lat and lng are both doubles, so a mismatched order would go unnoticed and swap
                // the coordinates instead of failing.
                override fun createFromParcel(parcel: Parcel): MapItemVM = MapItemVM(parcel.readDouble(), parcel.readDouble(), parcel.readString())

                override fun newArray(size: Int): Array<MapItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeDouble(lat)
            out.writeDouble(lng)
            out.writeString(locationName)
        }
    }

    data class WorkTimeItemVM(val dayToWorkDay: Map<Day, WorkDay>) : BusinessFeatureVM() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WorkTimeItemVM> {
                // Layout is a count, then for each entry the Day parcelable followed by the WorkDay
                // fields inline.
                override fun createFromParcel(parcel: Parcel): WorkTimeItemVM {
                    // mutableMapOf gives an insertion-ordered map, so the entries come back in the
                    // order they were written.
                    val map = mutableMapOf<Day, WorkDay>()
                    // WorkDay is read through its CREATOR directly, with no class name in the
                    // parcel. The writer must therefore call writeToParcel, not writeParcelable.
                    // A missing Day throws.
                    repeat(parcel.readInt()) { map[parcel.readParcelable<Day>(Day::class.java.classLoader)!!] = WorkDay.CREATOR.createFromParcel(parcel)}
                    return WorkTimeItemVM(map)
                }

                override fun newArray(size: Int): Array<WorkTimeItemVM?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count goes first so the reader knows how many pairs follow. An empty map writes
            // only 0.
            out.writeInt(dayToWorkDay.size)
            dayToWorkDay.entries.forEach {
                // writeParcelable stores the class name along with the Day, which readParcelable
                // needs on the read side.
                out.writeParcelable(it.key, flags)
                it.value.writeToParcel(out, flags)
            }
        }
    }

    data class GreetingMessageVM(val isActive: Boolean, val text: String?) : BusinessFeatureVM() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GreetingMessageVM> {
                override fun createFromParcel(parcel: Parcel): GreetingMessageVM {
                    // The int is read before the string, matching the write order below, and a
                    // null text survives the round trip as null.
                    return GreetingMessageVM(parcel.readInt() != 0, parcel.readString())
                }

                override fun newArray(size: Int): Array<GreetingMessageVM?> {
                    return arrayOfNulls(size)
                }

            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isActive) 1 else 0)
            out.writeString(text)
        }
    }
}
