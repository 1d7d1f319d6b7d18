/*
 * Wraps an inflated lottie_splash layout whose root is a ConstraintLayout. bind requires two
 * LottieAnimationViews and a TextView by id and throws NullPointerException naming the first
 * missing one. The inflate overloads inflate R.layout.lottie_splash and pass the result to bind.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import views.ViewFinder;
import weather.widget.radar.storm.live.local.temperature.forecast.R;

public final class LottieSplashBinding {
    private final ConstraintLayout rootView;
    /**
     * Receives every checked view but keeps only the root, reachable through getRoot; the other
     * arguments only have to exist for bind to succeed.
     */
    private LottieSplashBinding(ConstraintLayout rootView, LottieAnimationView animationView,
                                TextView tvLoading, ConstraintLayout rootLayout,
                                LottieAnimationView animationView3) {
        this.rootView = rootView;
    }
    public static LottieSplashBinding bind(View rootView) {
        int id = R.id.animation_view;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChild(rootView, R.id.animation_view);
        if (animationView != null) {
            id = R.id.tv_loading;
            TextView tvLoading = (TextView) ViewFinder.findChild(rootView, R.id.tv_loading);
            if (tvLoading != null) {
                // Not a lookup: the root itself is cast, and id stays at R.id.tv_loading. A root
                // that is not a ConstraintLayout throws ClassCastException here, before
                // animation_view3 is checked.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = R.id.animation_view3;
                LottieAnimationView animationView3 = (LottieAnimationView) ViewFinder.findChild(rootView, R.id.animation_view3);
                if (animationView3 != null) {
                    return new LottieSplashBinding((ConstraintLayout) rootView, animationView,
                        tvLoading,rootLayout, animationView3);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id))
        );
    }
    public static LottieSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static LottieSplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates with attachToRoot false and then adds by hand; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.lottie_splash, parent, false);
        if (attachToParent) {
            final ViewGroup bindingParent = parent;
            bindingParent.addView(root);
        }
        return bind(root);
    }
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
