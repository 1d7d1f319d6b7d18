package weather.widget.radar.storm.live.local.temperature.forecast.sunrisesunset

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The sun's path of the day: a dashed half circle from sunrise (left) to sunset (right), the part
 * already travelled drawn solid, and the sun at the current time. Times are "H:mm", "HH:mm" or
 * "hh:mm a" texts.
 */
class SunriseSunset @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var sunrise = 6 * 60
    private var sunset = 18 * 60
    private var now = 12 * 60
    private val density = resources.displayMetrics.density
    private val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = 0x99FFFFFF.toInt()
        pathEffect = DashPathEffect(floatArrayOf(6 * density, 6 * density), 0f)
    }
    private val travelledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        color = Color.WHITE
    }
    private val sunPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFC107.toInt() }
    private val oval = RectF()

    fun setTimes(sunrise: String, sunset: String, now: String) {
        this.sunrise = minutesOf(sunrise) ?: this.sunrise
        this.sunset = minutesOf(sunset) ?: this.sunset
        this.now = minutesOf(now) ?: this.now
    }

    fun refresh() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sunRadius = 6 * density
        val centerY = height - sunRadius - paddingBottom
        val radius = minOf(width / 2f - sunRadius, centerY - sunRadius - paddingTop)
        if (radius <= 0) return
        val centerX = width / 2f
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        canvas.drawArc(oval, 180f, 180f, false, pathPaint)
        if (sunset <= sunrise) return
        val fraction = ((now - sunrise).toFloat() / (sunset - sunrise)).coerceIn(0f, 1f)
        canvas.drawArc(oval, 180f, 180f * fraction, false, travelledPaint)
        val angle = Math.toRadians(180.0 + 180.0 * fraction)
        val sunX = centerX + radius * Math.cos(angle).toFloat()
        val sunY = centerY + radius * Math.sin(angle).toFloat()
        canvas.drawCircle(sunX, sunY, sunRadius, sunPaint)
    }

    private fun minutesOf(time: String): Int? {
        val match = Regex("(\\d{1,2}):(\\d{2})").find(time) ?: return null
        var hour = match.groupValues[1].toInt() % 24
        val upper = time.uppercase()
        if (upper.contains("PM") && hour < 12) hour += 12
        if (upper.contains("AM") && hour == 12) hour = 0
        return hour * 60 + match.groupValues[2].toInt()
    }
}
