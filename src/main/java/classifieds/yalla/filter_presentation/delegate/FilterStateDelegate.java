/*
 * Contract for filter state: a suspending paramChanged takes a param, a filter and a click
 * listener, and getState exposes state as a StateFlow. setPosition is a suspending call that takes
 * an int. DefaultImpls lets Java callers apply Kotlin's default for the listener argument.
 */
package classifieds.yalla.filter_presentation.delegate;

import app.filter2.Filter;
import app.filter3.FilterParam;

import callbacks.ClickListener;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface FilterStateDelegate {

    Object paramChanged(FilterParam filterParam, Filter filter, ClickListener clickListener, Continuation continuation);

    StateFlow getState();

    Object setPosition(int i, Continuation continuation);

    abstract class DefaultImpls {
        /**
         * Kotlin default-argument bridge: the int mask flags which arguments were omitted, for
         * example a mask of 4 replaces any passed listener with null, while 0 keeps it.
         */
        public static /* synthetic */ Object paramChanged$default(FilterStateDelegate filterStateDelegate, FilterParam filterParam, Filter filter, ClickListener onClickListener, Continuation continuation, int i, Object obj) {
            // A non-null marker means a super call with defaults, which this target cannot handle,
            // so it throws.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: paramChanged");
            }
            // Bit 2 of the mask marks the listener as omitted, so it falls back to null.
            if ((i & 4) != 0) {
                onClickListener = null;
            }
            // Dispatches through the interface, so the implementing class receives the already
            // resolved listener.
            return filterStateDelegate.paramChanged(filterParam, filter, onClickListener, continuation);
        }
    }
}
