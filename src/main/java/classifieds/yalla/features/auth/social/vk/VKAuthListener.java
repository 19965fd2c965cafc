/*
 * Contract that reads an activity result and reports either a success callback with two strings or
 * a failure callback with an AuthException.
 */
package classifieds.yalla.features.auth.social.vk;

import activityresult.ActivityResultData;

import classifieds.yalla.features.auth.AuthException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface VKAuthListener {
    void onAuthResult(ActivityResultData result, Function2<String, String, Unit> onSuccess, Function1<AuthException, Unit> onFail);
}
