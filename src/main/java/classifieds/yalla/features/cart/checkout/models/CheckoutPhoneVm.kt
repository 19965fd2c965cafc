/*
 * Holds a phone number and an optional country calling code as a checkout filter parameter that
 * can be passed through an Android Parcel. Identity rests on id alone: equals and hashCode ignore
 * the number, code, flags and hint, so two copies with different numbers compare equal.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: id, number, a
 * presence int then the code, three boolean ints, and then hint.
 */
package classifieds.yalla.features.cart.checkout.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.phone.CountryCallingCode
import classifieds.yalla.shared.StableIds

data class CheckoutPhoneVm(
    val id: Long,
    val phoneNumber: String = "",
    val phoneCode: CountryCallingCode? = null,
    override val onFeed: Boolean = false,
    override val isRequired: Boolean = false,
    override val isDepends: Boolean,
    override val hint: String = ""
): FilterParam {

    /**
     * A value counts as selected only when the number is non-empty, so an empty number returns
     * false even when phoneCode is set.
     */
    override fun hasSelectedValue(): Boolean {
        return phoneNumber.isNotEmpty()
    }

    override fun id(): Long {
        return id
    }

    // Two instances are equal when they share the same id.
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other?.javaClass == CheckoutPhoneVm::class.java -> {
                other as CheckoutPhoneVm
                id == other.id
            }
            else -> false
        }
    }

    /**
     * Hashes only id, matching equals, so equal instances land in the same bucket of a hash set or
     * map.
     */
    override fun hashCode(): Int {
        return StableIds.hash(id)
    }

    override fun addToQuery(query: HashMap<String, String>) {
        super.addToQuery(query)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(phoneNumber)
        // A 0 or 1 marker goes before the code so the reader knows whether a CountryCallingCode
        // follows, and createFromParcel checks that same int.
        if (phoneCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            phoneCode.writeToParcel(dest, flags)
        }
        // Booleans are written as 1 or 0 ints, and the reader treats any nonzero value as true.
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeInt(if (isDepends) 1 else 0)
        dest.writeString(hint)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CheckoutPhoneVm> = object : Parcelable.Creator<CheckoutPhoneVm> {
            override fun createFromParcel(source: Parcel): CheckoutPhoneVm {
                // Named arguments are evaluated in the order they are written, which matches the
                // write order; readString()!! throws if a null string comes back.
                val result = CheckoutPhoneVm(
                        id = source.readLong(),
                        phoneNumber = source.readString()!!,
                        phoneCode = if (source.readInt() == 0) null else CountryCallingCode.CREATOR.createFromParcel(source),
                        onFeed = source.readInt() != 0,
                        isRequired = source.readInt() != 0,
                        isDepends = source.readInt() != 0,
                        hint = source.readString()!!)

                return result
            }

            override fun newArray(size: Int): Array<CheckoutPhoneVm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
