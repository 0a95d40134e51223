package presenter;

/**
 * A screen (activity or fragment) that hosts a presenter: it names the layout it shows.
 */
public interface ViewPresenterHost {

    int getLayoutId();
}
