/*
 * Builds a ChildCategoriesScreen from an argument object, which must be a ChildCategoriesBundle.
 * On each successful call the view model comes from the injected provider and is passed before the
 * bundle.
 */
package categories.child;

import classifieds.yalla.categories_presentation.ui.controller.child.ChildCategoriesBundle;
import classifieds.yalla.categories_presentation.ui.controller.child.ChildCategoriesViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ChildCategoriesScreenFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public ChildCategoriesScreenFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ChildCategoriesScreen newInstanceWithArguments(Object obj) {
        if (obj instanceof ChildCategoriesBundle) {
            return new ChildCategoriesScreen((ChildCategoriesViewModel) this.viewModelProvider.get(), (ChildCategoriesBundle) obj);
        }
        // Null or any other type ends here with an IllegalArgumentException that names the
        // expected class and the value received.
        throw new IllegalArgumentException("Expected " + ChildCategoriesBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
