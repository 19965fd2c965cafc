package classifieds.yalla.shared.compose.widgets;

import androidx.compose.runtime.h_2;
import androidx.compose.runtime.j_2;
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
    public final RequestOptions invoke(h_2 composer, int changed) {
        composer.x(-881760223);
        // j_2.S and j_2.R each run only when j_2.G() is true; keep the two guarded blocks paired.
        if (j_2.G()) {
            j_2.S(-881760223, changed, -1, "classifieds.yalla.shared.compose.widgets.AdModelCard.<anonymous>.<anonymous>.<anonymous> (Widgets.kt:1401)");
        }
        com.bumptech.glide.request.BaseRequestOptions circleCrop = new RequestOptions().c();
        // The result of c() is cast back to RequestOptions so invoke can return it as that type.
        RequestOptions requestOptions = (RequestOptions) circleCrop;
        if (j_2.G()) {
            j_2.R();
        }
        composer.O();
        return requestOptions;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke((h_2) composer, ((Number) changed).intValue());
    }
}
