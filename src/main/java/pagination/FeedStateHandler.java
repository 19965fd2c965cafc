package pagination;

import classifieds.yalla.filter_presentation.model.FilterModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface FeedStateHandler {
    /**
     * Suspend-style: the Continuation receives the result; the return value may be a suspension
     * marker.
     */
    Object dispatchState(PaginationHolder paginationHolder, Continuation continuation);

    Object createState(List list, Continuation continuation);

    Flow feedViewStateStream();

    FilterModel getFilter();
}
