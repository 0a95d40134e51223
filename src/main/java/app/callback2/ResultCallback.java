/*
 * Reports an operation's start, a failure message, or success with either one model or a list.
 */
package app.callback2;

import java.util.List;

/**
 * 通用结果回调
 *
 * @param <Model>
 */
public interface ResultCallback<Model> {

    void onFail(String errorMessage);

    void onStart();

    void onSuccess(List<Model> models);

    void onSuccess(Model model);

}
