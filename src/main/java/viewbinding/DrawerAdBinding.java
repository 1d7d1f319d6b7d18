/*
 * Wraps an inflated drawer_ad layout whose root is a CoordinatorLayout and exposes eight of its
 * views as public final fields. bind is the single way in: it asks ViewFinder.findChild for
 * thirty-five ids in a fixed order and stops at the first null. Only when all are present does it
 * hand every view to the private constructor, which keeps eight of them plus the root. Both
 * inflate overloads inflate R.layout.drawer_ad and then call bind, so views reached through either
 * path pass the same presence checks. A missing view surfaces as a NullPointerException whose
 * message carries that view's resource name.
 */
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
import weather.widget.radar.storm.live.local.temperature.forecast.R;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.insets.FitTopSystemBarAppBarLayout;

/**
 * Instances come only from bind, which reaches the constructor after every lookup has returned
 * non-null, so each public field is non-null on any instance a caller receives; all fields are
 * final and set once.
 */
public final class DrawerAdBinding {
    /**
     * Holds the ConstraintLayout found under R.id.bottom_layout.
     */
    public final ConstraintLayout adContainer;
    /**
     * Holds the ConstraintLayout found under R.id.content_layout.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Holds the DrawerLayout found under R.id.drawer_layout.
     */
    public final DrawerLayout drawerLayout;
    /**
     * Comes from R.id.vector1. The local also named imageView inside bind holds R.id.ad_icon and
     * goes to a constructor parameter that is not kept, so the two are different views.
     */
    public final ImageView imageView;
    /**
     * Holds the NavigationView found under R.id.nav_view.
     */
    public final NavigationView navView;
    /**
     * The view given to bind, cast to CoordinatorLayout; reachable only through getRoot.
     */
    private final CoordinatorLayout rootView;
    /**
     * Found under R.id.divider_view; typed as plain View because bind applies no cast to that
     * lookup, so any View subclass satisfies it.
     */
    public final View divider;
    /**
     * Found under R.id.temperatureView.
     */
    public final TextView subtitleText;
    /**
     * Found under R.id.title_text.
     */
    public final TextView titleText;
    /**
     * Parameters follow the lookup order in bind and are matched by position only. Several
     * neighbours share a type, such as the ImageView run vector, vector2, vector3, vector1,
     * vector4 and the TextViews caption1 to caption5, so swapping two arguments still compiles and
     * silently binds the wrong view; keep the call in bind and this list in step. Views not stored
     * here are still required to exist by bind.
     */
    private DrawerAdBinding(CoordinatorLayout rootView, ImageView imageView, TextView adAttribution,
                            TextView adHeadline, ConstraintLayout adMediaContainer, NativeAdView adView,
                            FitTopSystemBarAppBarLayout appBarLayout, ImageView attributionIcon,
                            ImageView attributionImage, CardView authorCard, ConstraintLayout bottomlayout,
                            ConstraintLayout contentLayout, ConstraintLayout headLayout,
                            ConstraintLayout headLayout2, ConstraintLayout headLayout3,
                            CardView mainCard, ImageView mediaImage, TextView ratingText,
                            DrawerLayout drawerLayout, ImageView vector, ImageView vector2,
                            ImageView vector3, ImageView vector1, ImageView vector4, MediaView adMedia,
                            NavigationView navigationView, TextView caption1, TextView caption2,
                            TextView caption3, TextView caption4, TextView caption5, TextView attributionText,
                            TextView tvDemoNote, TextView titleText, TextView temperatureView,
                            View dividerView) {
        this.rootView = rootView;
        // Field names differ from the parameters that feed them. adContainer gets bottomlayout,
        // imageView gets vector1, subtitleText gets temperatureView and divider gets dividerView.
        // Renaming either side needs the other checked.
        this.adContainer = bottomlayout;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.imageView = vector1;
        this.navView = navigationView;
        this.titleText = titleText;
        this.subtitleText = temperatureView;
        this.divider = dividerView;
    }
    /**
     * Each lookup sits inside the non-null branch of the one before, so the first null skips every
     * later id and falls through to the throw below; the only return is in the innermost branch. A
     * view that exists with the right id but a different class fails at its cast with
     * ClassCastException instead, since the message path covers absence only.
     */
    public static DrawerAdBinding bind(View rootView) {
        // id always names the lookup last attempted: it is set before each findChild call, so when
        // a result is null the throw reports that id. Example: if ad_icon, ad_attribution and
        // ad_headline are found but ad_media_container is not, the nest unwinds with id equal to
        // R.id.ad_media_container and the message is the fixed prefix followed by that id's full
        // resource name.
        int id = R.id.ad_icon;
        // ad_icon is first in the chain, so a layout without it reports ad_icon even if many later
        // ids are also absent; each failed call names exactly one missing id.
        ImageView imageView = (ImageView) ViewFinder.findChild(rootView, R.id.ad_icon);
        if (imageView != null) {
            id = R.id.ad_attribution;
            TextView adAttribution = (TextView) ViewFinder.findChild(rootView, R.id.ad_attribution);
            if (adAttribution != null) {
                id = R.id.ad_headline;
                TextView adHeadline = (TextView) ViewFinder.findChild(rootView, R.id.ad_headline);
                if (adHeadline != null) {
                    id = R.id.ad_media_container;
                    ConstraintLayout adMediaContainer = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.ad_media_container);
                    if (adMediaContainer != null) {
                        id = R.id.adView;
                        // Typed as the Google Mobile Ads NativeAdView, so the layout must declare
                        // that class or a subclass at R.id.adView.
                        NativeAdView adView = (NativeAdView) ViewFinder.findChild(rootView, R.id.adView);
                        if (adView != null) {
                            id = R.id.app_bar_layout;
                            FitTopSystemBarAppBarLayout appBarLayout = (FitTopSystemBarAppBarLayout) ViewFinder.findChild(rootView, R.id.app_bar_layout);
                            if (appBarLayout != null) {
                                id = R.id.attribution_icon;
                                ImageView attributionIcon = (ImageView) ViewFinder.findChild(rootView, R.id.attribution_icon);
                                if (attributionIcon != null) {
                                    id = R.id.attribution_image;
                                    ImageView attributionImage = (ImageView) ViewFinder.findChild(rootView, R.id.attribution_image);
                                    if (attributionImage != null) {
                                        id = R.id.author_card;
                                        CardView authorCard = (CardView) ViewFinder.findChild(rootView, R.id.author_card);
                                        if (authorCard != null) {
                                            id = R.id.bottom_layout;
                                            // Becomes the adContainer field once bind succeeds.
                                            ConstraintLayout bottomlayout = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.bottom_layout);
                                            if (bottomlayout != null) {
                                                id = R.id.content_layout;
                                                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.content_layout);
                                                if (contentLayout != null) {
                                                    id = R.id.head_layout;
                                                    ConstraintLayout headLayout = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.head_layout);
                                                    if (headLayout != null) {
                                                        id = R.id.head_layout2;
                                                        ConstraintLayout headLayout2 = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.head_layout2);
                                                        if (headLayout2 != null) {
                                                            id = R.id.head_layout3;
                                                            ConstraintLayout headLayout3 = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.head_layout3);
                                                            if (headLayout3 != null) {
                                                                id = R.id.main_card;
                                                                CardView mainCard = (CardView) ViewFinder.findChild(rootView, R.id.main_card);
                                                                if (mainCard != null) {
                                                                    id = R.id.media_image;
                                                                    ImageView mediaImage = (ImageView) ViewFinder.findChild(rootView, R.id.media_image);
                                                                    if (mediaImage != null) {
                                                                        id = R.id.rating_text;
                                                                        TextView ratingText = (TextView) ViewFinder.findChild(rootView, R.id.rating_text);
                                                                        if (ratingText != null) {
                                                                            id = R.id.drawer_layout;
                                                                            // drawer_layout is looked up beneath rootView like
                                                                            // the other ids, while the root must be the
                                                                            // CoordinatorLayout cast at the return; since one
                                                                            // object cannot be both classes, the drawer is a
                                                                            // separate view from the one getRoot returns.
                                                                            DrawerLayout drawerLayout = (DrawerLayout) ViewFinder.findChild(rootView, R.id.drawer_layout);
                                                                            if (drawerLayout != null) {
                                                                                id = R.id.vector;
                                                                                ImageView vector = (ImageView) ViewFinder.findChild(rootView, R.id.vector);
                                                                                if (vector != null) {
                                                                                    id = R.id.vector2;
                                                                                    ImageView vector2 = (ImageView) ViewFinder.findChild(rootView, R.id.vector2);
                                                                                    if (vector2 != null) {
                                                                                        id = R.id.vector3;
                                                                                        ImageView vector3 = (ImageView) ViewFinder.findChild(rootView, R.id.vector3);
                                                                                        if (vector3 != null) {
                                                                                            id = R.id.vector1;
                                                                                            // vector1 is checked after vector3, not right after
                                                                                            // vector, so a layout missing both vector2 and
                                                                                            // vector1 reports vector2; the constructor argument
                                                                                            // list keeps this same order.
                                                                                            ImageView vector1 = (ImageView) ViewFinder.findChild(rootView, R.id.vector1);
                                                                                            if (vector1 != null) {
                                                                                                id = R.id.vector4;
                                                                                                ImageView vector4 = (ImageView) ViewFinder.findChild(rootView, R.id.vector4);
                                                                                                if (vector4 != null) {
                                                                                                    id = R.id.ad_media;
                                                                                                    // ad_media is cast to the Google Mobile Ads
                                                                                                    // MediaView, a separate view from the ImageView
                                                                                                    // found under R.id.media_image earlier in the chain.
                                                                                                    MediaView adMedia = (MediaView) ViewFinder.findChild(rootView, R.id.ad_media);
                                                                                                    if (adMedia != null) {
                                                                                                        id = R.id.nav_view;
                                                                                                        NavigationView navigationView = (NavigationView) ViewFinder.findChild(rootView, R.id.nav_view);
                                                                                                        if (navigationView != null) {
                                                                                                            id = R.id.caption1;
                                                                                                            TextView caption1 = (TextView) ViewFinder.findChild(rootView, R.id.caption1);
                                                                                                            if (caption1 != null) {
                                                                                                                id = R.id.caption2;
                                                                                                                TextView caption2 = (TextView) ViewFinder.findChild(rootView, R.id.caption2);
                                                                                                                if (caption2 != null) {
                                                                                                                    id = R.id.caption3;
                                                                                                                    TextView caption3 = (TextView) ViewFinder.findChild(rootView, R.id.caption3);
                                                                                                                    if (caption3 != null) {
                                                                                                                        id = R.id.caption4;
                                                                                                                        TextView caption4 = (TextView) ViewFinder.findChild(rootView, R.id.caption4);
                                                                                                                        if (caption4 != null) {
                                                                                                                            id = R.id.caption5;
                                                                                                                            TextView caption5 = (TextView) ViewFinder.findChild(rootView, R.id.caption5);
                                                                                                                            if (caption5 != null) {
                                                                                                                                id = R.id.attribution_text;
                                                                                                                                TextView attributionText = (TextView) ViewFinder.findChild(rootView, R.id.attribution_text);
                                                                                                                                if (attributionText != null) {
                                                                                                                                    id = R.id.tv_demo_note;
                                                                                                                                    TextView tvDemoNote = (TextView) ViewFinder.findChild(rootView, R.id.tv_demo_note);
                                                                                                                                    if (tvDemoNote != null) {
                                                                                                                                        id = R.id.title_text;
                                                                                                                                        TextView titleText = (TextView) ViewFinder.findChild(rootView, R.id.title_text);
                                                                                                                                        if (titleText != null) {
                                                                                                                                            id = R.id.temperatureView;
                                                                                                                                            // Becomes subtitleText; the id differs from the
                                                                                                                                            // field name, so trace that field's content through
                                                                                                                                            // R.id.temperatureView in the layout.
                                                                                                                                            TextView temperatureView = (TextView) ViewFinder.findChild(rootView, R.id.temperatureView);
                                                                                                                                            if (temperatureView != null) {
                                                                                                                                                id = R.id.divider_view;
                                                                                                                                                // The only lookup without a cast; any view carrying
                                                                                                                                                // R.id.divider_view passes.
                                                                                                                                                View dividerView = ViewFinder.findChild(rootView, R.id.divider_view);
                                                                                                                                                if (dividerView != null) {
                                                                                                                                                    // rootView is cast here, after all thirty-five
                                                                                                                                                    // lookups have passed, so a root that is not a
                                                                                                                                                    // CoordinatorLayout fails only once every id is
                                                                                                                                                    // present, and then with ClassCastException rather
                                                                                                                                                    // than the missing-view message.
                                                                                                                                                    return new DrawerAdBinding((CoordinatorLayout) rootView,
                                                                                                                                                        imageView, adAttribution, adHeadline, adMediaContainer,
                                                                                                                                                        adView, appBarLayout, attributionIcon, attributionImage,
                                                                                                                                                        authorCard, bottomlayout, contentLayout, headLayout,
                                                                                                                                                        headLayout2, headLayout3, mainCard, mediaImage, ratingText,
                                                                                                                                                        drawerLayout, vector, vector2, vector3, vector1, vector4,
                                                                                                                                                        adMedia, navigationView, caption1, caption2, caption3,
                                                                                                                                                        caption4, caption5, attributionText, tvDemoNote, titleText,
                                                                                                                                                        temperatureView, dividerView);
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
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // package:type/entry form, so the message names the view in layout terms; the exception
        // type is NullPointerException even though nothing was dereferenced.
        throw new NullPointerException(
                "Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id))
        );
    }
    /**
     * Uses no parent and no attachment. With a null root, LayoutInflater builds no layout params
     * for the inflated root, so the root's layout_ attributes from the XML are not applied; a
     * container that later adds it supplies its own defaults.
     */
    public static DrawerAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Passes parent to inflate with attachToRoot always false, so LayoutInflater uses parent only
     * to build the root's layout params and returns the inflated root itself; attachment is then
     * done by hand with addView. When attachToParent is true, parent must be non-null or addView
     * throws NullPointerException. The view is added before bind runs, so if bind throws, the root
     * already sits inside parent.
     */
    public static DrawerAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drawer_ad, parent, false);
        if (attachToParent) {
            final ViewGroup bindingParent = parent;
            bindingParent.addView(root);
        }
        // bind applies the same checks as for a view inflated elsewhere, and its exception
        // propagates out of inflate unchanged.
        return bind(root);
    }
    /**
     * Returns the same object bind received, already cast to CoordinatorLayout; on the inflate
     * paths that is the inflated drawer_ad root.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
