package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime; the primary name is required, alternates default to an empty array.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateName {
    /**
     * Name for this element.
     */
    String value();

    /**
     * Alternate names for this element.
     */
    String[] alternate() default {};
}
