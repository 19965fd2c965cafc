package classifieds.yalla.profile.domain.use_case;

import java.util.List;

import app.filter2.Filter;

import kotlin.coroutines.Continuation;

public interface ProfileTotalArchiveUseCase {
  /**
   * This is a suspend signature, so the result may be the suspension marker.
   */
  Object execute(List list, List list2, boolean z, Filter filter, Continuation continuation);

  public abstract /* synthetic */ class Defaults {
    /**
     * Bit 2 of mask i nulls list2, and bit 4 makes z true. The list and filter arguments are
     * always passed. For example, i = 6 gives (list, null, true, filter).
     */
    public static /* synthetic */ Object execute$default(ProfileTotalArchiveUseCase profileTotalArchiveUseCase, List list, List list2, boolean z, Filter filter, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
      }
      return profileTotalArchiveUseCase.execute(list, (i & 2) != 0 ? null : list2, (i & 4) != 0 ? true : z, filter, continuation);
    }
  }
}
