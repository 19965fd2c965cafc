package efficiency;

import classifieds.yalla.efficiency_presentation.ui.controller.simple_info.EfficiencySimpleInfoBundle;
import classifieds.yalla.efficiency_presentation.ui.controller.simple_info.EfficiencySimpleInfoController;

import factory.instance.InstanceFactory;

/**
 * Builds a new controller on every call from the bundle.
 */
public final class EfficiencySimpleInfoFactory implements InstanceFactory {

    @Override // factory.instance.InstanceFactory
    public EfficiencySimpleInfoController newInstanceWithArguments(Object arguments) {
        // Only an EfficiencySimpleInfoBundle is accepted. Null is rejected.
        if (!(arguments instanceof EfficiencySimpleInfoBundle)) {
            throw new IllegalArgumentException("Expected " + EfficiencySimpleInfoBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        return new EfficiencySimpleInfoController((EfficiencySimpleInfoBundle) arguments);
    }
}
