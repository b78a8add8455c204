/*
 * Runs once before the next draw of viewForPreDraw to prepare a transition. It renames the
 * provider view's shared elements and points the transition at that view's remaining visible views
 * plus overlayView. Both steps require callbackProvider to return a non-null view. The mapping
 * step runs only when namedViews is non-empty, and the targeting step only when transition is
 * non-null.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final ArrayList        callback;
    final TransitionUtils.ViewProvider callbackProvider;
    final Map           namedViews;
    final View             overlayView;
    final Map           sharedElements;
    final Transition    transition;
    final View             viewForPreDraw;

    SharedElementPreDrawListener(View paramView1, TransitionUtils.ViewProvider paramSharedViewProvider, Map paramMap1, Map paramMap2, Transition paramTransition, ArrayList paramArrayList, View paramView2)
    {
        this.viewForPreDraw = paramView1;
        this.callbackProvider = paramSharedViewProvider;
        this.namedViews = paramMap1;
        this.sharedElements = paramMap2;
        this.transition = paramTransition;
        this.callback = paramArrayList;
        this.overlayView = paramView2;
    }

    public final boolean onPreDraw()
    {
        // Removing itself first makes this a one-shot callback.
        this.viewForPreDraw.getViewTreeObserver().removeOnPreDrawListener(this);
        View localView = this.callbackProvider.getView();
        if (localView != null)
        {
            if (!this.namedViews.isEmpty())
            {
                TransitionUtils.captureTransitionViews(this.sharedElements, localView);
                // keySet() is a view of the map, so retainAll removes entries from sharedElements
                // itself, keeping only names that appear as values in namedViews.
                this.sharedElements.keySet().retainAll(this.namedViews.values());
                Iterator localIterator = this.namedViews.entrySet().iterator();
                while (localIterator.hasNext())
                {
                    Map.Entry localEntry = (Map.Entry)localIterator.next();
                    // Each namedViews entry maps a new name (the key) to an old name (the value).
                    // The view found under the old name is given the key as its transition name,
                    // and entries with no matching view are skipped.
                    String oldName = (String)localEntry.getValue();
                    View localView2 = (View)this.sharedElements.get(oldName);
                    if (localView2 != null)
                        localView2.setTransitionName((String)localEntry.getKey());
                }
            }
            if (this.transition != null)
            {
                TransitionUtils.collectVisibleViews(this.callback, localView);
                // Shared element views are removed from the collected list, and overlayView is
                // added once the list is ready. The transition's previous target for overlayView
                // is dropped before the whole list is added back.
                this.callback.removeAll(this.sharedElements.values());
                this.callback.add(this.overlayView);
                this.transition.removeTarget(this.overlayView);
                TransitionUtils.addTargets(this.transition, this.callback);
                return true;
            }
        }
        // Returning true in every path lets the pending draw proceed.
        return true;
    } 
    

}
