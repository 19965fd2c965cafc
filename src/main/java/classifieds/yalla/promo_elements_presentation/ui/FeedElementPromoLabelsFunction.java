package classifieds.yalla.promo_elements_presentation.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelsModel;

import kotlin.jvm.functions.Function1;

/**
 * Holds the arguments for promoLabelsRow so the call can run later with only the LazyListScope value
 * supplied. Every field is final, so each instance always renders with the values it was built
 * with.
 */
public final class FeedElementPromoLabelsFunction implements Function1 {

    public final SnapshotStateList labels;
    public final FeedElementPromoLabelsModel model;
    public final boolean isEnabled;
    public final Function1 onLabelClick;
    public final Function1 onRetry;
    public final State visibleState;
    public final State selectedState;

    public FeedElementPromoLabelsFunction(
            SnapshotStateList labels,
            FeedElementPromoLabelsModel model,
            boolean isEnabled,
            Function1 onLabelClick,
            Function1 onRetry,
            State visibleState,
            State selectedState) {
        this.labels = labels;
        this.model = model;
        this.isEnabled = isEnabled;
        this.onLabelClick = onLabelClick;
        this.onRetry = onRetry;
        this.visibleState = visibleState;
        this.selectedState = selectedState;
    }

    /**
     * The argument is cast to LazyListScope, so any other type throws ClassCastException. The result of
     * promoLabelsRow is returned unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        return FeedElementPromoLabelsKt.promoLabelsRow(
                this.labels,
                this.model,
                this.isEnabled,
                this.onLabelClick,
                this.onRetry,
                this.visibleState,
                this.selectedState,
                (LazyListScope) obj);
    }
}
