package classifieds.yalla.profile.domain.use_case;

import java.util.List;

import app.filter2.Filter;

import kotlin.coroutines.Continuation;

public interface ProfileTotalCountUseCase {
  /**
   * This is a suspend signature, so the result may be the suspension marker.
   */
  Object execute(List list, List list2, Filter filter, Continuation continuation);
}
