package classifieds.yalla.shared.glide

typealias GlideControllerSupport = ControllerGlideProvider
