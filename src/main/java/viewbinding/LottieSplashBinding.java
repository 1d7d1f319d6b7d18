package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import views.ViewFinder;

/**
 * Exposes only the root. bind still requires all three children to exist before an instance is
 * created.
 */
public final class LottieSplashBinding {
    private final ConstraintLayout rootView;
    private LottieSplashBinding(ConstraintLayout rootView, LottieAnimationView animationView,
                                TextView tvLoading, ConstraintLayout animationView2,
                                LottieAnimationView animationView3) {
        this.rootView = rootView;
    }
    public static LottieSplashBinding bind(View rootView) {
        int id = 2131361904;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChild(rootView, 2131361904);
        if (animationView != null) {
            id = 2131361906;
            TextView tvLoading = (TextView) ViewFinder.findChild(rootView, 2131361906);
            if (tvLoading != null) {
                // The root must be a ConstraintLayout. The cast runs only after the first two
                // children were found.
                ConstraintLayout animationView2 = (ConstraintLayout) rootView;
                id = 2131362271;
                LottieAnimationView animationView3 = (LottieAnimationView) ViewFinder.findChild(rootView, 2131362271);
                if (animationView3 != null) {
                    return new LottieSplashBinding((ConstraintLayout) rootView, animationView,
                        tvLoading,animationView2, animationView3);
                }
            }
        }
        // Names only the first missing child in lookup order.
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
        // Attach is always false so bind receives this layout's root. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(2131558445, parent, false);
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
