/*
 * Builds CompletenessWrapperController instances from an argument object supplied at run time,
 * through the InstanceFactory interface. The two injected providers are kept unresolved. Each
 * newInstanceWithArguments call asks each provider for a value and pairs those values with the
 * caller's CompletenessBundle.
 */
package classifieds.yalla.features.ad.page.my.recommend;

import factory.instance.InstanceFactory;

import classifieds.yalla.ads_presentation.ui.completeness.CompletenessBundle;
import classifieds.yalla.ads_presentation.ui.completeness.CompletenessViewModel;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CompletenessWrapperController_ControllerFactoryDelegate implements InstanceFactory {
    private final Provider<CompletenessViewModel> viewModel;
    private final Provider<BBUtils> bbUtils;

    @Inject
    public CompletenessWrapperController_ControllerFactoryDelegate(Provider<CompletenessViewModel> viewModel, Provider<BBUtils> bbUtils) {
        this.viewModel = viewModel;
        this.bbUtils = bbUtils;
    }

    @Override
    public CompletenessWrapperController newInstanceWithArguments(Object arguments) {
        // A null argument, or any argument that is not a CompletenessBundle, fails this instanceof
        // check and falls through to the exception, whose message shows the argument's string
        // form, for example 'null'.
        if (arguments instanceof CompletenessBundle) {
            return new CompletenessWrapperController(this.viewModel.get(), (CompletenessBundle) arguments, this.bbUtils.get());
        }
        throw new IllegalArgumentException("Expected " + CompletenessBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
}
