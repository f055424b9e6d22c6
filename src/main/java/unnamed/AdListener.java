package unnamed;

/**
 * Hears how a show request ends.
 */
public interface AdListener {

    void onAdFailed(AdError error);
}
