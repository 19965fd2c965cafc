/*
 * Constraint helper whose apply loops over each id in l0, resolves it through j0.b and calls l on
 * the result. It then attaches two anchors: the first non-null of O or P, else State.f, and the
 * first non-null of Q or R, else State.f.
 */
package ui.constraint.helpers;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.HelperReference;
import androidx.constraintlayout.core.state.State;

public class AlignTopHelper extends HelperReference {

    private float bias = 0.5f;

    public AlignTopHelper(State state) {
        super(state, State.Helper.ALIGN_VERTICALLY);
    }

    @Override
    public void apply() {
        for (Object id : l0) {
            ConstraintReference constraintReference = j0.b(id);
            constraintReference.l();

            // O takes priority over P. When neither is set, the fallback passes State.f through Q,
            // while the second pair's fallback uses q.
            if (O != null) {
                constraintReference.Q(O);
            } else if (P != null) {
                constraintReference.P(P);
            } else {
                constraintReference.Q(State.f);
            }

            if (Q != null) {
                constraintReference.r(Q);
            } else if (R != null) {
                constraintReference.q(R);
            } else {
                constraintReference.q(State.f);
            }

            if (bias != 0.5f) {
                constraintReference.x(bias);
            }
        }
    }
}
