/*
 * Ties each list-name error to an int code taken from ListNameStrings, which getCode returns.
 */
package app.favorites;

public enum ListNameError {
    ListNameExists(app.res.ListNameStrings.listNameExists),
    ListNameRequired(app.res.ListNameStrings.listNameRequired);

    private final int code;

    ListNameError(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
