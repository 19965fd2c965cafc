/*
 * Carries a custom-feed deep link and its filter through an Android Parcel, so it can travel in
 * bundles or intents. writeToParcel writes title, url, type, the filter parcelable and then the
 * event details, in that order. CREATOR.createFromParcel reads them back in the same order. A
 * parcel has no field names, so any change to one side must be mirrored on the other, or later
 * fields are read from the wrong position.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.filter_presentation.model.FilterModel
import java.util.LinkedHashMap

data class CustomFeedLink(
        override val title: String?,
        override val url: String?,
        override val type: String,
        val filter: FilterModel,
        override val eventDetails: Map<String, String>?
): DeepLink, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(type)
        dest.writeParcelable(filter, flags)
        // A leading 0 marks missing event details, 1 is followed by the size and the entries
        if(eventDetails == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(eventDetails.size)
            for(item in eventDetails){
                dest.writeString(item.key)
                dest.writeString(item.value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomFeedLink> {
            override fun createFromParcel(parcel: Parcel): CustomFeedLink {
                val title: String? = parcel.readString()
                val url: String? = parcel.readString()
                val type = parcel.readString()
                // The filter is written with writeParcelable, so reading it back needs a class
                // loader that can find FilterModel. A null result fails here with a
                // NullPointerException.
                val filter = parcel.readParcelable<FilterModel>(CustomFeedLink::class.java.classLoader)!!
                val eventDetails: MutableMap<String, String>? = if(parcel.readInt() == 0)
                    null
                else{
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the written entry order, so a map of three entries comes
                    // back in the same iteration order.
                    val detailsList = LinkedHashMap<String, String>(size)
                    for (item in 0 until size){
                        detailsList[parcel.readString()!!] = parcel.readString()!!
                    }
                    detailsList
                }
                return CustomFeedLink(title, url, type!!, filter, eventDetails)
            }

            override fun newArray(size: Int): Array<CustomFeedLink?> = arrayOfNulls(size)
        }
    }
}
