/*
 * Declares a nullable View property that every implementing class must provide.
 */
package app.cache

import android.view.View

interface ContainerHolder {
    val containerView: View?
}
