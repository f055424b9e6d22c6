/*
 * Loads thumbnail InputStreams for content Uris, but only for thumbnail-sized requests whose
 * options ask for the default frame. handles screens the Uri type, and buildLoadData returns null
 * to decline any other size or frame. Factory creates a new loader on every build call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class UriStreamLoader implements DataLoader<Uri, InputStream> {
  private final Context appContext;

  public UriStreamLoader(Context context) {
    // Only the application context is kept, not the context the caller passed.
    this.appContext = context.getApplicationContext();
  }

  @Nullable
  @Override
  public DataLoader.LoadData<InputStream> buildLoadData(
      @NonNull Uri model, int width, int height, @NonNull LoadOptions options) {
    if (MediaStoreChecks.isThumbnailSize(width, height) && isDefaultFrame(options)) {
      return new DataLoader.LoadData<>(new SourceKey(model), ThumbnailFetcher.create(appContext, model));
    }
    return null;
  }

  @Override
  public boolean handles(@NonNull Uri model) {
    return MediaStoreChecks.isSupportedUri(model);
  }

  public static class Factory implements DataLoaderFactory<Uri, InputStream> {
    private final Context appContext;

    public Factory(Context context) {
      // The raw context is stored here; the loader's constructor converts it to the application
      // context.
      this.appContext = context;
    }

    @NonNull
    @Override
    public DataLoader<Uri, InputStream> build(MultiDataLoaderFactory multiFactory) {
      return new UriStreamLoader(appContext);
    }

    @Override
    public void teardown() {
    }
  }

  private boolean isDefaultFrame(LoadOptions options) {
    // Only an explicit -1 counts as the default frame; when TARGET_FRAME is unset the value is
    // null, the method returns false, and buildLoadData declines.
    Long frame = options.get(FrameOptions.TARGET_FRAME);
    return frame != null && frame == -1L;
  }
}
