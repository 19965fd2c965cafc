package classifieds.yalla.features.auth.social.odnoklasniki;

import activityresult.ActivityResultData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface OKAuthListener {
    void onAuthResult(ActivityResultData result, Function2 onSuccess, Function1 onFail);

    /**
     * Unlike VKAuthListener, this listener also reports which request codes it handles.
     */
    boolean isSupported(int requestCode);
}
