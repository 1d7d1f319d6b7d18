package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;

import views.ViewFinder;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.insets.FitTopSystemBarAppBarLayout;

/**
 * Typed references to views of the drawer layout. Instances come only from bind or inflate, so
 * every field points to a view that bind actually found.
 */
public final class DrawerAdBinding {
    public final ConstraintLayout adContainer;
    public final ConstraintLayout contentLayout;
    public final DrawerLayout drawerLayout;
    public final ImageView imageView;
    public final NavigationView navView;
    /**
     * Kept private and exposed through getRoot. It is typed CoordinatorLayout because bind casts
     * the passed root to that type.
     */
    private final CoordinatorLayout rootView;
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Private, so the only caller is bind, and only after every lookup returned a view. Arguments
     * are matched by position, not by name, so the order in the call inside bind decides which
     * view each field gets.
     */
    private DrawerAdBinding(CoordinatorLayout rootView, ImageView imageView, TextView adAttribution,
                            TextView adHeadline, ConstraintLayout adMediaContainer, NativeAdView adView,
                            FitTopSystemBarAppBarLayout appBarLayout, ImageView attributionIcon,
                            ImageView attributionImage, CardView authorCard, ConstraintLayout bottomlayout,
                            ConstraintLayout contentLayout, ConstraintLayout headLayout,
                            ConstraintLayout headLayout2, ConstraintLayout headLayout3,
                            CardView mainCard, ImageView mediaImage, TextView ratingText,
                            DrawerLayout drawerLayout, ImageView vector, ImageView vector1,
                            ImageView vector2, ImageView vector3, ImageView vector4, MediaView adMedia,
                            NavigationView navigationView, TextView text, TextView text1,
                            TextView text2, TextView text3, TextView text4, TextView text5,
                            TextView text6, TextView titleText, TextView tvStylizingGreeting,
                            View view1) {
        this.rootView = rootView;
        // Field names differ from the parameters that feed them. adContainer gets bottomlayout,
        // imageView gets vector3, subtitleText gets tvStylizingGreeting and divider gets view1.
        // Renaming either side needs the other checked.
        this.adContainer = bottomlayout;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        // The call in bind passes vector2, vector3, vector1 into parameters vector1, vector2,
        // vector3. So this field receives the view found under 2131362288, not the one under
        // 2131362264.
        this.imageView = vector3;
        this.navView = navigationView;
        this.titleText = titleText;
        this.subtitleText = tvStylizingGreeting;
        this.divider = view1;
    }
    /**
     * Looks up each required child of rootView in a fixed order. The first lookup that yields null
     * ends the chain, so only that one id is reported even if later views are also absent. A view
     * of the wrong class fails at its cast with ClassCastException, not with the missing-view
     * exception.
     */
    public static DrawerAdBinding bind(View rootView) {
        // id always holds the id currently being searched. It is updated before each lookup so the
        // exception below names the view that was not found.
        int id = 2131361884;
        ImageView imageView = (ImageView) ViewFinder.findChild(rootView, 2131361884);
        if (imageView != null) {
            id = 2131361885;
            TextView adAttribution = (TextView) ViewFinder.findChild(rootView, 2131361885);
            if (adAttribution != null) {
                id = 2131361886;
                TextView adHeadline = (TextView) ViewFinder.findChild(rootView, 2131361886);
                if (adHeadline != null) {
                    id = 2131361888;
                    ConstraintLayout adMediaContainer = (ConstraintLayout) ViewFinder.findChild(rootView, 2131361888);
                    if (adMediaContainer != null) {
                        id = 2131361883;
                        NativeAdView adView = (NativeAdView) ViewFinder.findChild(rootView, 2131361883);
                        if (adView != null) {
                            id = 2131361905;
                            FitTopSystemBarAppBarLayout appBarLayout = (FitTopSystemBarAppBarLayout) ViewFinder.findChild(rootView, 2131361905);
                            if (appBarLayout != null) {
                                id = 2131361954;
                                ImageView attributionIcon = (ImageView) ViewFinder.findChild(rootView, 2131361954);
                                if (attributionIcon != null) {
                                    id = 2131361955;
                                    ImageView attributionImage = (ImageView) ViewFinder.findChild(rootView, 2131361955);
                                    if (attributionImage != null) {
                                        id = 2131361957;
                                        CardView authorCard = (CardView) ViewFinder.findChild(rootView, 2131361957);
                                        if (authorCard != null) {
                                            id = 2131361958;
                                            ConstraintLayout bottomlayout = (ConstraintLayout) ViewFinder.findChild(rootView, 2131361958);
                                            if (bottomlayout != null) {
                                                id = 2131361959;
                                                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChild(rootView, 2131361959);
                                                if (contentLayout != null) {
                                                    id = 2131361960;
                                                    ConstraintLayout headLayout = (ConstraintLayout) ViewFinder.findChild(rootView, 2131361960);
                                                    if (headLayout != null) {
                                                        id = 2131361961;
                                                        ConstraintLayout headLayout2 = (ConstraintLayout) ViewFinder.findChild(rootView, 2131361961);
                                                        if (headLayout2 != null) {
                                                            id = 2131361964;
                                                            ConstraintLayout headLayout3 = (ConstraintLayout) ViewFinder.findChild(rootView, 2131361964);
                                                            if (headLayout3 != null) {
                                                                id = 2131361968;
                                                                CardView mainCard = (CardView) ViewFinder.findChild(rootView, 2131361968);
                                                                if (mainCard != null) {
                                                                    id = 2131362024;
                                                                    ImageView mediaImage = (ImageView) ViewFinder.findChild(rootView, 2131362024);
                                                                    if (mediaImage != null) {
                                                                        id = 2131362059;
                                                                        TextView ratingText = (TextView) ViewFinder.findChild(rootView, 2131362059);
                                                                        if (ratingText != null) {
                                                                            id = 2131362175;
                                                                            DrawerLayout drawerLayout = (DrawerLayout) ViewFinder.findChild(rootView, 2131362175);
                                                                            if (drawerLayout != null) {
                                                                                id = 2131362262;
                                                                                ImageView vector = (ImageView) ViewFinder.findChild(rootView, 2131362262);
                                                                                if (vector != null) {
                                                                                    id = 2131362263;
                                                                                    ImageView vector2 = (ImageView) ViewFinder.findChild(rootView, 2131362263);
                                                                                    if (vector2 != null) {
                                                                                        id = 2131362264;
                                                                                        ImageView vector3 = (ImageView) ViewFinder.findChild(rootView, 2131362264);
                                                                                        if (vector3 != null) {
                                                                                            id = 2131362288;
                                                                                            ImageView vector1 = (ImageView) ViewFinder.findChild(rootView, 2131362288);
                                                                                            if (vector1 != null) {
                                                                                                id = 2131362289;
                                                                                                ImageView vector4 = (ImageView) ViewFinder.findChild(rootView, 2131362289);
                                                                                                if (vector4 != null) {
                                                                                                    id = 2131362394;
                                                                                                    MediaView adMedia = (MediaView) ViewFinder.findChild(rootView, 2131362394);
                                                                                                    if (adMedia != null) {
                                                                                                        id = 2131362448;
                                                                                                        NavigationView navigationView = (NavigationView) ViewFinder.findChild(rootView, 2131362448);
                                                                                                        if (navigationView != null) {
                                                                                                            id = 2131362718;
                                                                                                            TextView caption1 = (TextView) ViewFinder.findChild(rootView, 2131362718);
                                                                                                            if (caption1 != null) {
                                                                                                                id = 2131362719;
                                                                                                                TextView caption2 = (TextView) ViewFinder.findChild(rootView, 2131362719);
                                                                                                                if (caption2 != null) {
                                                                                                                    id = 2131362724;
                                                                                                                    TextView caption3 = (TextView) ViewFinder.findChild(rootView, 2131362724);
                                                                                                                    if (caption3 != null) {
                                                                                                                        id = 2131362726;
                                                                                                                        TextView caption4 = (TextView) ViewFinder.findChild(rootView, 2131362726);
                                                                                                                        if (caption4 != null) {
                                                                                                                            id = 2131362728;
                                                                                                                            TextView caption5 = (TextView) ViewFinder.findChild(rootView, 2131362728);
                                                                                                                            if (caption5 != null) {
                                                                                                                                id = 2131362737;
                                                                                                                                TextView attributionText = (TextView) ViewFinder.findChild(rootView, 2131362737);
                                                                                                                                if (attributionText != null) {
                                                                                                                                    id = 2131362786;
                                                                                                                                    TextView tvDemoNote = (TextView) ViewFinder.findChild(rootView, 2131362786);
                                                                                                                                    if (tvDemoNote != null) {
                                                                                                                                        id = 2131362788;
                                                                                                                                        TextView titleText = (TextView) ViewFinder.findChild(rootView, 2131362788);
                                                                                                                                        if (titleText != null) {
                                                                                                                                            id = 2131362828;
                                                                                                                                            TextView tvStylizingGreeting = (TextView) ViewFinder.findChild(rootView, 2131362828);
                                                                                                                                            if (tvStylizingGreeting != null) {
                                                                                                                                                id = 2131362851;
                                                                                                                                                // No cast on this lookup, so any view class
                                                                                                                                                // satisfies this id.
                                                                                                                                                View view = ViewFinder.findChild(rootView, 2131362851);
                                                                                                                                                if (view != null) {
                                                                                                                                                    // rootView is cast only here, after all children
                                                                                                                                                    // were found. A root that is not a CoordinatorLayout
                                                                                                                                                    // therefore fails with ClassCastException even when
                                                                                                                                                    // every child exists.
                                                                                                                                                    return new DrawerAdBinding((CoordinatorLayout) rootView,
                                                                                                                                                        imageView, adAttribution, adHeadline, adMediaContainer,
                                                                                                                                                        adView, appBarLayout, attributionIcon, attributionImage,
                                                                                                                                                        authorCard, bottomlayout, contentLayout, headLayout,
                                                                                                                                                        headLayout2, headLayout3, mainCard, mediaImage, ratingText,
                                                                                                                                                        drawerLayout, vector, vector2, vector3, vector1, vector4,
                                                                                                                                                        adMedia, navigationView, caption1, caption2, caption3,
                                                                                                                                                        caption4, caption5, attributionText, tvDemoNote, titleText,
                                                                                                                                                        tvStylizingGreeting, view);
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
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id))
        );
    }
    /**
     * Inflates with no parent. The layout root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static DrawerAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * The inflater is always called with attach set to false, so parent only supplies layout
     * params and the call returns the layout's own root. Passing true would return parent instead,
     * and bind would then search and cast the wrong view. parent must be non-null when
     * attachToParent is true, or addView throws NullPointerException.
     */
    public static DrawerAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558434, parent, false);
        if (attachToParent) {
            final ViewGroup bindingParent = parent;
            // The root is added before bind runs. If bind then throws, the root stays attached to
            // parent.
            bindingParent.addView(root);
        }
        return bind(root);
    }
    /**
     * Same object that bind received, cast to CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
