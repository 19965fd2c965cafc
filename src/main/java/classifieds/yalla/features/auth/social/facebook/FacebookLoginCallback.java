package classifieds.yalla.features.auth.social.facebook;

import activityresult.ActivityResultData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface FacebookLoginCallback {

  /**
   * Receives the activity result plus separate callbacks for success, cancel and error.
   */
  void login(ActivityResultData resultData, Function2 onSuccess, Function1 onCancel, Function0 onError);
}
