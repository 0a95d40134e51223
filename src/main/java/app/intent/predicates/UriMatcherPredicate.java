package app.intent.predicates;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate that tests a Uri against the UriMatcher given at construction (a match passes); and,
 * or and negate build combined predicates through AppInfoUtils.
 */
public final class UriMatcherPredicate implements Predicate<Uri> {
    public final UriMatcher matcher;

    public UriMatcherPredicate(UriMatcher uriMatcher) {
        this.matcher = uriMatcher;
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
    public final boolean test(Uri uri) {
        return this.matcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
