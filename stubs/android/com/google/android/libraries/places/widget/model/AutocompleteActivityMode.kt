// Stands in for the Places SDK's AutocompleteActivityMode (see Place.kt): accepted and kept, the
// stand-in widget searches in place either way.
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { FULLSCREEN, OVERLAY }
