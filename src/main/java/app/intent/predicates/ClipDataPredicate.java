package app.intent.predicates;

import android.content.ClipData;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate over ClipData that lets none through (the sanitizer's default); and, or and negate
 * build combined predicates through AppInfoUtils.
 */
public final class ClipDataPredicate implements Predicate<ClipData> {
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
    public final boolean test(ClipData clipData) {
        return false;
    }
}
