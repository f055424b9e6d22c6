package unnamed;

/**
 * The settings the SDK is started with: the product id, whether it talks to the test servers, and
 * the key of the remote id service (empty when the SDK does not use it).
 */
public class SdkSettings {

    private final String prdId;
    private final boolean test;
    private final String idFetchKey;

    public SdkSettings(String prdId, boolean test, String idFetchKey) {
        this.prdId = prdId;
        this.test = test;
        this.idFetchKey = idFetchKey;
    }

    public String getPrdId() {
        return prdId;
    }

    public boolean isTest() {
        return test;
    }

    public String getIdFetchKey() {
        return idFetchKey;
    }
}
