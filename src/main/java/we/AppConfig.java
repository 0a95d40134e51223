package we;

import com.quarinex.basic.network.bean.ExBaseEntity;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

/**
 * The result handling a request offers its Rx calls: "everything" turns a business failure into an
 * error, "only network" lets business failures through as items; each shows the loading box unless
 * told not to, with an optional message.
 */
public interface AppConfig {

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult();

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult();

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(boolean showLoading);

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(boolean showLoading);

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(String loadingMessage);

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(String loadingMessage);

    Consumer<Throwable> handleThrowableConsumer(String defaultErrorInfo);
}
