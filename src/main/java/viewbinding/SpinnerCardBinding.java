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

/**
 * Typed references to views of the spinner card layout. Fields are filled by position from bind,
 * so names here need not match the local names there.
 */
public final class SpinnerCardBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final CardView cardView;
    public final FrameLayout frameContainer;
    public final ImageView imageView;
    public final ImageView iconView;
    public final CustomSpinner spinner;
    public final TextView titleText;
    private final CoordinatorLayout rootView;
    private SpinnerCardBinding(CoordinatorLayout rootView, CardView cardView,
                               CoordinatorLayout coordinatorLayout, FrameLayout frameContainer,
                               CardView card, FitTopSystemBarAppBarLayout appBarLayout,
                               ImageView imageView, ImageView iconView,
                               ImageView iconView2, ImageView imageView2,
                               ImageView imageView3, CustomSpinner spinner,
                               TextView title) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.frameContainer = frameContainer;
        // cardView receives the card parameter, the view found under R.id.locateCard, not the first
        // lookup under R.id.spinnerCard.
        this.cardView = card;
        this.imageView = imageView;
        // iconView receives parameter imageView2. The call in bind passes local imageView1 into
        // that slot, so this is the view found under R.id.imageView.
        this.iconView = imageView2;
        this.spinner = spinner;
        this.titleText = title;
    }
    public static SpinnerCardBinding bind(View rootView) {
        int id = R.id.spinnerCard;
        CardView cardView = (CardView) ViewFinder.findChild(rootView, R.id.spinnerCard);
        if (cardView != null) {
            // The cast runs only after the first lookup succeeds, so a missing first child is
            // reported even when the root has the wrong class. coordinatorLayout is the root
            // itself.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = R.id.containerAds;
            FrameLayout frameContainer = (FrameLayout) ViewFinder.findChild(rootView, R.id.containerAds);
            if (frameContainer != null) {
                id = R.id.locateCard;
                CardView card = (CardView) ViewFinder.findChild(rootView, R.id.locateCard);
                if (card != null) {
                    id = R.id.topAppBar;
                    FitTopSystemBarAppBarLayout appBarLayout = (FitTopSystemBarAppBarLayout) ViewFinder.findChild(rootView, R.id.topAppBar);
                    if (appBarLayout != null) {
                        id = R.id.spinnerArrow;
                        ImageView imageView = (ImageView) ViewFinder.findChild(rootView, R.id.spinnerArrow);
                        if (imageView != null) {
                            id = R.id.layerIcon;
                            ImageView iconView = (ImageView) ViewFinder.findChild(rootView, R.id.layerIcon);
                            if (iconView != null) {
                                id = R.id.locateIcon;
                                ImageView iconView1 = (ImageView) ViewFinder.findChild(rootView, R.id.locateIcon);
                                if (iconView1 != null) {
                                    id = R.id.imageView;
                                    ImageView imageView1 = (ImageView) ViewFinder.findChild(rootView, R.id.imageView);
                                    if (imageView1 != null) {
                                        id = R.id.arrowRight;
                                        ImageView imageView2 = (ImageView) ViewFinder.findChild(rootView, R.id.arrowRight);
                                        if (imageView2 != null) {
                                            id = R.id.layerSpinner;
                                            CustomSpinner spinner = (CustomSpinner) ViewFinder.findChild(rootView, R.id.layerSpinner);
                                            if (spinner != null) {
                                                // The id comes from the imported R class rather than
                                                // a literal. The failure message names it the same
                                                // way.
                                                id = R.id.title;
                                                TextView title = (TextView) ViewFinder.findChild(rootView, R.id.title);
                                                if (title != null) {
                                                    return new SpinnerCardBinding((CoordinatorLayout) rootView,
                                                        cardView,coordinatorLayout, frameContainer, card,
                                                        appBarLayout, imageView, iconView,
                                                        iconView1, imageView1, imageView2,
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
        // Reached only when a lookup returned null. The message names the first missing view only.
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
        // Attach is always false here, so bind gets the layout root. addView below requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.spinner_card, parent, false);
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
