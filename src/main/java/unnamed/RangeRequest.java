package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The byte range asked for by the text of a player's HTTP request ({@code Range: bytes=N-}).
 */
public class RangeRequest {

    private static final Pattern RANGE = Pattern.compile("[Rr]ange:\\s*bytes=(\\d+)-");

    public final boolean partial;
    public final long rangeOffset;

    public RangeRequest(String request) {
        Matcher matcher = RANGE.matcher(request);
        partial = matcher.find();
        rangeOffset = partial ? Long.parseLong(matcher.group(1)) : 0;
    }
}
