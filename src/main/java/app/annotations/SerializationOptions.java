package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/* Decides if this should be serialized / deserialized */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationOptions {

    /**
     * Both flags default to true, so an element marked with no arguments is still read and
     * written.
     */
    public boolean deserialize() default true;

    public boolean serialize() default true;
}
