package app.intent.predicates;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Pairs a Class with a predicate over that type; test passes when the object is of that class and
 * the predicate holds for it.
 */
public final class ClassFilterPredicate<T> implements Predicate<Object> {
    public final Predicate<T> predicate;
    public final Class<T> type;

    public ClassFilterPredicate(Class<T> cls, Predicate<T> predicate) {
        this.type = cls;
        this.predicate = predicate;
    }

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
        return this.type.isInstance(obj) && this.predicate.test(this.type.cast(obj));
    }
}
