package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import weatherserver.WeatherServer
import java.io.File
import java.time.Duration

/**
 * Starts the app the way its host does (README, "Start"): Robolectric creates the Application from
 * the manifest, the launcher activity starts, the splash is followed to the home screen. The weather
 * server stand-in runs and the app's settings point at it. Prints the texts the home screen shows and
 * writes a screenshot to app/target/home-screen.png. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = WeatherServer.start()
        server.pointAppAtIt()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(activityClass(launch.component!!.className), launch).setup().get()
        println("started ${splash.javaClass.simpleName}, weather server at ${server.url()}")

        val next = idleUntil { shadowOf(splash).nextStartedActivity }
        val home = Robolectric.buildActivity(activityClass(next.component!!.className), next).setup().get()
        idleUntil { true.takeIf { home.window.decorView.isLaidOut } }
        println("the splash opened ${home.javaClass.simpleName}; it shows:")
        texts(home.window.decorView).forEach { println("  $it") }

        val root = home.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/home-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<Activity>

    private fun <T> idleUntil(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        error("the app did not get there within 30 s")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
