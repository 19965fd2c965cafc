/*
 * Holds the spacing, content, column count, footer and two alignments that
 * ChipsLazyRowFlow.createMeasurePolicy needs. On invoke it runs that method with the caller's
 * measure scope and constraints and returns the result unchanged.
 */
package classifieds.yalla.presentation_base.widget;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasureScope;

import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function2;

public final class LayoutContentLambda implements Function2 {
    public final Function2 $content;
    public final int $columns;
    public final Function2 $footer;
    public final Alignment.Horizontal $horizontalAlignment;
    public final float $spacing;
    public final Alignment.Vertical $verticalArrangement;

    /**
     * The fields are final and set only here, so every invoke measures with the same spacing,
     * column count, content and alignments. New values need a new instance.
     */
    public LayoutContentLambda(float f11, Function2 suspendBlock, int i11, Function2 suspendBlock2, Alignment.Horizontal horizontalAlignment, Alignment.Vertical verticalArrangement) {
        this.$spacing = f11;
        this.$content = suspendBlock;
        this.$columns = i11;
        this.$footer = suspendBlock2;
        this.$horizontalAlignment = horizontalAlignment;
        this.$verticalArrangement = verticalArrangement;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object measureScope, Object constraints) {
        // The two arguments are cast to MeasureScope and Constraints, and anything else throws ClassCastException.
        // The captured values are forwarded in constructor order.
        return ChipsLazyRowFlow.createMeasurePolicy(this.$spacing, this.$content, this.$columns, this.$footer, this.$horizontalAlignment, this.$verticalArrangement, (MeasureScope) measureScope, (Constraints) constraints);
    }
}
