/*
 * Dagger factory that returns a new TimerInteractorImpl on every get call, while the factory
 * itself is one shared instance.
 */
package classifieds.yalla.timer.interactor;

import dagger.internal.Factory;

public final class TimerInteractorFactory implements Factory {
   public static TimerInteractorFactory getInstance() {
      return ServiceImpl.INSTANCE;
   }

   public static TimerInteractorImpl createInteractor() {
      return new TimerInteractorImpl();
   }

   @Override
   public TimerInteractorImpl get() {
      return createInteractor();
   }

   /**
    * The holder creates INSTANCE only when getInstance first touches it, and class initialization
    * makes that thread-safe.
    */
   private static abstract class ServiceImpl {
      static final TimerInteractorFactory INSTANCE = new TimerInteractorFactory();
   }
}
