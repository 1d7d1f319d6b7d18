/*
 * Binds the tutorial layout's pager, tabs and two buttons: inflate builds the tree and passes it
 * to bind, which checks every required id before creating the binding, so a layout lacking one
 * fails at once rather than later.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import weather.widget.radar.storm.live.local.temperature.forecast.R;

/**
 * Typed references to the views of the widget tutorial layout (activity_tutorial). Instances come
 * only from bind or inflate, so every field refers to a view that was found.
 */
public final class ActivityTutorialBinding {
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;
    public final Button nextButton;
    public final TextView skipButton;
    private final LinearLayout rootView;

    private ActivityTutorialBinding(LinearLayout rootView, ViewPager2 viewPager, TabLayout tabLayout,
                                    Button nextButton, TextView skipButton) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
    }

    public static ActivityTutorialBinding bind(View rootView) {
        int[] ids = {R.id.viewPager, R.id.tabLayout, R.id.nextButton, R.id.skipButton};
        // Checks all ids before building anything, so the error names the first missing view; a
        // layout without skipButton, for example, throws with that resource name.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // The root must be a LinearLayout or the cast throws ClassCastException; each view is
        // looked up a second time here.
        return new ActivityTutorialBinding((LinearLayout) rootView, rootView.findViewById(R.id.viewPager),
                rootView.findViewById(R.id.tabLayout), rootView.findViewById(R.id.nextButton),
                rootView.findViewById(R.id.skipButton));
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating against parent gives the root that parent's layout params, while attaching is
        // done separately below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
