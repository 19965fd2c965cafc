package classifieds.yalla.profile.domain.use_case;

import kotlin.coroutines.Continuation;

public interface ProfileLoadUseCase {
  /**
   * This is a suspend signature, so the result may be the suspension marker.
   */
  Object execute(Continuation continuation);
}
