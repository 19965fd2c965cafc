/*
 * Carries one package as a list item: it mirrors PaidPackageV2 without price and also implements
 * FeedItem by widening its Int id to Long. Its Parcelable format is hand-written with ten fields,
 * and writeToParcel and CREATOR must keep the same order. The layout differs from PaidPackageV2's,
 * so a parcel written by one class cannot be read by the other.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem
import v7.PackageItem

data class PaidPackageV2Vm(
        override val id: Int,
        val name: String?,
        override val image: String?,
        val description: String?,
        val currency: String?,
        val position: Int,
        override val caption: String?,
        val invertedcolorIconImage: String?,
        override val color: String?,
        val defaultSelected: Boolean
) : PackageItem, Parcelable, FeedItem
{
   // Widening keeps the value, so 42 becomes 42L and -1 stays -1L.
   override fun id(): Long = id.toLong()

   override fun describeContents() = 0

   override fun writeToParcel(out: Parcel, flags: Int) {
      out.apply {
         writeInt(id)
         writeString(name)
         writeString(image)
         writeString(description)
         // No price is written, so currency directly follows description, and createFromParcel
         // reads it in that same slot.
         writeString(currency)
         writeInt(position)
         writeString(caption)
         writeString(invertedcolorIconImage)
         writeString(color)
         // true is stored as 1 and false as 0, and any nonzero value reads back as true.
         writeInt(if(defaultSelected) 1 else 0)
      }
   }

   companion object {
      /**
       * Static field the Android framework looks up to recreate instances.
       */
      @JvmField
      val CREATOR = object : Parcelable.Creator<PaidPackageV2Vm> {
         override fun createFromParcel(parcel: Parcel) =
            PaidPackageV2Vm(
               id = parcel.readInt(),
               name = parcel.readString(),
               image = parcel.readString(),
               description = parcel.readString(),
               currency = parcel.readString(),
               position = parcel.readInt(),
               caption = parcel.readString(),
               invertedcolorIconImage = parcel.readString(),
               color = parcel.readString(),
               defaultSelected = parcel.readInt() != 0
            )
         // Array slots start as null.
         override fun newArray(size: Int) = arrayOfNulls<PaidPackageV2Vm>(size)
      }
   }
}
