/*
 * Builds a vertical chain over the ids in l0. A first pass calls m on every reference. A second
 * pass anchors the first reference to S or T, else State.f, passes each adjacent pair's keys to
 * each other, and anchors the last reference to U or V, else State.f. The chain style is then set
 * through L.
 */
package ui.constraint.helpers;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.State;

public class VerticalChainHelper extends ChainHelper {

    public VerticalChainHelper(State state) {
        super(state, State.Helper.VERTICAL_CHAIN);
    }


    @Override
    public void apply() {
        // This pass finishes for every id before any anchoring or linking starts in the second
        // loop.
        for (Object id : l0) {
            ConstraintReference constraintReference = j0.b(id);
            constraintReference.m();
        }
        ConstraintReference firstConstraintReference = null;
        ConstraintReference lastConstraintReference = null;
        for (Object id : l0) {
            ConstraintReference constraintReference = j0.b(id);
            // S takes priority over T, both with margins o and u; the State.f fallback gets no B
            // or D call.
            if (firstConstraintReference == null) {
                if (S != null) {
                    constraintReference.T(S).B(o).D(u);
                } else if (T != null) {
                    constraintReference.S(T).B(o).D(u);
                } else {
                    constraintReference.T(State.f);
                }
                firstConstraintReference = constraintReference;
            }
            // For ids a, b, c: a.j(b) and b.S(a), then b.j(c) and c.S(b). With a single id, one
            // reference takes both end anchors.
            if (lastConstraintReference != null) {
                lastConstraintReference.j(constraintReference.getKey());
                constraintReference.S(lastConstraintReference.getKey());
            }
            lastConstraintReference = constraintReference;
        }
        if (lastConstraintReference != null) {
            if (U != null) {
                lastConstraintReference.j(U).B(p).D(v);
            } else if (V != null) {
                lastConstraintReference.i(V).B(p).D(v);
            } else {
                lastConstraintReference.i(State.f);
            }
        }

        // An empty l0 leaves nothing anchored and returns before bias or style are applied.
        if (firstConstraintReference == null) {
            return;
        }

        if (bias != 0.5f) {
            firstConstraintReference.U(bias);
        }

        // SPREAD_INSIDE maps to 1, PACKED to 2 and SPREAD to 0; a null style makes this switch
        // throw NullPointerException.
        switch (chainStyle) {
            case SPREAD_INSIDE:
                firstConstraintReference.L(1);
                break;
            case PACKED:
                firstConstraintReference.L(2);
                break;
            case SPREAD:
                firstConstraintReference.L(0);
                break;
        }
    }
}
