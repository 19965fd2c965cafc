/*
 * Base controller for the ad-filling posting screens. It extends PostingController with an event
 * bus for subclasses and supplies a Glide provider bound to this controller. It also applies a
 * zero-valued activity bar style when the window theme is applied.
 */
package classifieds.yalla.features.ad.postingv2

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.shared.glide.ControllerGlideProvider
import classifieds.yalla.shared.glide.GlideController
import com.bluelinelabs.conductor.ControllerArgs
import toast.Toaster
import systembar.applyActivityBarStyle

abstract class FillAdController<P : FillAdPresenter<V>, V : FillAdView>(
    presenter: P,
    args: ControllerArgs? = null,
    toaster: Toaster,
    protected val eventBus: EventBus
) : PostingController<P, V>(presenter, args, toaster), FillAdView, GlideController {
    override val glideControllerSupport = ControllerGlideProvider(this)

    override fun onApplyWindowTheme() {
        activity?.applyActivityBarStyle(0, 0)
    }
}
