/*
 * Extends the state delegate with selection operations. Suspending calls change the selection by
 * sets, by key, by item index, or by a filter with a click action. getFilterParams and getResults
 * expose values as StateFlow, while getSelectedIds returns a List directly.
 */
package classifieds.yalla.filter_presentation.delegate;

import android.os.Parcelable;

import java.util.List;
import java.util.Set;

import app.filter2.Filter;

import click.ClickAction;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface FilterSelectionDelegate extends FilterStateDelegate {

    Object applySelection(Set set, Set set2, int i, Continuation continuation);

    StateFlow getFilterParams();

    StateFlow getResults();

    List getSelectedIds();

    void restoreState(int i, Parcelable parcelable);

    Object selectByKey(String str, Continuation continuation);

    Object selectItem(int i, Continuation continuation);

    Object updateSelection(Filter filter, Set set, int i, ClickAction clickAction, Continuation continuation);
}
