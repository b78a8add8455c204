/*
 * Helpers over android.transition objects, which are passed as plain Object and cast to
 * Transition. They clone transitions, set an epicenter from a view's screen bounds, walk view
 * trees, and add or remove target lists across nested TransitionSets. addTargets and removeTargets
 * form a pair: views are added only where a transition has no targets or filters, and removed only
 * where its targets match the list.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TransitionUtils {
    public static Object cloneTransition(Object transitionObject) {
        // A null value passes through unchanged; any other value must be a Transition or the cast
        // throws.
        return transitionObject != null ? ((Transition) transitionObject).clone() : transitionObject;
    }

    public static void excludeTarget(Object transitionObject, View view, boolean exclude) {
        ((Transition) transitionObject).excludeTarget(view, exclude);
    }

    public static void setEpicenterToView(Object transitionObj, View view) {
        Transition transition = (Transition) transitionObj;
        Rect epicenter = new Rect();
        int[] arr = new int[2];
        view.getLocationOnScreen(arr);
        // The rect covers the view's screen bounds: a view at screen position (10, 20) sized 100
        // by 50 gives (10, 20, 110, 70).
        epicenter.set(arr[0], arr[1], arr[0] + view.getWidth(), arr[1] + view.getHeight());
        transition.setEpicenterCallback(new BoundsEpicenterCallback(epicenter));
    }

    /**
     * Adds visible leaf views and visible transition groups. A transition group is added whole
     * without visiting its children, and a view that is not VISIBLE is skipped together with its
     * entire subtree.
     */
    static void collectVisibleViews(ArrayList<View> views, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup)view;
                if (viewGroup.isTransitionGroup()) {
                    views.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        collectVisibleViews(views, viewGroup.getChildAt(i));
                    }
                }
            } else {
                views.add(view);
            }
        }
    }

    /**
     * Maps each transition name to its view in a pre-order walk of visible views. Unlike
     * collectVisibleViews, it also descends into transition groups, and when two views share a
     * name the one visited later wins.
     */
    public static void captureTransitionViews(Map<String, View> views, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            String name = view.getTransitionName();
            if (name != null) {
                views.put(name, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    captureTransitionViews(views, viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * On a leaf transition without id, name or type filters, the views are removed only when the
     * targets have the same size and contain every view. For example, targets [A, B] with views
     * [B, A] are removed, while [A, B, C] is left unchanged.
     */
    public static void removeTargets(Object transitionObject, ArrayList<View> views) {
        Transition transition = (Transition) transitionObject;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.getTransitionCount();
            for (int i = 0; i < count; i++) {
                removeTargets(set.getTransitionAt(i), views);
            }
        } else if (!hasTargetFilters(transition)) {
            List targets = transition.getTargets();
            if (targets != null && targets.size() == views.size() && targets.containsAll(views)) {
                for (int i = views.size() - 1; i >= 0; i--) {
                    transition.removeTarget(views.get(i));
                }
            }
        }
    }

    /**
     * Recurses like removeTargets, but adds views only to leaf transitions with no filters and no
     * targets yet, so a transition already aimed at specific views keeps them.
     */
    public static void addTargets(Object transitionObject, ArrayList<View> views) {
        Transition transition = (Transition) transitionObject;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.getTransitionCount();
            for (int i = 0; i < count; i++) {
                addTargets(set.getTransitionAt(i), views);
            }
        } else if (!hasTargetFilters(transition) && isNullOrEmpty(transition.getTargets())) {
            int count = views.size();
            for (int i = 0; i < count; i++) {
                transition.addTarget(views.get(i));
            }
        }
    }

    private static boolean hasTargetFilters(Transition transition) {
        return !isNullOrEmpty(transition.getTargetIds()) || !isNullOrEmpty(transition.getTargetNames()) || !isNullOrEmpty(transition.getTargetTypes());
    }

    private static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public final static class ViewHolder {
        public View view;
    }


    public interface ViewProvider {
        View getView();
    }
}
