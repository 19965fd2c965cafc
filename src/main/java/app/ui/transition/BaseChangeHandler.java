/*
 * A Conductor change handler that reports completion either at once, when the container already
 * has a window token, or later. In the later case it stores the listener and container in fields
 * and waits for onViewAttachedToWindow or completeImmediately. Whichever of the two runs first
 * fires the stored listener and clears the fields, so a stored listener is notified at most once.
 */
package app.ui.transition;

import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ControllerChangeHandler;

/**
 * Swaps the views without animation and completes once the container is attached to a window.
 * When manageViews is set, the views are left to whoever manages them and only completion is
 * handled here.
 */
public class BaseChangeHandler extends ControllerChangeHandler implements View.OnAttachStateChangeListener
{
   protected boolean manageViews;
   protected ControllerChangeHandler.ControllerChangeCompletedListener listener;
   protected ViewGroup container;

   @Override
   public void performChange(ViewGroup container, View from, View to, boolean isPush, ControllerChangeHandler.ControllerChangeCompletedListener listener)
   {
      if( !manageViews )
      {
         // On a push the old view stays unless removesFromViewOnPush() returns true; on a pop it
         // is removed whenever it is non-null.
         if( from != null && (!isPush || removesFromViewOnPush()) )
         {
            container.removeView(from);
         }

         // The parent check skips a view that is already attached somewhere, since addView throws
         // for a view that has a parent.
         if( to != null && to.getParent() == null )
         {
            container.addView(to);
         }
      }

      if( container.getWindowToken() != null )
      {
         listener.onChangeCompleted();
      }
      else
      {
         this.listener = listener;
         this.container = container;
         container.addOnAttachStateChangeListener(this);
      }
   }

   @Override
   public void onViewAttachedToWindow(View v)
   {
      // Unregisters first, so later re-attachments of the container do not fire again.
      v.removeOnAttachStateChangeListener(this);
      if( listener != null )
      {
         listener.onChangeCompleted();
         listener = null;
         container = null;
      }
   }

   @Override
   public void onViewDetachedFromWindow(View v)
   {
   }

   @Override
   public void completeImmediately()
   {
      if( listener != null )
      {
         listener.onChangeCompleted();
         listener = null;
         container.removeOnAttachStateChangeListener(this);
         container = null;
      }
   }
}
