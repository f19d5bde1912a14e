/*
 * Returns value unless it is null, and otherwise returns fallback. For example, (null, "x") gives
 * "x".
 */
package ads.internal;

public final class NonNullPicker extends NonNullBase {
    @Override
    public final String pickNonNull(String value, String fallback) {
        return value != null ? value : fallback;
    }
}
