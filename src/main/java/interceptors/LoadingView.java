package interceptors;

/** A cashier view that shows the loading progress of its calls. */
public interface LoadingView {
}
