/*
 * Models the checkout form as an optional description plus a list of ModalBlockEntity blocks.
 * Moshi decodes it from JSON, where the blocks sit under the "values" key, and it round-trips
 * through a Parcel by hand.
 */
package classifieds.yalla.features.cart.checkout.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.entity.ModalBlockEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartCheckoutForm(
    @Json(name = "description") val description: String? = null,
    @Json(name = "values") val form: List<ModalBlockEntity>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The layout is the description, then the block count, then each block in list order.
     * createFromParcel reads these back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeInt(form.size)
        for (i in form) {
            i.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartCheckoutForm> = FormCreator()
    }

    private class FormCreator : Parcelable.Creator<CartCheckoutForm> {

        override fun createFromParcel(parcel: Parcel): CartCheckoutForm = with(parcel) {
            val description: String? = parcel.readString()
            // List(readInt()) calls the entity creator once per written block, so an empty form
            // reads a count of 0 and no entities.
            val form = List(readInt()) { ModalBlockEntity.CREATOR.createFromParcel(this) }
            CartCheckoutForm(description = description, form = form)
        }

        override fun newArray(size: Int): Array<CartCheckoutForm?> = arrayOfNulls(size)
    }
}
