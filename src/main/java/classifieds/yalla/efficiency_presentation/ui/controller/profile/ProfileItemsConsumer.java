package classifieds.yalla.efficiency_presentation.ui.controller.profile;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ProfileItemsConsumer {
    /**
     * A suspending call, so the returned Object may be the coroutine suspension marker instead of
     * a result.
     */
    Object consume(List list, Continuation continuation);
}
