package unnamed;

/**
 * The program's hidden strings pass through here. It decodes none: it hands back what it is given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
