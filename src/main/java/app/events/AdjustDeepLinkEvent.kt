package app.events

import android.net.Uri
import classifieds.yalla.event_bus.EventTarget

/** Posted on the "ADJUST_DEEP_LINK_EVENT" queue with a deferred deep link from Adjust. */
class AdjustDeepLinkEvent(val uri: Uri) : EventTarget
