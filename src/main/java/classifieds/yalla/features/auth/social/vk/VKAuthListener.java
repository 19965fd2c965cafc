package classifieds.yalla.features.auth.social.vk;

import activityresult.ActivityResultData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Same result callback as OKAuthListener, but without a request-code check.
 */
public interface VKAuthListener {
    void onAuthResult(ActivityResultData result, Function2 onSuccess, Function1 onFail);
}
