/*
 * Resolves which screen record applies to a screen name, using records held either per name or as
 * catch-alls. The three writers fill separate slots: update() fills the per-name dialog, sheet and
 * occlusion maps plus the occluding and overlay catch-alls, remove() fills primaryScreens,
 * occlusionScreens and the root, fallback, dialog, sheet and nested slots, and add() undoes for a
 * record what remove() stores for it. getTableFor() reads the occlusion side, while getRecordFor()
 * reads the rest behind a contains2() gate. A catch-all that carries a screen list treats the
 * listed names as exceptions it does not cover.
 */
package app.data.store

import app.data.screen.DialogScreen
import app.data.screen.OcclusionScreen
import app.data.screen.Screen
import app.data.screen.SheetScreen

// Keeps screen records registered for single screen names or for all screens
class ScreenRegistry : DataStore {
    /**
     * Set by remove() and cleared by add() for an OcclusionScreen with no screen list.
     */
    var rootScreen       : OcclusionScreen? = null
    /**
     * Set by remove() for a record of any other class with no screen list; while it is set,
     * contains2() is true for every non-null name.
     */
    var fallbackScreen   : Screen?          = null
    /**
     * The dialog, sheet and nested slots are catch-alls set by remove() for applies-to-all
     * records; each covers every name except those in its own screens list.
     */
    var dialogScreen     : DialogScreen?    = null
    /**
     * Set by update() for an OcclusionScreen that applies to all or has no screen list; names in
     * occludedNames bypass it.
     */
    var occludingScreen  : OcclusionScreen? = null
    var nestedScreen     : OcclusionScreen? = null
    /**
     * Set by update() for a non-occlusion record that applies to all or has no list; names keyed
     * in overlayByName bypass it.
     */
    var overlayScreen    : Screen?          = null
    var sheetScreen      : SheetScreen?     = null

    /**
     * Grows across update() calls and is emptied only by clear(), so exceptions from an earlier
     * occluding record still apply after occludingScreen is replaced; duplicates do no harm
     * because the list is only read with contains().
     */
    val occludedNames   : ArrayList<String>               = ArrayList()
    val occlusionByName : HashMap<String,OcclusionScreen> = HashMap()
    val overlayByName   : HashMap<String,Screen>          = HashMap()

    /**
     * Filled by remove() from DialogScreen and SheetScreen records alike, keyed by each listed
     * name.
     */
    val primaryScreens     : HashMap<String,Screen>          = HashMap()
    val occlusionScreens   : HashMap<String,OcclusionScreen> = HashMap()
    /**
     * Per-name maps filled by update(); a later record for the same name replaces the earlier one.
     */
    val dialogScreens      : HashMap<String,DialogScreen>    = HashMap()
    val sheetScreens       : HashMap<String,SheetScreen>     = HashMap()

    /**
     * Priority order is: occluding catch-all, per-name update() entry, root, nested catch-all,
     * per-name remove() entry. Example: with occludingScreen set and occludedNames = [cart], home
     * returns occludingScreen, while cart falls through to occlusionByName and, if it is absent
     * there, to rootScreen.
     */
    override fun getTableFor(name : String?) : OcclusionScreen? {
        if (name == null ) { return null }
        if (occludingScreen != null && ! occludedNames.contains(name) ) { return occludingScreen }
        else if ( occlusionByName.containsKey(name) ) { return occlusionByName[name]}
        // Once rootScreen is set, nestedScreen and occlusionScreens are never reached.
        if ( rootScreen != null ) { return rootScreen }
        if ( nestedScreen != null && ! nestedScreen!!.screens!!.contains(name) ) { return nestedScreen!! }
        if ( occlusionScreens.containsKey(name) ) { return occlusionScreens[name]  }
        return null
    }


    /**
     * contains2() tests the same seven conditions checked below, so this returns a record exactly
     * when contains2() is true; the order below only decides which record wins.
     */
    override fun getRecordFor(name : String?) : Screen? {
        if ( name != null) {
            if ( contains2(name) ) {
                // Per-name dialog and sheet entries from update() outrank every catch-all.
                if ( dialogScreens.containsKey(name) ) {
                    return dialogScreens[name]
                } else if ( sheetScreens.containsKey(name) ) {
                    return sheetScreens[name]
                } else {
                    // Example: with overlayScreen set and overlayByName holding home, cart returns
                    // overlayScreen, while home falls to primaryScreens and then to
                    // fallbackScreen.
                    if (overlayScreen   != null && ! overlayByName.containsKey(name)) {
                        return overlayScreen
                    } else if ( primaryScreens.containsKey(name) ) {
                        return primaryScreens[name]
                    } else if ( fallbackScreen != null ) {
                        return fallbackScreen
                    } else if ( dialogScreen != null && ! dialogScreen!!.screens!!.contains(name) ) {
                        return  dialogScreen
                    } else if ( sheetScreen != null && ! sheetScreen!!.screens!!.contains(name) ) {
                        return  sheetScreen
                    }
                }
            }
        }

        return null
    }


