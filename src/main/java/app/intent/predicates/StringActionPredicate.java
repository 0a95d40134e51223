package app.intent.predicates;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate over an action string; test delegates to IntentSanitizer.Builder.a, and combining goes
 * through AppInfoUtils.
 */
public final class StringActionPredicate implements Predicate<String> {
    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return AppInfoUtils.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return AppInfoUtils.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return AppInfoUtils.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(String str) {
        return IntentSanitizer.Builder.a(str);
    }
}
