/*
 * Carries the arguments for the from/to range input screen: the range parameter being edited, a
 * request code, and a filter that defaults to an empty FilterModel. It is written to and read from
 * a Parcel by hand, so writeToParcel and BundleCreator.createFromParcel must keep the same field
 * order.
 */
package classifieds.yalla.features.search.params.input

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.filter.models.FilterFromToInputParamVM
import com.bluelinelabs.conductor.ControllerArgs

data class FeedFromToInputParamBundle(
        val param: FilterFromToInputParamVM,
        val requestCode: Int,
        val filter: FilterModel = FilterModel()
) : ControllerArgs {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in the order param, requestCode, filter. createFromParcel reads them
     * back in that order, so reordering either side corrupts the restored bundle.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        param.writeToParcel(dest, flags)
        dest.writeInt(requestCode)
        filter.writeToParcel(dest, flags)
    }

    class BundleCreator : Parcelable.Creator<FeedFromToInputParamBundle> {

        override fun createFromParcel(source: Parcel): FeedFromToInputParamBundle {
            return FeedFromToInputParamBundle(
                    FilterFromToInputParamVM.CREATOR.createFromParcel(source),
                    source.readInt(),
                    FilterModel.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<FeedFromToInputParamBundle?> = kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedFromToInputParamBundle> = FeedFromToInputParamBundle.BundleCreator()
    }
}
