package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.extensions.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import views.ViewFinder;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.insets.FitTopSystemBarAppBarLayout;

/**
 * Typed references to views of the tabbed pager layout. Instances come only from bind or inflate,
 * so every field refers to a view that was found.
 */
public final class TabbedPagerBinding {
    public final FrameLayout frameContainer;
    public final FitTopSystemBarAppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView imageView;
    public final FrameLayout contentFrame;
    public final TextView titleText;
    private final CoordinatorLayout rootView;
    private TabbedPagerBinding(CoordinatorLayout rootView, FrameLayout frameContainer,
                               FitTopSystemBarAppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
                               ImageView imageView, ConstraintLayout bottomlayout, LinearLayout headLayout,
                               FrameLayout contentFrame, ImageView arrowRight, CustomSwipeRefreshLayout swipelayout,
                               TabLayout toDoTabA, TextView title, ViewPager2 toDoViewPagerA) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.imageView = imageView;
        this.contentFrame = contentFrame;
        // titleText is the view found under R.id.title, the constant from the imported R class,
        // not a literal id.
        this.titleText = title;
    }
    public static TabbedPagerBinding bind(View rootView) {
        int id = 2131361892;
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChild(rootView, 2131361892);
        if (frameContainer != null) {
            id = 2131361905;
            FitTopSystemBarAppBarLayout appBarLayout = (FitTopSystemBarAppBarLayout) ViewFinder.findChild(rootView, 2131361905);
            if (appBarLayout != null) {
                // The root is cast after the first two lookups. A root of another class fails here
                // with ClassCastException only if both of those views were found. The
                // coordinatorLayout field is the root itself, the same object getRoot returns.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                id = 2131362275;
                ImageView imageView = (ImageView) ViewFinder.findChild(rootView, 2131362275);
                if (imageView != null) {
                    id = 2131362360;
                    ConstraintLayout bottomlayout = (ConstraintLayout) ViewFinder.findChild(rootView, 2131362360);
                    if (bottomlayout != null) {
                        id = 2131362361;
                        LinearLayout headLayout = (LinearLayout) ViewFinder.findChild(rootView, 2131362361);
                        if (headLayout != null) {
                            id = 2131362368;
                            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChild(rootView, 2131362368);
                            if (contentFrame != null) {
                                id = 2131362453;
                                ImageView arrowRight = (ImageView) ViewFinder.findChild(rootView, 2131362453);
                                if (arrowRight != null) {
                                    id = 2131362666;
                                    CustomSwipeRefreshLayout swipelayout = (CustomSwipeRefreshLayout) ViewFinder.findChild(rootView, 2131362666);
                                    if (swipelayout != null) {
                                        id = 2131362672;
                                        TabLayout toDoTabA = (TabLayout) ViewFinder.findChild(rootView, 2131362672);
                                        if (toDoTabA != null) {
                                            // id is set to the same constant used in the lookup,
                                            // so a missing title is reported by that constant's
                                            // resource name.
                                            id = R.id.title;
                                            TextView title = (TextView) ViewFinder.findChild(rootView, R.id.title);
                                            if (title != null) {
                                                id = 2131362860;
                                                ViewPager2 toDoViewPagerA = (ViewPager2) ViewFinder.findChild(rootView, 2131362860);
                                                if (toDoViewPagerA != null) {
                                                    return new TabbedPagerBinding((CoordinatorLayout) rootView, frameContainer,
                                                        appBarLayout,coordinatorLayout,imageView, bottomlayout, headLayout,
                                                        contentFrame, arrowRight,swipelayout, toDoTabA,
                                                        title, toDoViewPagerA);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Only the first missing id in the order above
        // is named.
        throw new NullPointerException(
                "Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id))
        );
    }
    public static TabbedPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static TabbedPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attach set to false so the returned view is this layout's root and not
        // parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558437, parent, false);
        if (attachToParent) {
            final ViewGroup bindingParent = parent;
            bindingParent.addView(root);
        }
        return bind(root);
    }
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
