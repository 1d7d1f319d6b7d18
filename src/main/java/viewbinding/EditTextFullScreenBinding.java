/*
 * Holds the views of the full-screen feedback editor, found once by id when inflate builds the
 * binding; getRoot returns the tree for the activity to show.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import weather.widget.radar.storm.live.local.temperature.forecast.R;
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback.SelectionEditText;

/** Views of the full-screen feedback editor (layout edit_text_full_screen). */
public final class EditTextFullScreenBinding {
    private final View rootView;
    public final View editContainer;
    public final View backButton;
    public final View cancelButton;
    public final SelectionEditText editText;

    /**
     * Lookups do not check for missing ids: an absent view leaves its field null, and editText
     * throws ClassCastException if that view is not a SelectionEditText.
     */
    private EditTextFullScreenBinding(View rootView) {
        this.rootView = rootView;
        this.editContainer = rootView.findViewById(R.id.editContainer);
        this.backButton = rootView.findViewById(R.id.backButton);
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.editText = rootView.findViewById(R.id.editText);
    }

    public View getRoot() {
        return rootView;
    }

    public static EditTextFullScreenBinding inflate(LayoutInflater inflater) {
        return new EditTextFullScreenBinding(inflater.inflate(R.layout.edit_text_full_screen, null, false));
    }
}
