package ub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Gallery page of one widget size: shows layouts[styleIndex] (styleIndex 0..5); any other index
 * shows layouts[0].
 */
abstract class WidgetPreviewFragment(private val styleIndex: Int, private val layouts: IntArray) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = layouts.getOrElse(styleIndex) { layouts[0] }
        return inflater.inflate(layout, container, false)
    }
}
