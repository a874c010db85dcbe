/*
 * Groups several small callbacks. Two string helpers append to a caller's StringBuilder and return
 * its full content. The others are an extractor factory, a null check on a Variable listener, and
 * a validator that accepts only positive numbers.
 */
package app.div;

import com.yandex.div.internal.parser.ValueValidator;

import events.Observable;

import app.flow.Extractor;
import extractor.ExtractorsProvider;

import media.DefaultExtractor;

import java.security.GeneralSecurityException;

import variables.Variable;

public final class DivValidators implements ExtractorsProvider, Observable.Observer, ValueValidator {

    /**
     * Returns the whole builder, not just the added part; an empty builder with 3, 4, "(" and ","
     * gives "(3,4", while one already holding "x" gives "x(3,4".
     */
    public static String formatPair(int first, int second, String prefix,
                                    String separator, StringBuilder sb) {
        sb.append(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        return sb.toString();
    }

    public static String appendMessage(GeneralSecurityException generalSecurityException, StringBuilder sb) {
        sb.append(generalSecurityException.getMessage());
        return sb.toString();
    }

    @Override
    public Extractor[] createExtractors() {
        // Builds a new one-element array with a fresh DefaultExtractor on each call.
        return new Extractor[]{new DefaultExtractor()};
    }

    @Override
    public void invoke(Object listener) {
        // Only checks that the listener is not null
        ((Variable) listener).getClass();
    }

    @Override
    public boolean isValid(Object value) {
        // The value is unboxed as a Double, so null throws NullPointerException and a non-Double
        // throws ClassCastException; 0.0, negatives and NaN all fail.
        return (Double) value > 0.0;
    }
}
