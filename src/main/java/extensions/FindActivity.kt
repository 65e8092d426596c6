package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a (possibly wrapped, e.g. by a Hilt fragment) context belongs to. */
tailrec fun findActivity(context: Context): Activity = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> error("$context is not inside an activity")
}
