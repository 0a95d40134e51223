package app.intent.predicates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentPredicatesTest {

    @Test
    public void uriAndComponentPredicatesMatchOnAuthorityPackageAndMatcher() {
        Uri shop = Uri.parse("https://shop.example:8080/item/7");
        assertTrue(new UriHostPredicate("shop.example:8080").test(shop));
        assertFalse(new UriHostPredicate("shop.example").test(shop));
        assertFalse(new UriSchemePredicate("https").test(shop));

        ComponentName main = new ComponentName("com.example.app", "com.example.app.Main");
        assertTrue(new ComponentPackagePredicate("com.example.app").test(main));
        assertFalse(new ComponentPackagePredicate("com.other").test(main));
        assertTrue(new ComponentEqualsPredicate(main).test(main));

        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("shop.example:8080", "item/#", 1);
        assertTrue(new UriMatcherPredicate(matcher).test(shop));
        assertFalse(new UriMatcherPredicate(matcher).test(Uri.parse("https://shop.example:8080/cart")));
    }

    @Test
    public void classFilterTestsOnlyValuesOfItsClassAndDefaultsAllowNothingButAnyComponent() {
        ClassFilterPredicate<String> shortText = new ClassFilterPredicate<>(String.class, s -> s.length() < 4);
        assertTrue(shortText.test("abc"));
        assertFalse(shortText.test("abcdef"));
        assertFalse(shortText.test(12));

        assertFalse(new StringActionPredicate().test("android.intent.action.VIEW"));
        assertFalse(new UriDataPredicate().test(Uri.parse("content://x/y")));
        assertFalse(new ClipDataPredicate().test(null));
        assertTrue(new ComponentNamePredicate().test(new ComponentName("a", "a.B")));
        assertTrue(new ObjectPredicate().test("any"));
        assertFalse(new ObjectIntentPredicate().test("any"));
    }
}
