@file:JvmName("Dimens")

package unnamed

import android.content.res.Resources

/** This many dp in pixels. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
