/*
 * Wraps an UploadImageInfo as an Extra so it can pass through a Parcel; both directions delegate
 * to UploadImageInfo's own parcel code.
 */
package classifieds.yalla.features.ad.postingv2.firstpage

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.shared.presentation.model.Extra

data class UploadImageInfoExtra(val uploadImageInfo: UploadImageInfo) : Extra {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the wrapped object, with no marker, so createFromParcel must read it back
        // with UploadImageInfo.CREATOR.
        uploadImageInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadImageInfoExtra> = object : Parcelable.Creator<UploadImageInfoExtra> {

            override fun createFromParcel(parcel: Parcel): UploadImageInfoExtra =
                    UploadImageInfoExtra(UploadImageInfo.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<UploadImageInfoExtra?> = arrayOfNulls(size)
        }
    }

}
