/*
 * Wraps one DedicatedUrlModel from the JSON key "model". It parcels itself by writing only that
 * model, so ParcelCreator rebuilds it with DedicatedUrlModel's creator from the same position.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedUrl(
    @Json(name = "model")
    val model: DedicatedUrlModel
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing else is written, so the parcel holds only the model's path string.
        this.model.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DedicatedUrl> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DedicatedUrl> {

        override fun createFromParcel(source: Parcel): DedicatedUrl =
                DedicatedUrl(DedicatedUrlModel.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<DedicatedUrl?> = arrayOfNulls(size)
    }

}
