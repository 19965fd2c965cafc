/*
 * Parcelable analytics context for a push, matching trackPushOpened's section and pushName.
 */
package classifieds.yalla.features.notification.fcm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PushData(
    val section: String,
    val pushName: String?
) : Parcelable
