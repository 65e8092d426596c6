/*
 * A one-method contract; its implementer fills SpecialsFragment's dependencies when inject is
 * called.
 */
package specials;

import com.elteren.teldevik.feature.home.specials.SpecialsFragment;

/** The fragment component's injection of the specials screen. */
public interface SpecialsComponent {

    void inject(SpecialsFragment fragment);
}
