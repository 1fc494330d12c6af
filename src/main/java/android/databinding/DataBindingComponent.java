package android.databinding;

/**
 * Generated per app by the data-binding processor. Every binding adapter of this app is a static
 * method, so no adapter instance has to be supplied and the component declares no getters.
 */
public interface DataBindingComponent {
}
