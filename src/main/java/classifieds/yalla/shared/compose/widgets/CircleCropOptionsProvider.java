package classifieds.yalla.shared.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Holds no state, so the single shared INSTANCE can be used for every call.
 */
final class CircleCropOptionsProvider extends Lambda implements Function2 {
    public static final CircleCropOptionsProvider INSTANCE = new CircleCropOptionsProvider();

    CircleCropOptionsProvider() {
        super(2);
    }

    /**
     * Returns a new RequestOptions on each call, so callers never share one options object.
     */
    public final RequestOptions invoke(Composer composer, int changed) {
        composer.startReplaceableGroup(-881760223);
        // ComposerKt.traceEventStart and ComposerKt.traceEventEnd each run only when ComposerKt.isTraceInProgress() is true; keep the two guarded blocks paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-881760223, changed, -1, "classifieds.yalla.shared.compose.widgets.AdModelCard.<anonymous>.<anonymous>.<anonymous> (Widgets.kt:1401)");
        }
        com.bumptech.glide.request.BaseRequestOptions circleCrop = new RequestOptions().c();
        // The result of c() is cast back to RequestOptions so invoke can return it as that type.
        RequestOptions requestOptions = (RequestOptions) circleCrop;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return requestOptions;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke((Composer) composer, ((Number) changed).intValue());
    }
}
