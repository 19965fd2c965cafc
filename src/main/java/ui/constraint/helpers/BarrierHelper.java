/*
 * Barrier helper that lazily creates one Barrier widget and records a margin through B or C. In
 * apply it maps the State.Direction onto an integer side and passes that side and the margin to
 * the widget.
 */
package ui.constraint.helpers;

import androidx.constraintlayout.core.state.ConstraintReference;
import androidx.constraintlayout.core.state.HelperReference;
import androidx.constraintlayout.core.state.State;

public class BarrierHelper extends HelperReference {

    private androidx.constraintlayout.core.widgets.Barrier helperWidget;
    private State.Direction direction;
    private int margin;

    public BarrierHelper(State state) {
        super(state, State.Helper.BARRIER);
    }

    @Override
    public ConstraintReference B(int margin) {
        // Only stores the margin and returns this so calls can chain; the value reaches the widget
        // when apply runs.
        this.margin = margin;
        return this;
    }

    @Override
    public ConstraintReference C(Object margin) {
        // Routes the argument through j0.c and stores the int result via B.
        return B(j0.c(margin));
    }

    @Override
    public g0.b_2 W() {
        // The widget is created on first call and reused afterwards; apply calls W first, so
        // helperWidget is non-null before G1 and H1.
        if (helperWidget == null) {
            helperWidget = new androidx.constraintlayout.core.widgets.Barrier();
        }
        return helperWidget;
    }

    @Override
    public void apply() {
        W();
        // Barrier side: 0 left/start, 1 right/end, 2 top, 3 bottom
        int barrierDirection = 3;
        // A null direction skips the switch and keeps 3, as does any value not listed.
        if (direction != null) switch (direction) {
            case START:
            case LEFT:
                barrierDirection = 0;
                break;
            case END:
            case RIGHT:
                barrierDirection = 1;
                break;
            case TOP:
                barrierDirection = 2;
                break;
            case BOTTOM:
                barrierDirection = 3;
                break;
        }
        helperWidget.G1(barrierDirection);
        helperWidget.H1(margin);
    }
}
