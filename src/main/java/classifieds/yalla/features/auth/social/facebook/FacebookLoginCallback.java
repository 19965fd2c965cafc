/*
 * Declares a single callback-style login step that takes an activity result and reports the
 * outcome through one of three Kotlin function callbacks.
 */
package classifieds.yalla.features.auth.social.facebook;

import activityresult.ActivityResultData;
import classifieds.yalla.features.auth.AuthException;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface FacebookLoginCallback {

  /**
   * onSuccess receives two strings, onError an AuthException, and onCancel takes no arguments.
   */
  void login(ActivityResultData resultData, Function2<String, String, Unit> onSuccess, Function1<AuthException, Unit> onError, Function0<Unit> onCancel);
}
