/*
 * Marker type requiring every link to be Parcelable.
 */
package classifieds.yalla.deeplink.data.model

import android.os.Parcelable

interface Link : Parcelable
