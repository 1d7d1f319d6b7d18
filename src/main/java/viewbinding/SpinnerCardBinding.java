package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.extensions.R;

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
        // cardView receives the card parameter, the view found under 2131362065, not the first
        // lookup under 2131361975.
        this.cardView = card;
        this.imageView = imageView;
        // iconView receives parameter imageView2. The call in bind passes local imageView1 into
        // that slot, so this is the view found under 2131362275.
        this.iconView = imageView2;
        this.spinner = spinner;
        this.titleText = title;
    }
    public static SpinnerCardBinding bind(View rootView) {
        int id = 2131361975;
        CardView cardView = (CardView) ViewFinder.findChild(rootView, 2131361975);
        if (cardView != null) {
            // The cast runs only after the first lookup succeeds, so a missing first child is
            // reported even when the root has the wrong class. coordinatorLayout is the root
            // itself.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = 2131362025;
            FrameLayout frameContainer = (FrameLayout) ViewFinder.findChild(rootView, 2131362025);
            if (frameContainer != null) {
                id = 2131362065;
                CardView card = (CardView) ViewFinder.findChild(rootView, 2131362065);
                if (card != null) {
                    id = 2131362212;
                    FitTopSystemBarAppBarLayout appBarLayout = (FitTopSystemBarAppBarLayout) ViewFinder.findChild(rootView, 2131362212);
                    if (appBarLayout != null) {
                        id = 2131362273;
                        ImageView imageView = (ImageView) ViewFinder.findChild(rootView, 2131362273);
                        if (imageView != null) {
                            id = 2131362267;
                            ImageView iconView = (ImageView) ViewFinder.findChild(rootView, 2131362267);
                            if (iconView != null) {
                                id = 2131362272;
                                ImageView iconView1 = (ImageView) ViewFinder.findChild(rootView, 2131362272);
                                if (iconView1 != null) {
                                    id = 2131362275;
                                    ImageView imageView1 = (ImageView) ViewFinder.findChild(rootView, 2131362275);
                                    if (imageView1 != null) {
                                        id = 2131362453;
                                        ImageView imageView2 = (ImageView) ViewFinder.findChild(rootView, 2131362453);
                                        if (imageView2 != null) {
                                            id = 2131362636;
                                            CustomSpinner spinner = (CustomSpinner) ViewFinder.findChild(rootView, 2131362636);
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
        View root = inflater.inflate(2131558442, parent, false);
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
