package logging

import android.util.Log

/** Logs [message] as an error under the app's tag. */
fun loge(message: String?) {
    Log.e("PDA", message ?: "null")
}
