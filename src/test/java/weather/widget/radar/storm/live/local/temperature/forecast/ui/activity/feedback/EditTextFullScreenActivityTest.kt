/*
 * Tests the full-screen editor that the feedback screen opens from its text field. The first test
 * selects complaint chip 3 on FeedbackActivity, opens the editor, and checks that the chip's text
 * followed by "; " prefixes the field and survives clearing. The text also returns with RESULT_OK
 * through the cancel button, and afterwards the feedback field shows it and the chip stays
 * selected. The second test builds the editor directly with the new-line flag and checks that taps
 * at position 0 neither change the text nor leave the cursor before appendedLength.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import weather.widget.radar.storm.live.local.temperature.forecast.R

/** The full-screen editor, opened from the feedback screen's text field. */
@RunWith(RobolectricTestRunner::class)
class EditTextFullScreenActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    /** A chosen complaint survives the user clearing the editor; the text comes back and the chip stays selected. */
    @Test
    fun roundTripKeepsTheComplaintPrefix() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The chips are only bound after the main looper runs; otherwise the view-holder lookup
        // below returns null.
        ShadowLooper.idleMainLooper()
        val chips = feedback.findViewById<RecyclerView>(R.id.complaintList)
        // Positions count from 0, so position 3 is the chip whose text is Option_4.
        chips.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val ads = context.getString(R.string.Option_4)
        feedback.findViewById<EditText>(R.id.editTextFeedback).performClick()
        val started = shadowOf(feedback).nextStartedActivityForResult
        assertEquals(EditTextFullScreenActivity::class.java.name, started.intent.component!!.className)

        val editor = Robolectric.buildActivity(EditTextFullScreenActivity::class.java, started.intent).setup().get()
        val field = editor.findViewById<EditText>(R.id.editText)
        assertTrue(field.text.startsWith("$ads; "))
        field.setText("")
        // Clearing the field does not drop the prefix, because the editor puts it back.
        assertTrue(field.text.contains("$ads;"))
        field.append("too slow")
        // Even the cancel button returns RESULT_OK with the edited text, as the assertions below
        // require.
        editor.findViewById<android.view.View>(R.id.cancelButton).performClick()

        val result = shadowOf(editor).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val text = result.getStringExtra("intent_edit_text_content_text")!!
        assertTrue(text.contains("$ads;") && text.endsWith("too slow"))
        // The result is passed back by hand, because the two activities were built separately.
        shadowOf(feedback).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertEquals(text, feedback.findViewById<EditText>(R.id.editTextFeedback).text.toString())
        ShadowLooper.idleMainLooper()
        // After the looper runs, chip 3 is still selected, now based on the returned text.
        assertTrue(chips.findViewHolderForAdapterPosition(3)!!.itemView.isSelected)
    }

    /** With the new-line flag, taps inside the prefix put the cursor after it and add no more line breaks. */
    @Test
    fun tapsInThePrefixAddNoLineBreaks() {
        val intent = Intent(context, EditTextFullScreenActivity::class.java)
            .putExtra("intent_edit_text_content_text", context.getString(R.string.Option_4) + ";")
            .putExtra("intent_edit_text_content_new_line_flag", true)
        val editor = Robolectric.buildActivity(EditTextFullScreenActivity::class.java, intent).setup().get()
        val field = editor.findViewById<EditText>(R.id.editText)
        val opened = field.text.toString()
        assertTrue(opened.endsWith("; \n"))
        // Three taps at position 0 all fall inside the prefix. Identical text afterwards shows
        // that no line breaks were added, and the cursor sits at appendedLength.
        repeat(3) { field.setSelection(0) }
        assertEquals(opened, field.text.toString())
        assertEquals(editor.appendedLength, field.selectionStart)
    }
}
