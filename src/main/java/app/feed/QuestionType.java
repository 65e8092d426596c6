/*
 * Names three question kinds with display labels, plus a shared Kotlin entries list.
 */
package app.feed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuestionType {

    SingleChoice("Single Choice"),
    MultipleChoice("Multiple Choice"),
    Rating("Rating") ;

    /**
     * Built once from values() when the class loads, so getEntries returns this same list every
     * time.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String label;

    QuestionType(String label) {
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getLabel() {
        return label;
    }
}
