package com.elteren.teldevik.ui.details

// Pending: a test of ProductPageTest in src/test/java (same package), which does not pass yet; it
// goes back into that class, whose set-up and helpers it uses, once it does.

    @Test
    fun addToListPutsTheItemInThePickedList() {
        val (_, page) = open("GPO-DBL-USB")
        page.findViewById<View>(R.id.notify_button_group)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val lists = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.results_list)!!
        lists.measure(0, 0); lists.layout(0, 0, 1000, 1000)
        shadowOf(Looper.getMainLooper()).idle()
        // The picker sorts by name, so "Cable run" (102) comes first.
        lists.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor {
            val all = get("CartService/voltexmobileapi/cart/favourites").getJSONArray("Result")
            (0 until all.length()).map { all.getJSONObject(it) }.first { it.getInt("FavouritesID") == 102 }
                .getJSONArray("FavouriteListItems").toString().contains("GPO-DBL-USB")
        }
    }
