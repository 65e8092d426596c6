package androidx.databinding;

/**
 * The component the generated bindings receive (the data-binding compiler writes it in an app
 * build). The SDK's bindings use only static binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
