package app.intent.predicates;

import android.net.Uri;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate over a Uri that holds a fixed scheme string; test passes when the Uri's authority is
 * that string.
 */
public final class UriSchemePredicate implements Predicate<Uri> {
    public final String scheme;

    public UriSchemePredicate(String str) {
        this.scheme = str;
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
        return this.scheme.equals(uri.getAuthority());
    }
}
