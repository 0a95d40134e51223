/*
 * Callbacks for a model's start, resume, pause and stop, with an interception check.
 */
package app.fastadapter.binding;

public interface StateListener<Model> {
    boolean shouldIntercept(Model model);
    void onStart(Model model);
    void onResume(Model model);
    void onPause(Model model);
    void onStop(Model model);
}
