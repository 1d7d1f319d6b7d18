/*
 * Inflates the rating-dialog layout and finds its rating bar and two buttons once, in the private
 * constructor, so callers reach them as fields; inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.willy.ratingbar.BaseRatingBar;
import weather.widget.radar.storm.live.local.temperature.forecast.R;

/** Views of the rating dialog (layout dialog_rating). */
public final class DialogRatingBinding {
    private final View rootView;
    public final BaseRatingBar ratingBar;
    public final View rateButton;
    public final View laterButton;

    private DialogRatingBinding(View rootView) {
        this.rootView = rootView;
        this.ratingBar = rootView.findViewById(R.id.ratingBar);
        this.rateButton = rootView.findViewById(R.id.rateButton);
        this.laterButton = rootView.findViewById(R.id.laterButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogRatingBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root view's layout attributes from the XML are not turned
        // into layout params here.
        return new DialogRatingBinding(inflater.inflate(R.layout.dialog_rating, null, false));
    }
}
