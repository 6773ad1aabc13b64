package androidx.databinding;

/**
 * The runtime refers to this interface but does not ship it: the data binding compiler generates
 * it in every app, with a getter per instance binding adapter. This app has none.
 */
public interface DataBindingComponent {
}
