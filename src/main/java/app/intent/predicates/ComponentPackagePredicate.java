package app.intent.predicates;

import android.content.ComponentName;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate over a ComponentName that holds a fixed package name; test passes when the component
 * is in that package.
 */
public final class ComponentPackagePredicate implements Predicate<ComponentName> {
    public final String packageName;

    public ComponentPackagePredicate(String str) {
        this.packageName = str;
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
        return this.packageName.equals(componentName.getPackageName());
    }
}
