package classifieds.yalla.profile.domain.use_case;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ProfileListUseCase {
  /**
   * This is a suspend signature, so the result may be the suspension marker.
   */
  Object execute(List list, Continuation continuation);
}
