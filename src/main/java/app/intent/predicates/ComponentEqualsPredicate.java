/*
 * Predicate that passes a ComponentName only when it equals the component given at construction;
 * and, or and negate build combined predicates through AppInfoUtils.
 */
package app.intent.predicates;

import android.content.ComponentName;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

public final class ComponentEqualsPredicate implements Predicate<ComponentName> {
    public final ComponentName component;

    public ComponentEqualsPredicate(ComponentName componentName) {
        this.component = componentName;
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
    public final boolean test(ComponentName componentName) {
        // ComponentName.equals requires both the package and the class name to match.
        return this.component.equals(componentName);
    }
}
