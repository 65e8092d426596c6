package widgets;

/** Entry point of the fragment component (attrs.BaseRequest) for a module with no fragment of its own to inject. */
public interface WidgetFragmentInjector {
}
