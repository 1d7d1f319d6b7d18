/*
 * Presents a full-screen editor for feedback text passed in through the intent, and returns the
 * edited text as the activity result. On start the incoming text gets a trailing space and, if
 * requested, a newline. Every feedback option found in it as "name;" is then added to a protected
 * prefix whose length is appendedLength. A selection listener keeps the caret past that prefix,
 * and a text watcher restores the prefix if the text is shortened below it. Back and cancel both
 * end through onBackPressed, which hands back whatever text is in the field.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import viewbinding.EditTextFullScreenBinding
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.utils.FeedbackUtils

class EditTextFullScreenActivity : GeoActivity() {

    private lateinit var binding: EditTextFullScreenBinding

    private lateinit var complaintItems: ArrayList<String>

    /**
     * Length of the protected prefix; readable from outside, changed only by
     * appendComplaintIfPresent.
     */
    var appendedLength: Int = 0
        private set
    private var initialText: String = ""
    private var addNewLine: Boolean = true
    private var appendedText: String = ""

    private var selectionState = mutableMapOf<String, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EditTextFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        complaintItems = FeedbackUtils.getFeedbackOptions(this)

        // Extras must be read first: setupViews uses initialText and addNewLine, and
        // setupTextWatchers scans the text that setupViews puts into the field.
        readIntentExtras()
        setupViews()
        setupTextWatchers()
    }

    /* ---------------------------------------------------------------------- */
    /* UI helpers                                                             */
    /* ---------------------------------------------------------------------- */

    private fun setupViews() {
        try {
            binding.backButton.setOnClickListener { onBackClicked(it) }
            binding.cancelButton.setOnClickListener { onCancelClicked(it) }

            binding.editText.setText(initialText)
            binding.editText.setSelection(computeTextLength())

            // Auto-new-line if the EditText still does NOT have "\n"
            if (binding.editText.text.toString().indexOf("\n") == -1 && initialText.isNotEmpty() && addNewLine) {
                binding.editText.append("\n")
            }
            binding.editText.requestFocus()
        } catch (_: Exception) {
        }
    }

    private fun readIntentExtras() {
        initialText = intent.getStringExtra("intent_edit_text_content_text").toString()
        // The trailing space separates the received text from what the user types next, e.g.
        // "Ads;" becomes "Ads; ".
        if (initialText.isNotEmpty()) initialText += " "
        addNewLine = intent.getBooleanExtra("intent_edit_text_content_new_line_flag", false)
    }

    private fun computeTextLength(): Int =
        if (binding.editText.text?.isNotEmpty() == true) binding.editText.text!!.length else 0

    /**
     * Must run after the text is set. Each option whose "name;" occurs in it adds " name;" to
     * appendedText and that length to appendedLength, in complaintItems order, so the two stay
     * equal in length; with "Ads" and "Crash" found the prefix is " Ads; Crash;" and
     * appendedLength is 12.
     */
    private fun setupTextWatchers() {

        // Tag / pre-select complaint items
        complaintItems.forEach { item ->
            selectionState[item] = appendComplaintIfPresent(item)
        }

        // Lock cursor beyond appended text
        binding.editText.addOnSelectionChangedListener { selStart, _ ->
            onSelectionChanged(selStart)
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {

                val newText = binding.editText.text!!
                // Resetting the text re-enters this watcher, but the restored text is at least
                // appendedLength long, so the second pass leaves it alone.
                if (newText.length < appendedLength) {
                    // Text got shorter than the appended part: restore it
                    binding.editText.setText(appendedText)
                    binding.editText.setSelection(appendedText.length)
                    if (addNewLine) binding.editText.append("\n")
                }
            }
        })
    }

    /* ---------------------------------------------------------------------- */
    /* Helpers                                                               */
    /* ---------------------------------------------------------------------- */

    private fun onCancelClicked(view: View) = onBackPressed()

    private fun onBackClicked(view: View) = onBackPressed()

    /**
     * Matches "name;" anywhere in the text; the bare name without the separator is not counted.
     */
    private fun appendComplaintIfPresent(item: String): Boolean {
        val textAfter = "$item;"
        return if (binding.editText.text.toString().contains(textAfter)) {
            val str = " $textAfter"
            appendedLength += str.length
            appendedText += str
            true
        } else false
    }

    private fun onSelectionChanged(selStart: Int) {
        try {
            val right = appendedLength
            // A caret at or before the prefix end is moved to it, e.g. with appendedLength 12 a
            // tap at 5 lands at 12; with no prefix only position 0 is caught.
            if (selStart <= right) {
                // User tried to move cursor inside appended area
                binding.editText.setSelection(right)
                if (addNewLine && binding.editText.text.toString().indexOf("\n") == -1) binding.editText.append("\n")
            }
        } catch (_: Exception) {
        }
    }

    override fun getContainerView(): View = binding.editContainer

    /**
     * Back and cancel both return RESULT_OK with the current text under the same key the input
     * used, so the caller receives the edit either way.
     */
    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra("intent_edit_text_content_text", binding.editText.text.toString())
        }
        setResult(RESULT_OK, intent)
        finish()
    }
}
