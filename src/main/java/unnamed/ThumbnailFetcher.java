package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Opens the thumbnail of a MediaStore Uri as an InputStream through the ContentResolver. */
public final class ThumbnailFetcher implements DataLoader.Fetcher<InputStream> {
  private final ContentResolver resolver;
  private final Uri uri;

  private ThumbnailFetcher(ContentResolver resolver, Uri uri) {
    this.resolver = resolver;
    this.uri = uri;
  }

  @NonNull
  public static ThumbnailFetcher create(@NonNull Context context, @NonNull Uri uri) {
    return new ThumbnailFetcher(context.getContentResolver(), uri);
  }

  @NonNull
  @Override
  public InputStream open() throws FileNotFoundException {
    InputStream stream = resolver.openInputStream(uri);
    if (stream == null) {
      throw new FileNotFoundException("No thumbnail stream for " + uri);
    }
    return stream;
  }
}
