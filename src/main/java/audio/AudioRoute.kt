/*
 * Finds a label for the current audio output by passing the question along a chain of routes: each
 * route checks one AudioManager condition and either answers with its own label or asks the next
 * route that attach set. The chain must be wired before getRouteName is called, because chain is
 * lateinit and a route that delegates without one throws UninitializedPropertyAccessException.
 * UnknownRoute never delegates, so it ends a chain with "unknown".
 */
package audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager

sealed class AudioRoute {
    lateinit var chain: AudioRoute

    open fun attach(chain: AudioRoute) {
        this.chain = chain
    }

    abstract fun getRouteName(context: Context): String

    class SpeakerRoute : AudioRoute() {
        override fun getRouteName(context: Context): String {
            // If the audio service is missing, the lookup stops here with "unknown" and no later
            // route is asked.
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE)
                    as AudioManager? ?: return "unknown"

            if (audioManager.isSpeakerphoneOn)
                return "speaker"
            else
                return chain.getRouteName(context)
        }
    }

    class BluetoothRoute : AudioRoute() {
        override fun getRouteName(context: Context): String {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE)
                    as AudioManager? ?: return "unknown"

            if (audioManager.isBluetoothScoOn)
                return "bluetooth"
            else
                return chain.getRouteName(context)
        }
    }

    class HeadphonesRoute : AudioRoute() {
        override fun getRouteName(context: Context): String {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE)
                    as AudioManager? ?: return "unknown"
            // Only wired headphone or headset outputs count as headphones.
            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            // One matching wired output among all outputs is enough. For example, a wired headset
            // together with a Bluetooth speaker still gives "headphones".
            if (devices.any {
                    it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                }) {
                return "headphones"
            }
            return chain.getRouteName(context)
        }
    }

    class UnknownRoute : AudioRoute() {
        override fun getRouteName(context: Context): String {
            return "unknown"
        }
    }

    private companion object
}
