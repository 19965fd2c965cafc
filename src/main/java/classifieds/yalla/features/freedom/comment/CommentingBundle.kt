/*
 * Carries an optional title and a required id as Parcelable controller arguments, written to and
 * read from a Parcel by hand.
 */
package classifieds.yalla.features.freedom.comment

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

data class CommentingBundle(
    val title: String?,
    val id: String
) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written title first, then id. createFromParcel reads them in that same order, so
     * the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(id)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CommentingBundle> = object
            : Parcelable.Creator<CommentingBundle> {
            override fun createFromParcel(source: Parcel): CommentingBundle =
                CommentingBundle(source.readString(), source.readString()!!)

            override fun newArray(size: Int): Array<CommentingBundle?> = arrayOfNulls(size)
        }
    }

}
