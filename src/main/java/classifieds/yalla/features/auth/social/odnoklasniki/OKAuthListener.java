package classifieds.yalla.features.auth.social.odnoklasniki;

import activityresult.ActivityResultData;

import kc.l_2;
import kc.p_2;

public interface OKAuthListener {
    void onAuthResult(ActivityResultData result, p_2 onSuccess, l_2 onFail);

    /**
     * Unlike VKAuthListener, this listener also reports which request codes it handles.
     */
    boolean isSupported(int requestCode);
}
