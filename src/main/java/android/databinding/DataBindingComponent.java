package android.databinding;

/**
 * The app's binding component. Its one binding calls only static binding adapters, so it asks
 * nothing of the component.
 */
public interface DataBindingComponent {
}
