/*
 * Parcelable result contract that says whether sign-up just happened.
 */
package classifieds.yalla.bonuses_buyer_presentation.model

import android.os.Parcelable

interface BonusBuyerAuthBundle : Parcelable {
    val isJustRegistered: Boolean?
}
