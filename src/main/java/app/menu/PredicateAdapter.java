/*
 * Wraps a raw java.util.function predicate over clip data items so it can be used where the
 * androidx Predicate type is expected.
 */
package app.menu;

import android.content.ClipData;

import androidx.core.util.Predicate;

import app.util.AppInfoUtils;

/**
 * Bridges a java.util.function predicate to the androidx Predicate, composing through
 * AppInfoUtils.
 */
public final class PredicateAdapter implements Predicate {
   public final java.util.function.Predicate predicate;

   public PredicateAdapter(java.util.function.Predicate predicate) {
      this.predicate = predicate;
   }

   @Override
   public Predicate and(Predicate predicate) {
      return AppInfoUtils.and(this, predicate);
   }

   @Override
   public Predicate negate() {
      return AppInfoUtils.negate(this);
   }

   @Override
   public Predicate or(Predicate predicate) {
      return AppInfoUtils.or(this, predicate);
   }

   @Override
   public final boolean test(Object object) {
      // Any argument that is not a ClipData.Item throws ClassCastException before the wrapped
      // predicate sees it, while null passes the cast unchanged.
      return predicate.test((ClipData.Item)object);
   }
}
