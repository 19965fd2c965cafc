/*
 * Builds a CreateCVController from a CreateCVBundle argument, pairing it with a CreateCVViewModel
 * taken from the injected provider on each call.
 */
package classifieds.yalla.features.cv.create;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CreateCVControllerFactory implements InstanceFactory {
  private final Provider provider;

  public CreateCVControllerFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public CreateCVController newInstanceWithArguments(Object arguments) {
    // Null also fails instanceof, so it throws here before any view model is created.
    if (!(arguments instanceof CreateCVBundle)) {
      throw new IllegalArgumentException("Expected " + CreateCVBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    CreateCVBundle casted = (CreateCVBundle)arguments;
    return new CreateCVController(casted, (CreateCVViewModel)provider.get());
  }
}
