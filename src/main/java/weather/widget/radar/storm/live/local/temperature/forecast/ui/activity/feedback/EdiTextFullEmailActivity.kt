/*
 * Gives a full-screen text editor that returns its text to the caller under
 * "intent_edit_text_content_text" with RESULT_OK when the user presses back, done or close. On
 * open, it loads the passed text with a space added, can add a newline, and then looks in the text
 * for each feedback option written as "option;". From the options it finds, it builds a locked
 * prefix (appendedText and insertedLength). A selection listener keeps the cursor after that
 * prefix, and a text watcher rebuilds the prefix when the text gets shorter than it. onCreate must
 * read the extras and fill the editor before the watchers are set up, because the prefix is
 * measured from that text.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import viewbinding.ActivityEdiTextFullEmailBinding
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.utils.FeedbackUtils

class EdiTextFullEmailActivity : GeoActivity() {
    override fun getContainerView(): View {
        return binding.emailContainer
    }
    /**
     * Holds the passed text, with a trailing space added when it is not empty.
     */
    private var originalText = ""
    private lateinit var complaintData : ArrayList<String>
    private lateinit var binding : ActivityEdiTextFullEmailBinding
    /**
     * Replaced in readIntentExtras by the intent flag, which defaults to false.
     */
    private var appendNewLine = true
    private var appendedText = ""
    /**
     * Maps each feedback option to whether "option;" appeared in the text at setup.
     */
    private var selectionState = mutableMapOf<String, Boolean>()
    /**
     * Sum of the lengths of " option;" over the options found. For example, finding "Ads" and
     * "Crash" gives 5 + 7 = 12.
     */
    var insertedLength: Int = 0
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEdiTextFullEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        complaintData = FeedbackUtils.getFeedbackOptions(this)
        readIntentExtras()
        setupEditor()
        setupTextWatchers()
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("intent_edit_text_content_text", binding.emailsInput.text.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun readIntentExtras() {
        originalText = intent.getStringExtra("intent_edit_text_content_text").toString()
        if (originalText.isNotEmpty()) {
            originalText += " "
        }

        appendNewLine = intent.getBooleanExtra("intent_edit_text_content_new_line_flag", false)
    }

    private fun setupEditor() {
        try {
            // Done button functionality
            binding.doneButton.setOnClickListener {
                onBackPressed()
            }

            // Close button functionality
            binding.closeButton.setOnClickListener {
                onBackPressed()
            }

            binding.emailsInput.setText(originalText)
            // Puts the cursor at the end of the loaded text.
            binding.emailsInput.setSelection(getTextLength())

            // if we have content inside & have to append new line, also check if contents dont already have a line
            if (binding.emailsInput.text.toString().indexOf("\n") == -1 && originalText.isNotEmpty() && appendNewLine) {
                binding.emailsInput.append("\n")
            }
            binding.emailsInput.requestFocus()
        } catch (e: Exception) {

        }
    }

    /**
     * Returns 0 for null or empty text, otherwise the current length.
     */
    private fun getTextLength(): Int {

        val textLength =
            if (binding.emailsInput.text != null && binding.emailsInput.text!!.isNotEmpty())
                binding.emailsInput.text!!.length
            else 0
        return textLength
    }

    private fun setupTextWatchers() {
        complaintData.forEach {
            val isSelected = appendComplaintIfPresent(it)
            selectionState[it] = isSelected
        }

        // Keep the cursor after the locked prefix
        binding.emailsInput.addOnSelectionChangedListener { start, end ->
            try {
                // Any selection that starts at or inside the prefix is moved to its end. When
                // newlines are enabled, each such move also appends a newline.
                if (start <= insertedLength) {
                    binding.emailsInput.setSelection(insertedLength)
                    if (appendNewLine) {
                        binding.emailsInput.append("\n")
                    }
                }

            }catch (_: Exception)
            {

            }
        }


        binding.emailsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Restore the locked prefix when part of it was deleted
            override fun afterTextChanged(s: Editable?) {
                val editableText = binding.emailsInput.text!!
                // Once the text is shorter than the prefix, it is replaced with appendedText. That
                // value is rebuilt from the " option;" pieces, not from the original text, and the
                // cursor goes to its end.
                if (editableText.length < insertedLength) {
                    binding.emailsInput.setText(appendedText)
                    binding.emailsInput.setSelection(appendedText.length)
                    if (appendNewLine) { binding.emailsInput.append("\n") }
                }
            }
        })
    }

    private fun appendComplaintIfPresent(item: String): Boolean {
        val currentText = binding.emailsInput.text.toString()

        // A match only needs the semicolon right after the option. The leading space is not needed
        // to match but is counted in the lengths.
        if (currentText.contains("$item;")) {
            insertedLength += " $item;".length
            appendedText += " $item;"
            return true
        }
        return false
    }
}
