/*
 * Signs out of a Google Identity SignInClient from inside a Kotlin coroutine, awaiting the
 * returned Task through the kotlinx-coroutines Task.await extension.
 */
package classifieds.yalla.features.auth.social.google;

import kotlin.Unit;

import kotlinx.coroutines.tasks.TasksKt;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.tasks.Task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class GoogleSignOutHelper {

  /**
   * A null extractor, client or task skips sign-out without error and returns Unit.INSTANCE.
   */
  public final Object signOut(OneTapCredentialExtractor credentialExtractor, Continuation $completion) {
    SignInClient signInClient;
    Task<Void> signOutTask;
    Object coroutineSuspended;
    if (credentialExtractor != null && (signInClient = credentialExtractor.getSignInClient()) != null && (signOutTask = signInClient.signOut()) != null) {
      // await either completes at once or suspends. When it suspends, it returns the
      // COROUTINE_SUSPENDED marker, which must be passed back so the coroutine resumes later
      // through $completion. A failed task makes await throw.
      Object await = TasksKt.await(signOutTask, $completion);
      coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (await == coroutineSuspended) {
        return await;
      }
    }
    // Reached when there is nothing to sign out or when await finished without suspending; the
    // task's Void result is dropped.
    return Unit.INSTANCE;
  }
}
