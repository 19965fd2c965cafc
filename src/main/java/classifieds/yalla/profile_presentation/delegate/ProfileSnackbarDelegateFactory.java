package classifieds.yalla.profile_presentation.delegate;

import dagger.internal.Factory;

/**
 * The holder gives a lazily created singleton factory. Each get() returns a new
 * ProfileSnackbarDelegate2.
 */
public final class ProfileSnackbarDelegateFactory implements Factory {
  public static ProfileSnackbarDelegateFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ProfileSnackbarDelegate2 newInstance() {
    return new ProfileSnackbarDelegate2();
  }

  @Override
  public ProfileSnackbarDelegate2 get() {
    return newInstance();
  }

  private static abstract class Holder {
    static final ProfileSnackbarDelegateFactory INSTANCE = new ProfileSnackbarDelegateFactory();
  }
}
