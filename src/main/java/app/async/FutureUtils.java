/*
 * Forwards to CompletableFuture.handle, whose BiFunction receives the result or the exception and
 * whose return value completes the new future.
 */
package app.async;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

public final class FutureUtils {
    public static CompletableFuture handleFuture(CompletableFuture completablefuture, BiFunction bifunction) {
        return completablefuture.handle(bifunction);
    }
}
