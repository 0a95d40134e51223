package app.intent.predicates;

import android.net.Uri;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate over a Uri that lets none through (the sanitizer's default); and, or and negate build
 * combined predicates through AppInfoUtils.
 */
public final class UriIntentPredicate implements Predicate<Uri> {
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
    public final boolean test(Uri uri) {
        return false;
    }
}
