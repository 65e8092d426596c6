package attrs;

import components.ViewModelComponent;
import generated.GeneratedComponent;
import viewmodels.ViewModelFactory;

/**
 * Only gathers view-model interfaces; it declares nothing itself.
 */
public abstract class BaseSetting implements ViewModelComponent, ViewModelFactory.FactoriesEntryPoint, GeneratedComponent { }
