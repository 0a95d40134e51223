package app.intent.predicates;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate over a type string that lets none through (the sanitizer's default); combining goes
 * through AppInfoUtils.
 */
public final class StringTypePredicate implements Predicate<String> {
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
        return false;
    }
}
