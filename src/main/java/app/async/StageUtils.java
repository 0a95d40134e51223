/*
 * Forwards to CompletionStage.handle, returning a new stage completed by the BiFunction's return
 * value on either outcome.
 */
package app.async;

import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;

public final class StageUtils {
    public static CompletionStage handleStage(CompletionStage completionstage, BiFunction bifunction) {
        return completionstage.handle(bifunction);
    }
}
