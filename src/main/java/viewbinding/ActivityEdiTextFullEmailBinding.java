/*
 * Holds the views of the full-screen e-mail editor, looked up once by id when inflate builds the
 * binding; getRoot hands the tree to the screen that shows it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import weather.widget.radar.storm.live.local.temperature.forecast.R;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback.SelectionEditText;

/** Views of the full-screen e-mail editor (layout activity_edi_text_full_email). */
public final class ActivityEdiTextFullEmailBinding {
    private final View rootView;
    public final View emailContainer;
    public final View closeButton;
    public final View doneButton;
    public final SelectionEditText emailsInput;

    private ActivityEdiTextFullEmailBinding(View rootView) {
        this.rootView = rootView;
        this.emailContainer = rootView.findViewById(R.id.emailContainer);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.doneButton = rootView.findViewById(R.id.doneButton);
        // The generic findViewById casts on assignment, so a view of another type under this id
        // throws ClassCastException here.
        this.emailsInput = rootView.findViewById(R.id.emailsInput);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityEdiTextFullEmailBinding inflate(LayoutInflater inflater) {
        return new ActivityEdiTextFullEmailBinding(inflater.inflate(R.layout.activity_edi_text_full_email, null, false));
    }
}
