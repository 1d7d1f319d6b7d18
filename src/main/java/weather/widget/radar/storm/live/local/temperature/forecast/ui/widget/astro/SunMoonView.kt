package weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.astro

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * Two arcs, the sun's (outer) and the moon's (inner), each with its icon placed at the share of
 * its span that has passed, current against start and end time. The icons turn by the indicator
 * rotations. Without sunriseFirst the arcs run from right to left.
 */
class SunMoonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var sunDrawable: Drawable? = null
    private var moonDrawable: Drawable? = null
    private var startTimes = floatArrayOf(0f, 0f)
    private var endTimes = floatArrayOf(1f, 1f)
    private var currentTimes = floatArrayOf(0f, 0f)
    private var sunriseFirst = true
    private var dayRotation = 0f
    private var nightRotation = 0f
    private val density = resources.displayMetrics.density
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = 0x99FFFFFF.toInt()
    }
    private val oval = RectF()

    fun setSunDrawable(drawable: Drawable) {
        sunDrawable = drawable
        invalidate()
    }

    fun setMoonDrawable(drawable: Drawable) {
        moonDrawable = drawable
        invalidate()
    }

    fun setTimes(startTimes: FloatArray, endTimes: FloatArray, currentTimes: FloatArray, sunriseFirst: Boolean) {
        this.startTimes = startTimes.copyOf()
        this.endTimes = endTimes.copyOf()
        this.currentTimes = currentTimes.copyOf()
        this.sunriseFirst = sunriseFirst
        invalidate()
    }

    fun setDayIndicatorRotation(rotation: Float) {
        dayRotation = rotation
        invalidate()
    }

    fun setNightIndicatorRotation(rotation: Float) {
        nightRotation = rotation
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val iconSize = 18 * density
        val outer = minOf(width / 2f, height - iconSize / 2) - iconSize / 2
        if (outer <= 0) return
        drawBody(canvas, 0, outer, sunDrawable, dayRotation, iconSize)
        drawBody(canvas, 1, outer * 0.6f, moonDrawable, nightRotation, iconSize)
    }

    private fun drawBody(canvas: Canvas, index: Int, radius: Float, icon: Drawable?, rotation: Float, iconSize: Float) {
        val centerX = width / 2f
        val centerY = height - iconSize / 2
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        canvas.drawArc(oval, 180f, 180f, false, arcPaint)
        val span = endTimes[index] - startTimes[index]
        var fraction = if (span == 0f) 0f else ((currentTimes[index] - startTimes[index]) / span).coerceIn(0f, 1f)
        if (!sunriseFirst) fraction = 1f - fraction
        val angle = Math.toRadians(180.0 + 180.0 * fraction)
        val x = centerX + radius * Math.cos(angle).toFloat()
        val y = centerY + radius * Math.sin(angle).toFloat()
        icon ?: return
        val half = (iconSize / 2).toInt()
        canvas.save()
        canvas.rotate(rotation, x, y)
        icon.setBounds(x.toInt() - half, y.toInt() - half, x.toInt() + half, y.toInt() + half)
        icon.draw(canvas)
        canvas.restore()
    }
}
