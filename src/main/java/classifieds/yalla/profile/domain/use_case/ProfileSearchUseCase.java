package classifieds.yalla.profile.domain.use_case;

import java.util.List;

import app.filter2.Filter;

import kotlin.collections.v_2;
import kotlin.coroutines.Continuation;

public interface ProfileSearchUseCase {
  /**
   * This is a suspend signature, so the result may be the suspension marker.
   */
  Object execute(Filter filter, String str, List list, List list2, Continuation continuation);

  public abstract class GetMyAdLinkUseCaseCompanion {
    /**
     * In mask i, bit 2 nulls str, bit 4 nulls list, and bit 8 replaces list2 with v_2.m(). The
     * filter is always passed through. For example, i = 6 keeps only list2.
     */
    public static /* synthetic */ Object execute$default(ProfileSearchUseCase profileSearchUseCase, Filter filter, String str, List list, List list2, Continuation continuation, int i, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
      }
      return profileSearchUseCase.execute(filter, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : list, (i & 8) != 0 ? v_2.m() : list2, continuation);
    }
  }
}
