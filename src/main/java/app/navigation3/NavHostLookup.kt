/*
 * Finds the NavController of the activity's nav host fragment, looked up by a fixed resource id;
 * throws NullPointerException when no fragment with that id is attached.
 */
package app.navigation3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.elteren.teldevik.R

abstract class NavHostLookup {

    companion object {
        @JvmStatic
        fun findNavController(activity: FragmentActivity): NavController {
            val navHostFragment: Fragment =
                activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            return NavHostFragment.findNavController(navHostFragment)
        }
    }

}
