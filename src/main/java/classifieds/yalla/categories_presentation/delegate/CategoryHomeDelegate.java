package classifieds.yalla.categories_presentation.delegate;

import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import common.model.Identifiable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public interface CategoryHomeDelegate {
    void start();
    void onEvent(CoroutineScope scope);
    /**
     * This is a Kotlin suspend function seen from Java. The result arrives through the
     * continuation, or the call returns the suspension marker if it suspends.
     */
    Object loadCategories(CoroutineScope scope, String screenName, String source, String rootCategoryId, Parcelable navigationModel, Map adModelExtras, List searchFilters, Continuation continuation);

    void refresh();

    void setListener(Identifiable listener);

    StateFlow getState();

}
