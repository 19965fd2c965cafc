/*
 * Builds a horizontal chain over the ids in l0. A first pass calls l on every reference. A second
 * pass anchors the first reference to the first non-null of O, P, K or L, else State.f, passes
 * each adjacent pair's keys to each other, and anchors the last reference to Q, R, M or N, else
 * State.f. The chain style is then set on the first reference.
 */
package ui.constraint.helpers;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.State;

public class HorizontalChainHelper extends ChainHelper {

    public HorizontalChainHelper(State state) {
        super(state, State.Helper.HORIZONTAL_CHAIN);
    }

    @Override
    public void apply() {
        // This pass finishes for every id before any anchoring or linking starts in the second
        // loop.
        for (Object id : l0) {
            ConstraintReference constraintReference = j0.b(id);
            constraintReference.l();
        }
        ConstraintReference firstConstraintReference = null;
        ConstraintReference lastConstraintReference = null;
        for (Object id : l0) {
            ConstraintReference constraintReference = j0.b(id);
            if (firstConstraintReference == null) {
                // O and P, with margins m and s, take priority over K and L, with k and q; the
                // State.f fallback gets no B or D call.
                if (O != null) {
                    constraintReference.Q(O).B(m).D(s);
                } else if (P != null) {
                    constraintReference.P(P).B(m).D(s);
                } else if (K != null) {
                    constraintReference.Q(K).B(k).D(q);
                } else if (L != null) {
                    constraintReference.P(L).B(k).D(q);
                } else {
                    constraintReference.Q(State.f);
                }
                firstConstraintReference = constraintReference;
            }
            // For ids a, b, c: a gets the start anchor, then a.r(b) and b.P(a), then b.r(c) and
            // c.P(b), and c gets the end anchor. With a single id, one reference takes both
            // anchors.
            if (lastConstraintReference != null) {
                lastConstraintReference.r(constraintReference.getKey());
                constraintReference.P(lastConstraintReference.getKey());
            }
            lastConstraintReference = constraintReference;
        }
        if (lastConstraintReference != null) {
            if (Q != null) {
                lastConstraintReference.r(Q).B(n).D(t);
            } else if (R != null) {
                lastConstraintReference.q(R).B(n).D(t);
            } else if (M != null) {
                lastConstraintReference.r(M).B(l).D(r);
            } else if (N != null) {
                lastConstraintReference.q(N).B(l).D(r);
            } else {
                lastConstraintReference.q(State.f);
            }
        }

        // An empty l0 leaves both references null, so nothing is anchored and bias and style are
        // never touched.
        if (firstConstraintReference == null) {
            return;
        }

        if (bias != 0.5f) {
            firstConstraintReference.x(bias);
        }

        // SPREAD_INSIDE maps to 1, PACKED to 2 and SPREAD to 0; a null style set through
        // setChainStyle makes this switch throw NullPointerException.
        switch (chainStyle) {
            case SPREAD_INSIDE:
                firstConstraintReference.J(1);
                break;
            case PACKED:
                firstConstraintReference.J(2);
                break;
            case SPREAD:
                firstConstraintReference.J(0);
                break;
        }
    }
}
