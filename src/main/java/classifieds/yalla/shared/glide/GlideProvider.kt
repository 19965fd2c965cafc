package classifieds.yalla.shared.glide

import com.bumptech.glide.RequestManager

/** A screen whose image loads follow its controller's lifecycle. */
interface GlideProvider {
    val glideControllerSupport: GlideControllerSupport

    val glide: RequestManager
        get() = glideControllerSupport.getRequestManager()
}
