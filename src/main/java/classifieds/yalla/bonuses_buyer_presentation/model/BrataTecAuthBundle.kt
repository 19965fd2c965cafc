package classifieds.yalla.bonuses_buyer_presentation.model

import android.os.Parcelable

interface BrataTecAuthBundle : Parcelable {
    /**
     * Null is treated like false, because the delegate navigates only on true.
     */
    val isJustRegistered: Boolean?
}
