package app.intent.predicates;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Predicate over a Uri that holds a fixed pattern string; test passes the pattern and the Uri to
 * IntentSanitizer.Builder.n.
 */
public final class UriPatternPredicate implements Predicate<Uri> {
    public final String pattern;

    public UriPatternPredicate(String str) {
        this.pattern = str;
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
        return IntentSanitizer.Builder.n(this.pattern, uri);
    }
}
