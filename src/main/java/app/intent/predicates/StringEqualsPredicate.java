/*
 * Predicate that passes a string only when it equals, case-sensitively, the value given at
 * construction; combining goes through AppInfoUtils.
 */
package app.intent.predicates;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

public final class StringEqualsPredicate implements Predicate<String> {
    public final String value;

    public StringEqualsPredicate(String str) {
        this.value = str;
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
    public final boolean test(String str) {
        // String.equals returns false for a null argument, so a null input never passes.
        return this.value.equals(str);
    }
}
