package classifieds.yalla.features.auth.social.vk;

import activityresult.ActivityResultData;

import kc.l_2;
import kc.p_2;

/**
 * Same result callback as OKAuthListener, but without a request-code check.
 */
public interface VKAuthListener {
    void onAuthResult(ActivityResultData result, p_2 onSuccess, l_2 onFail);
}
