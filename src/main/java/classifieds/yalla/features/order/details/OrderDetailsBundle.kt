/*
 * Passes an Order and its Price as controller arguments by writing both into one parcel, one after
 * the other.
 */
package classifieds.yalla.features.order.details

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.order.model.Order
import classifieds.yalla.features.wallet.entity.Price
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.parcelableCreator

data class OrderDetailsBundle(val order: Order, val price: Price) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order is written before the price, and createFromParcel reads them in the same
        // sequence. A parcel has no field names, so swapping either side would misread both
        // values.
        order.writeToParcel(out, flags)
        price.writeToParcel(out, flags)
    }

    private class BundleCreator : Parcelable.Creator<OrderDetailsBundle> {
        override fun createFromParcel(parcel: Parcel): OrderDetailsBundle {
            // The order's creator comes from the parcelize helper and the price's from its static
            // CREATOR. Each must consume exactly the bytes its writeToParcel produced.
            return OrderDetailsBundle(
                    order = parcelableCreator<Order>().createFromParcel(parcel),
                    price = Price.CREATOR.createFromParcel(parcel))
        }
        override fun newArray(size: Int): Array<OrderDetailsBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderDetailsBundle> = BundleCreator()
    }
}
