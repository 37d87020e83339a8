/*
 * Groups one-line static wrappers around platform locale, time zone, EXIF, ICU date formatting and
 * BiConsumer calls; none of them keeps state between calls.
 */
package app.dispatch;

public abstract class PlatformCompat {
    /**
     * The list is the receiver of equals, so a null list throws NullPointerException, while a null
     * other simply gives false.
     */
    public static boolean localeListEquals(Object other, android.os.LocaleList list) {
        return list.equals(other);
    }

    public static android.icu.util.TimeZone getUtcZone() {
        return android.icu.util.TimeZone.getTimeZone("UTC");
    }

    public static android.media.ExifInterface readExif(java.io.InputStream in) throws java.io.IOException {
        return new android.media.ExifInterface(in);
    }

    public static java.util.Locale getFormatLocale() {
        return java.util.Locale.getDefault(java.util.Locale.Category.FORMAT);
    }

    public static java.util.Locale getFirstLocale(android.os.LocaleList list) {
        return list.get(0);
    }

    public static void setCapitalizationContext(android.icu.text.DateFormat fmt) {
        fmt.setContext(android.icu.text.DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }

    /**
     * The key 0 is boxed to an Integer and passed first, with the value second; acceptOne does the
     * same with key 1.
     */
    public static void acceptZero(java.util.function.BiConsumer consumer, Integer value) {
        consumer.accept(0, value);
    }

    public static void acceptOne(java.util.function.BiConsumer consumer, Object value) {
        consumer.accept(1, value);
    }
}
