package app.settings.customermode;

import com.elteren.teldevik.feature.settings.ui.customermode.CustomerModeSettingsFragment;

/**
 * Implemented by views that attach themselves to the customer mode settings fragment.
 */
public interface CustomerModeView {
   void attachTo(CustomerModeSettingsFragment fragment);
}
