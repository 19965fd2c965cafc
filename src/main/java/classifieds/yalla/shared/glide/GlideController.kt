package classifieds.yalla.shared.glide

import com.bumptech.glide.RequestManager

interface GlideController {

    abstract class GlideAccessor {
        companion object {
            /**
             * Resolves through the controller's Glide support object, not through getGlide(). The two
             * can therefore differ if an implementation returns different managers.
             */
            @JvmStatic
            fun resolveGlide(controller: GlideController): RequestManager {
                return controller.glideControllerSupport.getRequestManager()
            }
        }
    }

    val glideControllerSupport: ControllerGlideProvider

    val glide: RequestManager
        get() = glideControllerSupport.getRequestManager()
}
