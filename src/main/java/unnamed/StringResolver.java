package unnamed;

/**
 * The program's hidden strings pass through here. It decodes none: it hands back what it is given.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String resolve(String value) {
        return value;
    }
}
