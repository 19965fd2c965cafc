package classifieds.yalla.efficiency_presentation.ui.controller.profile;

import kotlin.coroutines.Continuation;

public interface ProfileLoader {
    /**
     * A suspending call, so the returned Object may be the coroutine suspension marker instead of
     * a result.
     */
    Object load(Continuation continuation);
}
