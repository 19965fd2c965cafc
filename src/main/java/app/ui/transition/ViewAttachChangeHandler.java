/*
 * Swaps controller views in a container with no animation and signals completion, deferring that
 * signal until the container is attached to a window. When deferring, it stores the listener and
 * container in inherited fields and registers itself for the container's attach-state events.
 */
package app.ui.transition;

import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ControllerChangeHandler;

public class ViewAttachChangeHandler extends BaseChangeHandler
{
   @Override
   public void performChange(ViewGroup container, View from, View to, boolean isPush, ControllerChangeHandler.ControllerChangeCompletedListener listener)
   {
      if( !manageViews )
      {
         if( from != null )
         {
            container.removeView(from);
         }

         // The parent check skips a view that already sits in a container, since addView throws
         // for a child that has a parent.
         if( to != null && to.getParent() == null )
         {
            container.addView(to);
         }
      }

      // Complete right away when attached; otherwise wait for the container to be attached.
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
}
