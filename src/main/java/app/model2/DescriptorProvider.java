/*
 * Declares a single method that returns an array of Descriptor objects.
 */
package app.model2;

import model.Descriptor;

public interface DescriptorProvider {
    Descriptor[] getDescriptors();
}
