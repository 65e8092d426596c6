/*
 * Supplies a fragment's arguments on demand, throwing IllegalStateException that names the
 * fragment when none were set.
 */
package com.elteren.teldevik.ui.details

import android.os.Bundle
import androidx.fragment.app.Fragment

class RequiredArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
