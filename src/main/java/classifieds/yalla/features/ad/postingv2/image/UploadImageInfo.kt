/*
 * Holds the state of one image being uploaded for an ad: its content URI, upload status and
 * progress, its position in the gallery, and its server id once uploaded. Instances are immutable,
 * so every change goes through copyWithOrder, copyJava or the two factory functions. Comparing by
 * order lets lists of images be sorted. Parcelable support writes the fields to a Parcel and
 * rebuilds them in the same sequence.
 */
package classifieds.yalla.features.ad.postingv2.image

import android.os.Parcel
import android.os.Parcelable

data class UploadImageInfo(
    val contentUri: String,
    val status: UploadStatus = UploadStatus.NONE,
    val uploadProgress: Int = 0,
    val order: Int,
    val imageApiId: Int? = null,
    val imagePath: String? = null,
    val adId: Long? = null
) : Comparable<UploadImageInfo>, Parcelable {

    /**
     * Subtracts orders, so an image with order 2 compared to one with order 5 gives -3 and sorts
     * first.
     */
    override fun compareTo(other: UploadImageInfo): Int = order - other.order

    val isError: Boolean
        get() = status == UploadStatus.ERROR

    val isComplete: Boolean
        get() = status == UploadStatus.COMPLETE

    fun uploadId(): String {
        // A null adId is printed as "null", so the id still differs per content URI but not per
        // ad.
        return "${contentUri}_upload_id_$adId"
    }

    fun copyWithOrder(order: Int): UploadImageInfo {
        return copy(order = order)
    }

    @JvmOverloads
    fun copyJava(
        status: UploadStatus = this.status,
        progress: Int = this.uploadProgress,
        serverImageId: Int? = this.imageApiId
    ): UploadImageInfo {
        return copy(status = status, uploadProgress = progress, imageApiId = serverImageId)
    }

    /**
     * Must read in exactly the order writeToParcel writes. Each nullable number is preceded by a
     * 0/1 flag, and a null contentUri or status makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        UploadStatus.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentUri)
        parcel.writeString(status.name)
        parcel.writeInt(uploadProgress)
        parcel.writeInt(order)
        // Flag 0 means null with no value after it; flag 1 is followed by the value.
        if (imageApiId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageApiId)
        }
        parcel.writeString(imagePath)
        if (adId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(adId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadImageInfo> = object : Parcelable.Creator<UploadImageInfo> {
            override fun createFromParcel(parcel: Parcel): UploadImageInfo = UploadImageInfo(parcel)
            override fun newArray(size: Int): Array<UploadImageInfo?> = arrayOfNulls(size)
        }

        fun createWithNoneStatus(contentUri: String, order: Int): UploadImageInfo =
            UploadImageInfo(contentUri, UploadStatus.NONE, order = order)

        fun createWithCompleteStatus(contentUri: String, serverId: Int, order: Int): UploadImageInfo =
            UploadImageInfo(contentUri, UploadStatus.COMPLETE, order = order, imageApiId = serverId)
    }
}
