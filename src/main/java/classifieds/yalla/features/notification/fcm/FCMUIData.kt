/*
 * Holds what is needed to build one displayed notification: its link, priority, small icon,
 * analytics push data and up to two action buttons.
 */
package classifieds.yalla.features.notification.fcm

import androidx.annotation.DrawableRes
import classifieds.yalla.deeplink.data.model.Link

data class FCMUIData(
    val pushType: Int,
    val link: Link,
    val priority: Int,
    @DrawableRes
    val smallIconResId: Int,
    val pushData: PushData?,
    val pushActionDataFirst: PushActionData?,
    val pushActionDataSecond: PushActionData?
)
