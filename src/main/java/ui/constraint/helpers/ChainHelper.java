/*
 * Base for chain helpers, holding a bias that starts at 0.5 and a chain style defaulting to
 * SPREAD; setChainStyle returns this for chaining.
 */
package ui.constraint.helpers;

import androidx.constraintlayout.core.state.HelperReference;
import androidx.constraintlayout.core.state.State;

public abstract class ChainHelper extends HelperReference {

    protected float bias = 0.5f;
    protected State.Chain chainStyle = State.Chain.SPREAD;

    public ChainHelper(State state, State.Helper helper) {
        super(state, helper);
    }

    public ChainHelper setChainStyle(State.Chain chainStyle) {
        this.chainStyle = chainStyle;
        return this;
    }
}
