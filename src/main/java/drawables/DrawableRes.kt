package drawables

import com.elteren.teldevik.R

/** Drawables of the points-of-difference header. */
object DrawableRes {
    val logo: Int get() = R.drawable.pod_logo
}
