package classifieds.yalla.shared.glide;

public interface GlideController {

    public static abstract class GlideAccessor {
        /**
         * Resolves through the controller's Glide support object, not through getGlide(). The two
         * can therefore differ if an implementation returns different managers.
         */
        public static com.bumptech.glide.RequestManager resolveGlide(GlideController controller) {
            return controller.getGlideControllerSupport().getRequestManager();
        }
    }

    ControllerGlideProvider getGlideControllerSupport();

    com.bumptech.glide.RequestManager getGlide();
}
