/*
 * Holds the views of the feedback screen, including the complaint list, found once by id when
 * inflate builds the binding; getRoot returns the tree to show.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import weather.widget.radar.storm.live.local.temperature.forecast.R;

/** Views of the feedback screen (layout feedback). */
public final class FeedbackBinding {
    private final View rootView;
    public final View container;
    public final View helpButton;
    public final View backButton;
    public final RecyclerView complaintList;
    public final EditText editTextEmail;
    public final View emailError;
    public final EditText editTextFeedback;
    public final View submitButton;

    /**
     * Nothing here checks that the ids exist; a missing view leaves its field null, and a view of
     * the wrong type for complaintList or the EditText fields throws ClassCastException.
     */
    private FeedbackBinding(View rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.container);
        this.helpButton = rootView.findViewById(R.id.helpButton);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.complaintList = rootView.findViewById(R.id.complaintList);
        this.editTextEmail = rootView.findViewById(R.id.editTextEmail);
        this.emailError = rootView.findViewById(R.id.emailError);
        this.editTextFeedback = rootView.findViewById(R.id.editTextFeedback);
        this.submitButton = rootView.findViewById(R.id.submitButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        // The root is created without a parent, so it carries no parent layout params until it is
        // attached.
        return new FeedbackBinding(inflater.inflate(R.layout.feedback, null, false));
    }
}
