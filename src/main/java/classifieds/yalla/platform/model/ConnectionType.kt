/*
 * Lists the network connection kinds as singleton objects, each carrying a string id and its own
 * Parcelable implementation. Parcelling writes only a placeholder int, so no kind marker goes into
 * the parcel. The CREATOR used to read decides which object comes back, and it always returns the
 * existing singleton.
 */
package classifieds.yalla.platform.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The id strings are "unknown", "WIFI", "Mobile", "5G", "4G", "3G" and "2G", and their letter case
 * is not uniform.
 */
sealed class ConnectionType(val id: String) : Parcelable {

    object Unknown : ConnectionType("unknown") {
        override fun describeContents() = 0
        /**
         * Writes the constant 1 whatever the flags, and every kind writes this same value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @JvmField val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // Reads the int back only to move the parcel position past what writeToParcel
                // wrote. The value is discarded and the singleton is returned, so identity checks
                // still hold after unparcelling.
                parcel.readInt()
                return Unknown
            }
            // Needed by the Creator contract for typed array creation. The slots start out null.
            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcels the same single int as Unknown. Only its id, "WIFI", sets it apart.
     */
    object WiFi : ConnectionType("WIFI") {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @JvmField val CREATOR: Parcelable.Creator<WiFi> = object : Parcelable.Creator<WiFi> {
            override fun createFromParcel(parcel: Parcel): WiFi {
                parcel.readInt()
                return WiFi
            }
            override fun newArray(size: Int): Array<WiFi?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcels the same single int as Unknown. Its id is "Mobile".
     */
    object Mobile : ConnectionType("Mobile") {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @JvmField val CREATOR: Parcelable.Creator<Mobile> = object : Parcelable.Creator<Mobile> {
            override fun createFromParcel(parcel: Parcel): Mobile {
                parcel.readInt()
                return Mobile
            }
            override fun newArray(size: Int): Array<Mobile?> = arrayOfNulls(size)
        }
    }

    /**
     * The generation kinds from here down to Type2G repeat the same one-int layout and differ only
     * in their id.
     */
    object Type5G : ConnectionType("5G") {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @JvmField val CREATOR: Parcelable.Creator<Type5G> = object : Parcelable.Creator<Type5G> {
            override fun createFromParcel(parcel: Parcel): Type5G {
                parcel.readInt()
                return Type5G
            }
            override fun newArray(size: Int): Array<Type5G?> = arrayOfNulls(size)
        }
    }

    object Type4G : ConnectionType("4G") {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @JvmField val CREATOR: Parcelable.Creator<Type4G> = object : Parcelable.Creator<Type4G> {
            override fun createFromParcel(parcel: Parcel): Type4G {
                parcel.readInt()
                return Type4G
            }
            override fun newArray(size: Int): Array<Type4G?> = arrayOfNulls(size)
        }
    }

    object Type3G : ConnectionType("3G") {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @JvmField val CREATOR: Parcelable.Creator<Type3G> = object : Parcelable.Creator<Type3G> {
            override fun createFromParcel(parcel: Parcel): Type3G {
                parcel.readInt()
                return Type3G
            }
            override fun newArray(size: Int): Array<Type3G?> = arrayOfNulls(size)
        }
    }

    /**
     * The last listed kind. Because the parcel stores no marker, this object is restored only when
     * Type2G.CREATOR is the one used to read.
     */
    object Type2G : ConnectionType("2G") {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @JvmField val CREATOR: Parcelable.Creator<Type2G> = object : Parcelable.Creator<Type2G> {
            override fun createFromParcel(parcel: Parcel): Type2G {
                parcel.readInt()
                return Type2G
            }
            override fun newArray(size: Int): Array<Type2G?> = arrayOfNulls(size)
        }
    }

    companion object
}