    /**
     * Resets only what update() fills; the slots and maps that remove() sets are kept.
     */
    override fun clear(){
        occludedNames.clear()
        occludingScreen = null
        overlayByName.clear()
        overlayScreen = null
        occlusionByName.clear()
        sheetScreens.clear()
        dialogScreens.clear()
    }
    /**
     * Classes are compared by exact javaClass, so a subclass of DialogScreen, SheetScreen or
     * OcclusionScreen that has a screen list matches no branch and changes nothing.
     */
    override fun add(record : Screen?) {
        if ( record != null ) {
            if ( record.screens != null ) {
                if (record.applies_to_all())  {
                    when (record.javaClass) {
                        DialogScreen::class.java    -> {dialogScreen = null }
                        SheetScreen::class.java     -> {sheetScreen = null }
                        OcclusionScreen::class.java -> {nestedScreen = null }
                    }
                } else {
                    // Each listed name is dropped from the map remove() would put it in, whether
                    // or not it is present.
                    record.screens!!.forEach { name ->
                        when ( record.javaClass ) {
                            DialogScreen::class.java -> { primaryScreens.remove( name ) }
                            SheetScreen::class.java  -> { primaryScreens.remove(name) }
                            OcclusionScreen::class.java -> { occlusionScreens.remove(name) }
                        }
                    }
                }
            } else {
                if ( record.javaClass == OcclusionScreen::class.java ) {
                    rootScreen = null
                } else {
                    fallbackScreen = null
                }
            }
        }
    }
    /**
     * The applies-to-all test comes before the null check on screens, so an applies-to-all record
     * must carry a screen list or the !! throws.
     */
    override fun update(occlusion : Screen?) {
        if ( occlusion != null ) {
            if ( occlusion.applies_to_all()) {
                if ( occlusion.javaClass == OcclusionScreen::class.java) {
                    // The listed names become exceptions to the new occluding catch-all and join
                    // any names collected earlier.
                    occludedNames.addAll( occlusion.screens!!)
                    occludingScreen = occlusion as OcclusionScreen?
                } else {
                    // DialogScreen, SheetScreen and any other non-occlusion class are handled
                    // alike here.
                    occlusion.screens!!.forEach { screen ->
                        overlayByName.set(screen,occlusion)
                    }
                    overlayScreen = occlusion
                }
            } else if (occlusion.screens != null) {
                occlusion.screens!!.forEach { screen ->
                    when ( occlusion.javaClass ) {
                        DialogScreen::class.java    -> { dialogScreens[screen] = occlusion as DialogScreen }
                        SheetScreen::class.java     -> { sheetScreens[screen]  = occlusion as SheetScreen  }
                        OcclusionScreen::class.java -> { occlusionByName[screen] = occlusion as OcclusionScreen}
                    }
                }
            } else {
                // Without a list, the record becomes a catch-all with no new exceptions, and
                // earlier entries in occludedNames or overlayByName stay in force.
                if ( occlusion.javaClass == OcclusionScreen::class.java ) {
                    occludingScreen = occlusion as OcclusionScreen
                } else {
                    overlayScreen = occlusion
                }
            }
        }
    }
    /**
     * A later record for the same slot or name replaces the earlier one.
     */
    override fun remove(record : Screen?) {
        if ( record != null  ) {
            if ( record.screens != null ) {
                if ( record.applies_to_all()) {
                    when ( record.javaClass ) {
                        DialogScreen::class.java -> { dialogScreen = record as DialogScreen }
                        SheetScreen::class.java -> { sheetScreen = record as SheetScreen }
                        OcclusionScreen::class.java -> { nestedScreen = record as OcclusionScreen }
                    }
                } else {
                    record.screens!!.forEach { screen ->
                        when ( record.javaClass ) {
                            DialogScreen::class.java    -> { primaryScreens[screen] = record }
                            SheetScreen::class.java     -> { primaryScreens[screen] = record }
                            OcclusionScreen::class.java -> { occlusionScreens[screen] = record as OcclusionScreen}
                        }
                    }
                }
            } else {
                if ( record.javaClass == OcclusionScreen::class.java ) {
                    rootScreen = record as OcclusionScreen
                } else {
                    fallbackScreen = record
                }
            }
        }
    }
    /**
     * A set fallbackScreen makes every non-null name match.
     */
    override fun contains2(name : String?) : Boolean {
        if ( name == null ) {return false}
        if (fallbackScreen  != null                                 ) {return true}
        else if ( dialogScreen != null && ! dialogScreen!!.screens!!.contains(name)) {return  true }
        else if ( sheetScreen != null && ! sheetScreen!!.screens!!.contains(name)) {return true }

        if ( primaryScreens.containsKey(name)                       ) {return true}
        else if (overlayScreen   != null && ! overlayByName.containsKey(name)) {return true}
        else if ( dialogScreens.containsKey(name)                   ) {return true}
        else if ( sheetScreens.containsKey(name)                    ) {return true}
        else {return false }
    }
}
