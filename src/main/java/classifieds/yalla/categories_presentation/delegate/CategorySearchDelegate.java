package classifieds.yalla.categories_presentation.delegate;

import android.os.Parcelable;

import java.util.List;
import java.util.Map;

import common.model.Identifiable;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public interface CategorySearchDelegate {
    void start();
    void onEvent(CoroutineScope scope);
    /**
     * This is a Kotlin suspend call seen from Java. The result comes through the continuation, or
     * the method returns the suspension marker. The three boolean flags sit next to each other, so
     * callers must keep their order.
     */
    Object search(CoroutineScope scope, String categoryId,
                  int limit, List filters, String searchText,
                  String source, Parcelable navigationModel, Map adModelExtras,
                  List postingFlowFragments,
                  boolean isFromSerp, boolean isSearchScreen, boolean isFromRecentSearches,
                  Function1 nextAction, Continuation continuation);
    StateFlow getState();

    void setListener(Identifiable listener);
}
