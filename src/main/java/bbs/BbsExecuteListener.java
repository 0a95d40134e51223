package bbs;

import java.util.List;

/**
 * How a page hands the answer of a list request back to its list (AbsBBSRecyclerView): the items
 * of the page asked for (null when there are none), a failure, and the end of the request, which
 * stops the refresh. The pages name these three under several names; each name below is one of them.
 */
public interface BbsExecuteListener {
    /** The items of the page asked for. */
    void onSuccess(List<?> data);

    /** The request failed. */
    void onFail(String message);

    /** The request is over. */
    void onFinish();

    default void executeFailure(String message) {
        onFail(message);
    }

    default void deliverData(List<?> data) {
        onSuccess(data);
    }

    default void executeData(List<?> data) {
        onSuccess(data);
    }

    default void executeOnLoadData(List<?> data) {
        onSuccess(data);
    }

    default void executeOnLoadDataSuccess(List<?> data) {
        onSuccess(data);
    }

    default void executeOnSuccess(List<?> data) {
        onSuccess(data);
    }

    default void executeSuccess(List<?> data) {
        onSuccess(data);
    }

    default void executeWithData(List<?> data) {
        onSuccess(data);
    }

    default void handleData(List<?> data) {
        onSuccess(data);
    }

    default void onDataLoaded(List<?> data) {
        onSuccess(data);
    }

    default void onDataReceived(List<?> data) {
        onSuccess(data);
    }

    default void onLoadDataSuccess(List<?> data) {
        onSuccess(data);
    }

    default void setData(List<?> data) {
        onSuccess(data);
    }

    default void setListData(List<?> data) {
        onSuccess(data);
    }

    default void setRequestData(List<?> data) {
        onSuccess(data);
    }

    default void executeComplete() {
        onFinish();
    }

    default void executeFinish() {
        onFinish();
    }

    default void executeOnFinish() {
        onFinish();
    }

    default void executeOnLoadFinish() {
        onFinish();
    }

    default void finishLoad() {
        onFinish();
    }

    default void finishLoading() {
        onFinish();
    }

    default void finishRequest() {
        onFinish();
    }

    default void onComplete() {
        onFinish();
    }

    default void onLoadComplete() {
        onFinish();
    }

    default void onLoadFinish() {
        onFinish();
    }

    default void onLoadFinished() {
        onFinish();
    }

    default void notifyDataChanged() {
        onFinish();
    }

}
