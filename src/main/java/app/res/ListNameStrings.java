/*
 * Holds the string ids of the list name error texts as constants. The private constructor blocks
 * instances.
 */
package app.res;

import com.elteren.teldevik.R;

/**
 * The texts of the list name errors ({@link app.favorites.ListNameError}).
 */
public final class ListNameStrings {
    public static final int listNameExists = R.string.list_name_exists;
    public static final int listNameRequired = R.string.list_name_required;

    private ListNameStrings() { }
}
