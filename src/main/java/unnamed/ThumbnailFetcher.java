/*
 * Serves a video's MediaStore thumbnail to the image loader as PNG bytes in memory. create binds
 * the ContentResolver and Uri. open chooses the platform API, treats every failure like a missing
 * thumbnail, and compresses the bitmap.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asks MediaStore for the thumbnail of a video Uri and opens it as a PNG stream; throws
 * FileNotFoundException where MediaStore has none.
 */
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
    Bitmap thumbnail;
    try {
      // From Android Q, loadThumbnail takes the requested size of 512 by 384. Before Q, the
      // MINI_KIND lookup needs the numeric id at the end of the Uri, and parseId throws when that
      // segment is not a number.
      thumbnail = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
          ? resolver.loadThumbnail(uri,
              new Size(MediaStoreChecks.MINI_THUMB_WIDTH, MediaStoreChecks.MINI_THUMB_HEIGHT), null)
          : MediaStore.Video.Thumbnails.getThumbnail(
              resolver, ContentUris.parseId(uri), MediaStore.Video.Thumbnails.MINI_KIND, null);
    } catch (IOException | RuntimeException e) {
      // Any exception joins the no-thumbnail path, so callers see only FileNotFoundException.
      thumbnail = null;
    }
    if (thumbnail == null) {
      throw new FileNotFoundException("No thumbnail for " + uri);
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // PNG ignores the quality value. The whole image is held in memory, and the returned stream
    // reads from that byte array.
    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, png);
    return new ByteArrayInputStream(png.toByteArray());
  }
}
