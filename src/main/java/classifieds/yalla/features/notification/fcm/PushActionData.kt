/*
 * Parcelable notification action button: its label, target link and analytics section, which
 * defaults to "push_button".
 */
package classifieds.yalla.features.notification.fcm

import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link
import kotlinx.parcelize.Parcelize

@Parcelize
class PushActionData(
    val title: String,
    val link: Link,
    val section: String = "push_button"
) : Parcelable
