package app.settings.customermode;

import com.elteren.teldevik.feature.settings.ui.customermode.CustomerModeSettingsFragment;

/**
 * Implemented by the fragment component, which injects the customer mode settings fragment.
 */
public interface CustomerModeView {
   void inject(CustomerModeSettingsFragment fragment);
}
