package app.intent.predicates;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate over any object that lets every one through; combining goes through AppInfoUtils.
 */
public final class ObjectPredicate implements Predicate<Object> {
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
    public final boolean test(Object obj) {
        return true;
    }
}
