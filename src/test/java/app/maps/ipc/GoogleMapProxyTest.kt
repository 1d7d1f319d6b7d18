package app.maps.ipc

import android.app.Application
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import ipcbase.MarkerDelegate
import ipcbase.MarkerStub
import ipcbase.ParcelCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map side of the binder layer in one process: a remote map hands itself to an
 * OnMapReadyCallbackStub, the GoogleMapProxy it gets sends calls to the remote map, and the
 * remote map calls back the listener stubs it was given. No screen of the app uses the layer, so
 * the test runs without the app's own Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleMapProxyTest {

    /** The remote map: keeps each call's code and the binder it carries, or answers with [failure]. */
    private class RemoteMap(val failure: Exception? = null) : Binder() {
        val calls = mutableListOf<Pair<Int, IBinder?>>()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
            calls += code to data.readStrongBinder()
            if (failure != null) reply!!.writeException(failure) else reply!!.writeNoException()
            return true
        }
    }

    private fun call(binder: IBinder, descriptor: String, code: Int, write: (Parcel) -> Unit = {}): Parcel {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        write(data)
        binder.transact(code, data, reply, 0)
        reply.readException()
        return reply
    }

    private fun mapOf(remote: RemoteMap): GoogleMapDelegate {
        var map: GoogleMapDelegate? = null
        val ready = object : OnMapReadyCallbackStub() {
            override fun onMapReady(googleMapDelegate: GoogleMapDelegate?) {
                map = googleMapDelegate
            }
        }
        call(ready, "com.google.android.gms.maps.internal.IOnMapReadyCallback", 1) { it.writeStrongBinder(remote) }
        return map!!
    }

    @Test
    fun cameraChangeReachesTheListenerWithItsPosition() {
        val remote = RemoteMap()
        var seen: CameraPosition? = null
        mapOf(remote).setOnCameraChangeListener(object : OnCameraChangeListenerStub() {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
                seen = cameraPosition
            }
        })
        val (code, listener) = remote.calls.single()
        assertEquals(27, code)

        call(listener!!, "com.google.android.gms.maps.internal.IOnCameraChangeListener", 1) {
            ParcelCodec.writeParcelable(it, CameraPosition(LatLng(52.5, 13.4), 10f, 0f, 90f))
        }
        assertEquals(52.5, seen!!.target.latitude, 0.0)
        assertEquals(13.4, seen!!.target.longitude, 0.0)
        assertEquals(10f, seen!!.zoom)
        assertEquals(90f, seen!!.bearing)
    }

    @Test
    fun markerClickAnswersWhetherItWasHandled() {
        val remote = RemoteMap()
        var clicked: MarkerDelegate? = null
        mapOf(remote).setOnMarkerClickListener(object : OnMarkerClickListenerStub() {
            override fun onMarkerClick(marker: MarkerDelegate?): Boolean {
                clicked = marker
                return true
            }
        })
        val (code, listener) = remote.calls.single()
        assertEquals(30, code)

        val marker = object : MarkerStub() {}
        val reply = call(listener!!, "com.google.android.gms.maps.internal.IOnMarkerClickListener", 1) {
            it.writeStrongBinder(marker)
        }
        assertEquals(1, reply.readInt())
        assertSame(marker, clicked)
        // A code the listener does not know is left unhandled.
        assertFalse(listener.transact(2, Parcel.obtain().apply {
            writeInterfaceToken("com.google.android.gms.maps.internal.IOnMarkerClickListener")
        }, Parcel.obtain(), 0))
    }

    @Test
    fun fragmentCreatesThenSavesTheRemoteStateIntoTheBundle() {
        val codes = mutableListOf<Int>()
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate")
                codes += code
                reply!!.writeNoException()
                if (code == 10) ParcelCodec.writeParcelable(reply, Bundle().apply { putString("camera", "52.5,13.4") })
                return true
            }
        }
        val fragment = MapFragmentDelegateProxy(remote)
        fragment.onCreate(Bundle())
        val saved = Bundle()
        fragment.onSaveInstanceState(saved)
        assertEquals(listOf(3, 10), codes)
        assertEquals("52.5,13.4", saved.getString("camera"))
    }

    @Test
    fun voidCallSendsItsArgumentAndReportsARemoteFailure() {
        val remote = RemoteMap()
        val camera = ObjectWrapper.wrap("camera update")
        mapOf(remote).moveCamera(camera)
        assertEquals(4 to camera.asBinder(), remote.calls.single())

        val failing = RemoteMap(IllegalStateException("map gone"))
        try {
            mapOf(failing).moveCamera(camera)
            throw AssertionError("the remote failure was lost")
        } catch (e: IllegalStateException) {
            assertEquals("map gone", e.message)
        }
    }
}
