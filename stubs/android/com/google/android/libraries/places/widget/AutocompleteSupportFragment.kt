// Stands in for the Places SDK's AutocompleteSupportFragment (com.google.android.libraries.places:places
// can't be used here, see Place.kt): a search box that looks the typed text up in a small local list
// of addresses and hands the first match, as a Place with its address components, to the listener.
// Each place has its suburb (sublocality), which the add-address form reads as the street's second line.
// Only the members the app calls.
package com.google.android.libraries.places.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.elteren.teldevik.R
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

class AutocompleteSupportFragment : Fragment() {

    private var countries: List<String> = emptyList()
    private var listener: PlaceSelectionListener? = null

    fun setCountries(countries: List<String>) {
        this.countries = countries.map { it.lowercase() }
    }

    /**
     * The mode is ignored in this stub, while the SDK's fragment opens its search as an overlay or
     * full screen to match it.
     */
    fun setActivityMode(mode: AutocompleteActivityMode) = Unit

    /**
     * The fields are ignored in this stub: every Place it hands out carries its name and address
     * components and a null latLng, whatever was asked. The SDK fills in only the requested
     * fields.
     */
    fun setPlaceFields(fields: List<Place.Field>) = Unit

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val input = EditText(context).apply {
            id = R.id.places_autocomplete_search_input
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            setSingleLine()
        }
        val search = ImageButton(context).apply {
            id = R.id.places_autocomplete_search_button
            setImageResource(android.R.drawable.ic_menu_search)
            setOnClickListener { search(input.text.toString()) }
        }
        val clear = ImageButton(context).apply {
            id = R.id.places_autocomplete_clear_button
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { input.setText("") }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(search)
            addView(input)
            addView(clear)
        }
    }

    /** First address of the chosen countries whose text contains the query, ignoring case. */
    private fun search(query: String) {
        val text = query.trim()
        val match = ADDRESSES.firstOrNull {
            (countries.isEmpty() || it.countryCode in countries) && text.isNotEmpty() &&
                it.line.contains(text, ignoreCase = true)
        }
        if (match == null) {
            listener?.onError(Status(CommonStatusCodes.ERROR, "No address found"))
        } else {
            listener?.onPlaceSelected(match.toPlace())
        }
    }

    private class Address(
        val street: String,
        val suburb: String,
        val city: String,
        val state: String,
        val postcode: String,
        val country: String,
        val countryCode: String,
    ) {
        val line = "$street, $suburb $city $state $postcode"

        fun toPlace() = Place(
            street, null,
            AddressComponents(listOf(
                AddressComponent(suburb, suburb, listOf("sublocality")),
                AddressComponent(city, city, listOf("locality")),
                AddressComponent(state, state, listOf("administrative_area_level_1")),
                AddressComponent(postcode, postcode, listOf("postal_code")),
                AddressComponent(country, countryCode.uppercase(), listOf("country")),
            ))
        )
    }

    private companion object {
        val ADDRESSES = listOf(
            Address("12 Harbour Street", "Haymarket", "Sydney", "NSW", "2000", "Australia", "au"),
            Address("40 Collins Street", "Melbourne CBD", "Melbourne", "VIC", "3000", "Australia", "au"),
            Address("7 Adelaide Street", "Brisbane City", "Brisbane", "QLD", "4000", "Australia", "au"),
            Address("3 King William Street", "Adelaide CBD", "Adelaide", "SA", "5000", "Australia", "au"),
            Address("25 Queen Street", "Auckland CBD", "Auckland", "Auckland", "1010", "New Zealand", "nz"),
            Address("9 Lambton Quay", "Pipitea", "Wellington", "Wellington", "6011", "New Zealand", "nz"),
        )
    }
}
