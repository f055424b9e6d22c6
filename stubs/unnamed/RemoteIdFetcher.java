package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for the client of the remote id service, which cannot be had here: the service being
 * unreachable, every fetch answers onFailure(500).
 */
public class RemoteIdFetcher {

    public interface Callback {
        void onSuccess(@NonNull String id);

        void onFailure(int errno);
    }

    private final Callback callback;

    public RemoteIdFetcher(Callback callback) {
        this.callback = callback;
    }

    public void fetch(Context context, String key) {
        callback.onFailure(500);
    }
}
