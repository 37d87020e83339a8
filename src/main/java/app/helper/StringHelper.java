/*
 * Collects static one-line helpers for building strings, reading ASN.1 octet strings, small
 * arithmetic, creating maps and logging errors; none keeps state between calls. Most string
 * helpers make a fresh StringBuilder. Those that take one append to the caller's builder, changing
 * it, and some then return its whole content, including what it held before.
 */
package app.helper;

public abstract class StringHelper {
    public static void appendStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * The extra Arrays.clone gives the caller its own array, a step getOctets2 omits; i must be a
     * valid index into the sequence.
     */
    public static byte[] getOctetsClone(org.bouncycastle.asn1.ASN1Sequence seq, int i) {
        return org.bouncycastle.util.Arrays.clone(org.bouncycastle.asn1.ASN1OctetString.getInstance(seq.getObjectAt(i)).getOctets());
    }

    public static String concat(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    public static byte[] getOctets2(org.bouncycastle.asn1.ASN1Sequence seq, int i) {
        return org.bouncycastle.asn1.ASN1OctetString.getInstance(seq.getObjectAt(i)).getOctets();
    }

    /**
     * Maps a value measured from origin into a frame scaled by scale and shifted by offset: value
     * 5, origin 2, scale 3 and offset 1 give (5-2)*3+1 = 10.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Plain int addition wraps on overflow: Integer.MAX_VALUE plus 1 plus 0 plus 0 gives
     * Integer.MIN_VALUE.
     */
    public static int sumInts(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Counts back from the end with i as a 1-based offset: for a list of size 4, i = 1 returns
     * index 3, the last element, while i = 0 throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(java.util.List list, int i) {
        return list.get(list.size() - i);
    }

    public static String appendInt(int i, String s) {
        return new StringBuilder(s).append(i).toString();
    }

    /**
     * Appends a space-led description of the view, its adapter, layout manager and context to sb,
     * then returns the whole builder content, including any text sb already held.
     */
    public static String appendExceptionLabel(androidx.recyclerview.widget.RecyclerView rv, StringBuilder sb) {
        sb.append(" ").append(rv).append(", adapter:").append(rv.getAdapter()).append(", layout:").append(rv.getLayoutManager()).append(", context:").append(rv.getContext());
        return sb.toString();
    }

    public static String appendMessage(java.io.IOException e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String concatClass(Class cls, String s, String t) {
        return new StringBuilder(s).append(cls).append(t).toString();
    }

    public static String concatLong(String s, long l) {
        return new StringBuilder(s).append(l).toString();
    }

    public static String concatFragment(String s, androidx.fragment.app.Fragment f, String t) {
        return new StringBuilder(s).append(f).append(t).toString();
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendUrl(String path, StringBuilder sb) {
        sb.append(com.umeng.commonsdk.debug.UMLogUtils.makeUrl(path));
        return sb.toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    /**
     * The long is appended before s despite the parameter order: l = 3 and s = "px" add "3px".
     */
    public static String appendLongAndString(StringBuilder sb, String s, long l) {
        sb.append(l);
        sb.append(s);
        return sb.toString();
    }

    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Returns the builder unfinished so callers can keep appending: i = 2, n = 5, first "a",
     * second "-" and third "!" give "a2-5!".
     */
    public static StringBuilder buildMixed(int i, int n, String first, String second, String third) {
        return new StringBuilder(first).append(i).append(second).append(n).append(third);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder buildLong(String first, long n, String second) {
        return new StringBuilder(first).append(n).append(second);
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder buildTriple(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static java.util.HashMap mapOfPairs(String k1, String v1, String k2, String v2) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(k1, v1);
        // If k2 equals k1, this put replaces the first value, and the map holds one entry with v2.
        map.put(k2, v2);
        return map;
    }

    public static java.util.LinkedHashMap linkedMapOf(String k, String v) {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap();
        map.put(k, v);
        return map;
    }

    public static org.bouncycastle.asn1.ASN1ObjectIdentifier oid(String id) {
        return new org.bouncycastle.asn1.ASN1ObjectIdentifier(id).intern();
    }

    public static void logException(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        com.tencent.mm.opensdk.utils.Log.e(tag, sb.toString());
    }

    /**
     * Appending the exception uses its toString, so the logged line has the exception class and
     * message but no stack trace.
     */
    public static void logWithException(String message, Exception e, String tag) {
        android.util.Log.e(tag, new StringBuilder(message).append(e).toString());
    }

    public static void logThrowable(String message, String tag, Throwable t) {
        android.util.Log.e(tag, new StringBuilder(message).append(t).toString());
    }
}
