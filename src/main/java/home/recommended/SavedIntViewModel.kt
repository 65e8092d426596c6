/*
 * Keeps int values by key in a Bundle for the ViewModel's lifetime. getInt returns 0 for a missing
 * key.
 */
package home.recommended

import android.os.Bundle
import androidx.lifecycle.ViewModel

class SavedIntViewModel : ViewModel() {
    private val bundle = Bundle()
    
    fun getInt(key: String): Int {
        return bundle.getInt(key)
    }
    
    fun putInt(key: String, value: Int) {
        bundle.putInt(key, value)
    }
}
