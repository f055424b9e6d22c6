package unnamed;

/**
 * The program's hidden strings pass through here. It decodes none: it hands back what it is given.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(String value) {
        return value;
    }
}
