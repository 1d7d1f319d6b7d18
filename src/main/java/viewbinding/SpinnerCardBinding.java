/*
 * Wraps an inflated spinner_card layout with a CoordinatorLayout root and exposes seven of its
 * views plus the root. bind looks up eleven ids in order, casting the root after the first lookup
 * succeeds, and throws NullPointerException naming the first id that returns null. Both inflate
 * overloads inflate R.layout.spinner_card and then call bind.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import weather.widget.radar.storm.live.local.temperature.forecast.R;

import views.ViewFinder;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.view.CustomSpinner;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.insets.FitTopSystemBarAppBarLayout;

public final class SpinnerCardBinding {
    /**
     * Same object as rootView.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final CardView locateCard;
    public final FrameLayout containerAds;
    public final ImageView spinnerArrow;
    /**
     * Holds the view with R.id.imageView.
     */
    public final ImageView backArrow;
    /**
     * Holds the CustomSpinner with R.id.layerSpinner.
     */
    public final CustomSpinner spinner;
    /**
     * Holds the TextView with R.id.title.
     */
    public final TextView titleText;
    private final CoordinatorLayout rootView;
    /**
     * The second parameter is the view under R.id.spinnerCard, which is checked but not kept, and
     * the root fills both rootView and coordinatorLayout. Five ImageView parameters run in a row,
     * from spinnerArrow to arrowRight, so a reordered call compiles but binds the wrong views.
     */
    private SpinnerCardBinding(CoordinatorLayout rootView, CardView spinnerCard,
                               CoordinatorLayout coordinatorLayout, FrameLayout containerAds,
                               CardView locateCard, FitTopSystemBarAppBarLayout appBarLayout,
                               ImageView spinnerArrow, ImageView layerIcon,
                               ImageView locateIcon, ImageView backArrow,
                               ImageView arrowRight, CustomSpinner spinner,
                               TextView title) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.containerAds = containerAds;
        this.locateCard = locateCard;
        this.spinnerArrow = spinnerArrow;
        this.backArrow = backArrow;
        this.spinner = spinner;
        this.titleText = title;
    }
    public static SpinnerCardBinding bind(View rootView) {
        // Lookups start with spinnerCard, so a missing spinnerCard is reported even when the root
        // is of the wrong class.
        int id = R.id.spinnerCard;
        CardView spinnerCard = (CardView) ViewFinder.findChild(rootView, R.id.spinnerCard);
        if (spinnerCard != null) {
            // The cast happens only after spinnerCard is found and does not change id; a root that
            // is not a CoordinatorLayout throws ClassCastException here, before containerAds is
            // tried.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = R.id.containerAds;
            FrameLayout containerAds = (FrameLayout) ViewFinder.findChild(rootView, R.id.containerAds);
            if (containerAds != null) {
                id = R.id.locateCard;
                CardView locateCard = (CardView) ViewFinder.findChild(rootView, R.id.locateCard);
                if (locateCard != null) {
                    // R.id.topAppBar, R.id.imageView and R.id.title are also used by
                    // RecyclerSearchBinding; each lookup here receives this binding's rootView.
                    id = R.id.topAppBar;
                    FitTopSystemBarAppBarLayout appBarLayout = (FitTopSystemBarAppBarLayout) ViewFinder.findChild(rootView, R.id.topAppBar);
                    if (appBarLayout != null) {
                        id = R.id.spinnerArrow;
                        ImageView spinnerArrow = (ImageView) ViewFinder.findChild(rootView, R.id.spinnerArrow);
                        if (spinnerArrow != null) {
                            id = R.id.layerIcon;
                            ImageView layerIcon = (ImageView) ViewFinder.findChild(rootView, R.id.layerIcon);
                            if (layerIcon != null) {
                                id = R.id.locateIcon;
                                ImageView locateIcon = (ImageView) ViewFinder.findChild(rootView, R.id.locateIcon);
                                if (locateIcon != null) {
                                    id = R.id.imageView;
                                    ImageView backArrow = (ImageView) ViewFinder.findChild(rootView, R.id.imageView);
                                    if (backArrow != null) {
                                        id = R.id.arrowRight;
                                        ImageView arrowRight = (ImageView) ViewFinder.findChild(rootView, R.id.arrowRight);
                                        if (arrowRight != null) {
                                            id = R.id.layerSpinner;
                                            CustomSpinner spinner = (CustomSpinner) ViewFinder.findChild(rootView, R.id.layerSpinner);
                                            if (spinner != null) {
                                                id = R.id.title;
                                                TextView title = (TextView) ViewFinder.findChild(rootView, R.id.title);
                                                if (title != null) {
                                                    return new SpinnerCardBinding(coordinatorLayout,
                                                        spinnerCard,coordinatorLayout, containerAds, locateCard,
                                                        appBarLayout, spinnerArrow, layerIcon,
                                                        locateIcon, backArrow, arrowRight,
                                                        spinner, title);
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
        // The message is the fixed prefix followed by getResourceName(id). Example: with every id
        // present except R.id.arrowRight, id holds that constant when the nest unwinds, and the
        // message names arrowRight.
        throw new NullPointerException(
                "Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id))
        );
    }
    public static SpinnerCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static SpinnerCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is always false, so parent only shapes the root's layout params. addView
        // attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.spinner_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
