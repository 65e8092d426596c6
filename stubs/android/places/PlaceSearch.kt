// Stands in for the address search of the Places SDK (autocomplete), which can't be used here:
// the search screen takes the address the user types and hands it back as the chosen Place.
package places

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.model.Place

object PlaceSearch {
    /** Must be called while the fragment is created, as the Activity Result API requires. */
    fun register(fragment: Fragment, onPlace: (Place) -> Unit): ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data
                ?.let { IntentCompat.getParcelableExtra(it, PlaceSearchActivity.EXTRA_PLACE, Place::class.java) }
                ?.let(onPlace)
        }

    /** The filter (countries or fields) is accepted as the SDK's builder takes it. */
    fun intentBuilder(filter: List<Any?>): IntentBuilder = IntentBuilder(filter)

    class IntentBuilder(private val filter: List<Any?>) {
        fun build(context: Context): Intent = Intent(context, PlaceSearchActivity::class.java)
    }
}

/** The picker of the create-post screen is the same search. */
typealias PlacePicker = PlaceSearch

class PlaceSearchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this).apply { hint = "Address" }
        val done = Button(this).apply {
            text = "OK"
            setOnClickListener {
                val address = input.text.toString().trim()
                if (address.isNotEmpty()) {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_PLACE, Place(address, null, null)))
                }
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(done)
        })
    }

    companion object {
        const val EXTRA_PLACE = "place"
    }
}
