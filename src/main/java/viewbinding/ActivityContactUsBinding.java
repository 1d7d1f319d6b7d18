/*
 * Holds the views of the contact-us layout, found once by id when inflate builds the binding;
 * getRoot returns the inflated tree for the activity to show.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import weather.widget.radar.storm.live.local.temperature.forecast.R;

/** Views of the contact-us screen (layout activity_contact_us). */
public final class ActivityContactUsBinding {
    private final View rootView;
    public final View container;
    public final View helpButton;
    public final View closeButton;
    public final EditText editTextEmail;
    public final View emailError;
    public final EditText editTextFeedback;
    public final View submitButton;

    /**
     * Each lookup returns null when the layout has no view with that id, so a field can be null
     * instead of failing here.
     */
    private ActivityContactUsBinding(View rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.container);
        this.helpButton = rootView.findViewById(R.id.helpButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.editTextEmail = rootView.findViewById(R.id.editTextEmail);
        this.emailError = rootView.findViewById(R.id.emailError);
        this.editTextFeedback = rootView.findViewById(R.id.editTextFeedback);
        this.submitButton = rootView.findViewById(R.id.submitButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityContactUsBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached and gets no parent layout params; the caller
        // adds it, for example through setContentView.
        return new ActivityContactUsBinding(inflater.inflate(R.layout.activity_contact_us, null, false));
    }
}
