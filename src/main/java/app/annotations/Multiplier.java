/*
 * Runtime-visible annotation holding one double value, read back through reflection at run time.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Multiplier {
  double value();
}
