/*
 * Wraps an inflated recycler_search layout whose root is a CoordinatorLayout, exposing seven of
 * its views as final fields plus the root. bind casts the root first, then requires twelve ids in
 * order through ViewFinder.findChild, and on the first null throws NullPointerException naming
 * that id. The inflate overloads inflate R.layout.recycler_search and call bind. Several variables
 * are named differently from the ids they hold, so the field-to-id pairs below matter when editing
 * the layout.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import weather.widget.radar.storm.live.local.temperature.forecast.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import views.ViewFinder;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.insets.FitBottomSystemBarRecyclerView;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.insets.FitTopSystemBarAppBarLayout;

public final class RecyclerSearchBinding {
    /**
     * Same object as rootView: bind passes the cast root for both.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final CardView searchCard;
    /**
     * Holds the view with R.id.imageView.
     */
    public final ImageView backArrow;
    /**
     * Holds the view with R.id.backImage.
     */
    public final ImageView clearButton;
    public final CircularProgressView progressView;
    /**
     * Holds the view with R.id.searchRecyclerView.
     */
    public final FitBottomSystemBarRecyclerView recyclerView;
    /**
     * Holds the AutoCompleteTextView with R.id.searchText; the constructor receives it as
     * searchText.
     */
    public final AutoCompleteTextView searchInput;
    private final CoordinatorLayout rootView;
    /**
     * Arguments are positional, and clearButton, backArrow and voiceButton are all ImageView
     * parameters, so an order change in the call still compiles while binding the wrong ids. The
     * root arrives twice, as rootView and coordinatorLayout. Views not stored are still required
     * by bind.
     */
    private RecyclerSearchBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout,
                                  ImageView clearButton, FitTopSystemBarAppBarLayout appBarLayout,
                                  CardView searchCard, AppCompatImageView searchIcon, ImageView backArrow,
                                  ImageView voiceButton, CircularProgressView progressView,
                                  FitBottomSystemBarRecyclerView recyclerView,
                                  ConstraintLayout headLayout, DragScrollBar scrollbar,
                                  AutoCompleteTextView searchText, TextView title) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.searchCard = searchCard;
        this.backArrow = backArrow;
        this.clearButton = clearButton;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.searchInput = searchText;
    }
    public static RecyclerSearchBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a CoordinatorLayout throws
        // ClassCastException before any id is checked, unlike SpinnerCardBinding, which casts
        // after its first lookup.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        // id is updated before each lookup so the throw reports the first missing id; if every
        // other id is present but R.id.title is absent, the message names title.
        int id = R.id.backImage;
        ImageView clearButton = (ImageView) ViewFinder.findChild(rootView, R.id.backImage);
        if (clearButton != null) {
            id = R.id.topAppBar;
            FitTopSystemBarAppBarLayout appBarLayout = (FitTopSystemBarAppBarLayout) ViewFinder.findChild(rootView, R.id.topAppBar);
            if (appBarLayout != null) {
                id = R.id.searchCard;
                CardView searchCard = (CardView) ViewFinder.findChild(rootView, R.id.searchCard);
                if (searchCard != null) {
                    id = R.id.searchIcon;
                    AppCompatImageView searchIcon = (AppCompatImageView) ViewFinder.findChild(rootView, R.id.searchIcon);
                    if (searchIcon != null) {
                        id = R.id.imageView;
                        ImageView backArrow = (ImageView) ViewFinder.findChild(rootView, R.id.imageView);
                        if (backArrow != null) {
                            id = R.id.deleteButton;
                            // The view under R.id.deleteButton is required and passed as
                            // voiceButton, but no field keeps it.
                            ImageView voiceButton = (ImageView) ViewFinder.findChild(rootView, R.id.deleteButton);
                            if (voiceButton != null) {
                                id = R.id.progressView;
                                CircularProgressView progressView = (CircularProgressView) ViewFinder.findChild(rootView, R.id.progressView);
                                if (progressView != null) {
                                    id = R.id.searchRecyclerView;
                                    FitBottomSystemBarRecyclerView recyclerView = (FitBottomSystemBarRecyclerView) ViewFinder.findChild(rootView, R.id.searchRecyclerView);
                                    if (recyclerView != null) {
                                        id = R.id.searchHeadLayout;
                                        ConstraintLayout headLayout = (ConstraintLayout) ViewFinder.findChild(rootView, R.id.searchHeadLayout);
                                        if (headLayout != null) {
                                            id = R.id.searchScrollbar;
                                            DragScrollBar scrollbar = (DragScrollBar) ViewFinder.findChild(rootView, R.id.searchScrollbar);
                                            if (scrollbar != null) {
                                                id = R.id.searchText;
                                                AutoCompleteTextView searchText = (AutoCompleteTextView) ViewFinder.findChild(rootView, R.id.searchText);
                                                if (searchText != null) {
                                                    id = R.id.title;
                                                    TextView title = (TextView) ViewFinder.findChild(rootView, R.id.title);
                                                    if (title != null) {
                                                        return new RecyclerSearchBinding(coordinatorLayout,
                                                            coordinatorLayout, clearButton, appBarLayout, searchCard,
                                                            searchIcon,backArrow, voiceButton, progressView,
                                                            recyclerView, headLayout, scrollbar,
                                                            searchText, title);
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
        // Reached only after a null lookup; getResourceName expands id into its package:type/entry
        // name for the message.
        throw new NullPointerException(
                "Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id))
        );
    }
    public static RecyclerSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static RecyclerSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the root is added by
        // addView before bind checks it, and parent must be non-null.
        View root = inflater.inflate(R.layout.recycler_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Returns the cast root, the same object as the coordinatorLayout field.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
