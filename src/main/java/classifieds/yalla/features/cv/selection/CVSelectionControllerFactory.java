/*
 * Builds a CVSelectionController from a CVSelectionBundle argument plus a CVSelectionViewModel
 * fetched from the injected provider, rejecting any other argument type with
 * IllegalArgumentException.
 */
package classifieds.yalla.features.cv.selection;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CVSelectionControllerFactory implements InstanceFactory {
  private final Provider provider;

  public CVSelectionControllerFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public CVSelectionController newInstanceWithArguments(Object arguments) {
    if (!(arguments instanceof CVSelectionBundle)) {
      throw new IllegalArgumentException("Expected " + CVSelectionBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    CVSelectionBundle casted = (CVSelectionBundle)arguments;
    // The provider result is cast, so a binding of another type fails here with
    // ClassCastException.
    return new CVSelectionController(casted, (CVSelectionViewModel)provider.get());
  }
}
