/*
 * Defines a closed set of eight parcelable singleton keyboard action values, which InputVM
 * carries. Each object writes a single int 1 as its whole payload. Its creator reads that int back
 * and returns the same object, so the singleton's identity survives a round trip and identity
 * checks or when branches keep working. Which object gets rebuilt depends on the class that
 * writeParcelable records, not on the int.
 */
package classifieds.yalla.features.modals.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, every subtype is declared here, so a when over KeyboardActionType
 * can be exhaustive without an else branch.
 */
sealed class KeyboardActionType : Parcelable {

    object Default : KeyboardActionType() {

        override fun describeContents(): Int = 0

        /**
         * The value 1 is the same for every object, so the payload alone cannot tell the subtypes
         * apart.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Default> = DefaultParcelCreator()

        class DefaultParcelCreator : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                // The int must be consumed even though it is ignored. Otherwise the next read from
                // a shared parcel, such as InputVM's title, would land on this int instead of its
                // own data.
                parcel.readInt()
                return Default
            }

            // Returns a null-filled array of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
        }
    }

    object Done : KeyboardActionType() {

        override fun describeContents(): Int = 0

        /**
         * Done uses the same one-int payload as Default, and its creator reads it back to keep the
         * parcel aligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Done> = DoneParcelCreator()

        class DoneParcelCreator : Parcelable.Creator<Done> {
            override fun createFromParcel(parcel: Parcel): Done {
                parcel.readInt()
                return Done
            }

            override fun newArray(size: Int): Array<Done?> = arrayOfNulls(size)
        }
    }

    object Go : KeyboardActionType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Go> = GoParcelCreator()

        class GoParcelCreator : Parcelable.Creator<Go> {
            // Returns the Go singleton rather than a new instance, so the rebuilt value is
            // identical to the one that was written.
            override fun createFromParcel(parcel: Parcel): Go {
                parcel.readInt()
                return Go
            }

            override fun newArray(size: Int): Array<Go?> = arrayOfNulls(size)
        }
    }

    object Next : KeyboardActionType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Next> =
            NextParcelCreator()

        class NextParcelCreator : Parcelable.Creator<Next> {
            override fun createFromParcel(parcel: Parcel): Next {
                parcel.readInt()
                return Next
            }

            override fun newArray(size: Int): Array<Next?> = arrayOfNulls(size)
        }
    }

    object None : KeyboardActionType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<None> =
            NoneParcelCreator()

        class NoneParcelCreator : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // None is an ordinary subtype, separate from null. InputVM's reader requires a
                // non-null keyboardActionType, so None is the way to express no action.
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }

    object Previous : KeyboardActionType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Previous> =
            PreviousParcelCreator()

        class PreviousParcelCreator : Parcelable.Creator<Previous> {
            override fun createFromParcel(parcel: Parcel): Previous {
                parcel.readInt()
                return Previous
            }

            override fun newArray(size: Int): Array<Previous?> = arrayOfNulls(size)
        }
    }

    object Search : KeyboardActionType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Search> =
            SearchParcelCreator()

        class SearchParcelCreator : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                parcel.readInt()
                return Search
            }

            override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
        }
    }

    object Send : KeyboardActionType() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Send> =
            SendParcelCreator()

        class SendParcelCreator : Parcelable.Creator<Send> {
            // Like the other creators, this one reads and discards the one int before returning
            // Send. If one object's writeToParcel changes, its creator must change with it.
            override fun createFromParcel(parcel: Parcel): Send {
                parcel.readInt()
                return Send
            }

            override fun newArray(size: Int): Array<Send?> = arrayOfNulls(size)
        }
    }
}
