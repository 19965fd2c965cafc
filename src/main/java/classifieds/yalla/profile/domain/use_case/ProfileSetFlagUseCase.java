package classifieds.yalla.profile.domain.use_case;

import kotlin.coroutines.Continuation;

public interface ProfileSetFlagUseCase {
  /**
   * This is a suspend signature, so the result may be the suspension marker.
   */
  Object execute(boolean z, Continuation continuation);
}
