package androidx.databinding;

/**
 * Stand-in for the data-binding runtime (androidx.databinding), which is not served here: the
 * component holding custom binding adapters; the app has none.
 */
public interface DataBindingComponent {
}
