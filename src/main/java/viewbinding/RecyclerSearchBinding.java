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

/**
 * Typed references to views of the search list layout. The constructor is private and only called
 * after every lookup in bind succeeded.
 */
public final class RecyclerSearchBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final ImageView backImage;
    public final CircularProgressView progressView;
    public final FitBottomSystemBarRecyclerView recyclerView;
    public final AutoCompleteTextView searchInput;
    private final CoordinatorLayout rootView;
    private RecyclerSearchBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout,
                                  ImageView backImage, FitTopSystemBarAppBarLayout appBarLayout,
                                  CardView card, AppCompatImageView arrowLeft, ImageView imageView,
                                  ImageView arrowLeft2, CircularProgressView progressView2,
                                  FitBottomSystemBarRecyclerView recyclerView2,
                                  ConstraintLayout headLayout, DragScrollBar scrollbar,
                                  AutoCompleteTextView searchText, TextView title) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.cardView = card;
        this.imageView = imageView;
        this.backImage = backImage;
        this.progressView = progressView2;
        this.recyclerView = recyclerView2;
        this.searchInput = searchText;
    }
    public static RecyclerSearchBinding bind(View rootView) {
        // Unlike the other lookups, the root is cast before any child is searched. A root that is
        // not a CoordinatorLayout fails with ClassCastException before any missing child could be
        // reported.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        int id = R.id.backImage;
        ImageView backImage = (ImageView) ViewFinder.findChild(rootView, R.id.backImage);
        if (backImage != null) {
            id = R.id.topAppBar;
            FitTopSystemBarAppBarLayout appBarLayout = (FitTopSystemBarAppBarLayout) ViewFinder.findChild(rootView, R.id.topAppBar);
            if (appBarLayout != null) {
                id = R.id.searchCard;
                CardView card = (CardView) ViewFinder.findChild(rootView, R.id.searchCard);
                if (card != null) {
                    id = R.id.searchIcon;
                    AppCompatImageView arrowLeft = (AppCompatImageView) ViewFinder.findChild(rootView, R.id.searchIcon);
                    if (arrowLeft != null) {
                        id = R.id.imageView;
                        ImageView imageView = (ImageView) ViewFinder.findChild(rootView, R.id.imageView);
                        if (imageView != null) {
                            id = R.id.deleteButton;
                            ImageView arrowLeft2 = (ImageView) ViewFinder.findChild(rootView, R.id.deleteButton);
                            if (arrowLeft2 != null) {
                                id = R.id.progressView;
                                CircularProgressView progressView2 = (CircularProgressView) ViewFinder.findChild(rootView, R.id.progressView);
                                if (progressView2 != null) {
                                    id = R.id.searchRecyclerView;
                                    FitBottomSystemBarRecyclerView recyclerView2 = (FitBottomSystemBarRecyclerView) ViewFinder.findChild(rootView, R.id.searchRecyclerView);
                                    if (recyclerView2 != null) {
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
                                                        // The same root is passed for both rootView and
                                                        // coordinatorLayout, so the field and getRoot return
                                                        // one object.
                                                        return new RecyclerSearchBinding(coordinatorLayout,
                                                            coordinatorLayout, backImage, appBarLayout, card,
                                                            arrowLeft,imageView, arrowLeft2, progressView2,
                                                            recyclerView2, headLayout, scrollbar,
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
        // Reached only when a lookup returned null. id then holds that lookup's id, and only the
        // first missing view is named.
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
        // Attach is always false so the returned view is this layout's root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_search, parent, false);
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
