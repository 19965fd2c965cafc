/*
 * Defines two singleton versions, V1 and V2, each with hand-written Parcelable support. Writing
 * stores a single int and reading consumes it and returns the same singleton. The variant that
 * comes back is decided by which CREATOR reads the parcel, not by the int.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable

sealed class ModalVersion : Parcelable {
    object V1 : ModalVersion() {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = V1Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value is never checked on read; it only gives createFromParcel something to
            // consume.
            dest.writeInt(1)
        }

        class V1Creator : Parcelable.Creator<V1> {
            override fun createFromParcel(parcel: Parcel): V1 {
                // Reading the int keeps the parcel position aligned for whatever follows; its
                // value is ignored.
                parcel.readInt()
                return V1
            }

            override fun newArray(size: Int): Array<out V1?>? {
                return arrayOfNulls(size)
            }
        }
    }

    object V2 : ModalVersion() {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR = V2Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class V2Creator : Parcelable.Creator<V2> {
            override fun createFromParcel(parcel: Parcel): V2 {
                parcel.readInt()
                return V2
            }

            override fun newArray(size: Int): Array<out V2?>? {
                return arrayOfNulls(size)
            }

        }
    }
}
