package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the views of a binding: a view with the id among the root's descendants, or null.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChild(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
