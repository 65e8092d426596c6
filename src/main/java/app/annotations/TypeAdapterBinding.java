package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime so the binding can be found by reflection while serializing.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAdapterBinding {
    /**
     * @return the class used for the binding.
     */
    Class value();

    /**
     * @return if this is null-safe.
     */
    boolean nullSafe() default true;
}
