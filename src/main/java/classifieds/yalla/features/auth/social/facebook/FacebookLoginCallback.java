package classifieds.yalla.features.auth.social.facebook;

import activityresult.ActivityResultData;

import kc.a_2;
import kc.l_2;
import kc.p_2;

public interface FacebookLoginCallback {

  /**
   * Receives the activity result plus separate callbacks for success, cancel and error.
   */
  void login(ActivityResultData resultData, p_2 onSuccess, l_2 onCancel, a_2 onError);
}
