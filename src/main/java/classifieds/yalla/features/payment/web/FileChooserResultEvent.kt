package classifieds.yalla.features.payment.web

import android.net.Uri
import classifieds.yalla.event_bus.EventTarget

/**
 * The files picked in the system file chooser, or null when nothing was picked.
 */
class FileChooserResultEvent(val results: Array<Uri>?) : EventTarget
