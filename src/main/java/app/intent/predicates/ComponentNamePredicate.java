package app.intent.predicates;

import android.content.ComponentName;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate over a ComponentName that lets any component through; and, or and negate go through
 * AppInfoUtils.
 */
public final class ComponentNamePredicate implements Predicate<ComponentName> {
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
    public final boolean test(ComponentName componentName) {
        return true;
    }
}
