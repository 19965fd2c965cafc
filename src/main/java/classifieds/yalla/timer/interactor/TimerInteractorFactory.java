package classifieds.yalla.timer.interactor;

import qb.c_2;

/**
 * There is one shared factory, but get() builds a new TimerInteractorImpl on every call.
 */
public final class TimerInteractorFactory implements c_2 {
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
    * The holder class delays creating INSTANCE until first use. Class initialization makes that
    * thread-safe.
    */
   private static abstract class ServiceImpl {
      static final TimerInteractorFactory INSTANCE = new TimerInteractorFactory();
   }
}
