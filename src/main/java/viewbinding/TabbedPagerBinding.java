/*
 * Wraps an inflated tabbed_pager layout with a CoordinatorLayout root, exposing six views plus the
 * root. bind requires eleven ids in order, casting the root once the first two are found, and
 * throws NullPointerException naming the first id that returns null. The inflate overloads inflate
 * R.layout.tabbed_pager and hand the result to bind.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import views.ViewFinder;
import weather.widget.radar.storm.live.local.temperature.forecast.R;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.insets.FitTopSystemBarAppBarLayout;

public final class TabbedPagerBinding {
    /**
     * Holds the FrameLayout with R.id.ads_container.
     */
    public final FrameLayout frameContainer;
    public final FitTopSystemBarAppBarLayout appBarLayout;
    /**
     * Same object as rootView.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView imageView;
    /**
     * Holds the FrameLayout with R.id.content_frame.
     */
    public final FrameLayout contentFrame;
    public final TextView titleText;
    private final CoordinatorLayout rootView;
    /**
     * The tab layout, view pager, swipe layout, arrowRight and both inner layouts are required by
     * bind but not kept. frameContainer and contentFrame are both FrameLayouts, so swapping them
     * in the call compiles and binds the wrong one.
     */
    private TabbedPagerBinding(CoordinatorLayout rootView, FrameLayout frameContainer,
                               FitTopSystemBarAppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
                               ImageView imageView, ConstraintLayout bottomlayout, LinearLayout headLayout,
                               FrameLayout contentFrame, ImageView arrowRight, CustomSwipeRefreshLayout swipelayout,
                               TabLayout tabLayout, TextView title, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.imageView = imageView;
        this.contentFrame = contentFrame;
        // titleText is the view found under R.id.title.
        this.titleText = title;
    }
    public static TabbedPagerBinding bind(View rootView) {
        int id = R.id.ads_container;
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChild(rootView, R.id.ads_container);
        if (frameContainer != null) {
            id = R.id.app_bar_layout;
            FitTopSystemBarAppBarLayout appBarLayout = (FitTopSystemBarAppBarLayout) ViewFinder.findChild(rootView, R.id.app_bar_layout);
            if (appBarLayout != null) {
                // Cast after ads_container and app_bar_layout are found, without changing id; a
                // non-CoordinatorLayout root throws ClassCastException here instead of producing
                // the missing-view message.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                id = R.id.imageView;
                ImageView imageView = (ImageView) ViewFinder.findChild(rootView, R.id.imageView);
                if (imageView != null) {
                    id = R.id.pager_bottom_layout;
                    ConstraintLayout bottomlayout = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.pager_bottom_layout);
                    if (bottomlayout != null) {
                        id = R.id.pager_head_layout;
                        // Cast to LinearLayout, while bottomlayout above is a ConstraintLayout; a
                        // class change in the XML for either id fails at its cast.
                        LinearLayout headLayout = (LinearLayout) ViewFinder.findChild(rootView, R.id.pager_head_layout);
                        if (headLayout != null) {
                            id = R.id.content_frame;
                            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChild(rootView, R.id.content_frame);
                            if (contentFrame != null) {
                                id = R.id.arrowRight;
                                ImageView arrowRight = (ImageView) ViewFinder.findChild(rootView, R.id.arrowRight);
                                if (arrowRight != null) {
                                    id = R.id.swipe_to_refresh_profile;
                                    // The CustomSwipeRefreshLayout is found under
                                    // R.id.swipe_to_refresh_profile.
                                    CustomSwipeRefreshLayout swipelayout = (CustomSwipeRefreshLayout) ViewFinder.findChild(rootView, R.id.swipe_to_refresh_profile);
                                    if (swipelayout != null) {
                                        id = R.id.tab_layout;
                                        TabLayout tabLayout = (TabLayout) ViewFinder.findChild(rootView, R.id.tab_layout);
                                        if (tabLayout != null) {
                                            id = R.id.title;
                                            TextView title = (TextView) ViewFinder.findChild(rootView, R.id.title);
                                            if (title != null) {
                                                id = R.id.card_view;
                                                // The ViewPager2 is found under R.id.card_view, the
                                                // last id checked, so it is reported missing only
                                                // when all ten earlier ids are present.
                                                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChild(rootView, R.id.card_view);
                                                if (viewPager != null) {
                                                    // rootView is cast again here although
                                                    // coordinatorLayout already holds the cast root;
                                                    // both arguments refer to one object.
                                                    return new TabbedPagerBinding((CoordinatorLayout) rootView, frameContainer,
                                                        appBarLayout,coordinatorLayout,imageView, bottomlayout, headLayout,
                                                        contentFrame, arrowRight,swipelayout, tabLayout,
                                                        title, viewPager);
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
        // getResourceName(id) supplies the name of the first missing view. Example: a layout
        // lacking R.id.tab_layout but holding every earlier id yields a message naming tab_layout.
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
        // attachToRoot is always false. With attachToParent true, parent must be non-null, and the
        // root is added before bind checks it, so a failing bind leaves it attached.
        View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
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
