/*
 * Constraint helper whose apply loops over each id in l0, resolves it through j0.b and calls m on
 * the result. It then attaches two anchors: the first non-null of S or T, else State.f, and the
 * first non-null of U or V, else State.f.
 */
package ui.constraint.helpers;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.HelperReference;
import androidx.constraintlayout.core.state.State;

public class AlignBottomHelper extends HelperReference {

    private float bias = 0.5f;

    public AlignBottomHelper(State state) {
        super(state, State.Helper.ALIGN_VERTICALLY);
    }

    @Override
    public void apply() {
        for (Object id : l0) {
            ConstraintReference constraintReference = j0.b(id);
            constraintReference.m();

            // S takes priority over T. When neither is set, the fallback passes State.f through T,
            // while the second pair's fallback uses i.
            if (S != null) {
                constraintReference.T(S);
            } else if (T != null) {
                constraintReference.S(T);
            } else {
                constraintReference.T(State.f);
            }

            if (U != null) {
                constraintReference.j(U);
            } else if (V != null) {
                constraintReference.i(V);
            } else {
                constraintReference.i(State.f);
            }

            if (bias != 0.5f) {
                constraintReference.U(bias);
            }
        }
    }
}
