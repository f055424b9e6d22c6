package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

/** Which requests MediaStore's thumbnails can serve. */
public final class MediaStoreChecks {
  // MediaStore's mini thumbnails are at most this size.
  static final int MINI_THUMB_WIDTH = 512;
  static final int MINI_THUMB_HEIGHT = 384;

  private MediaStoreChecks() {
  }

  public static boolean isThumbnailSize(int width, int height) {
    return width > 0 && height > 0 && width <= MINI_THUMB_WIDTH && height <= MINI_THUMB_HEIGHT;
  }

  /** A MediaStore content Uri of a video. */
  public static boolean isSupportedUri(Uri uri) {
    return uri != null
        && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
        && MediaStore.AUTHORITY.equals(uri.getAuthority())
        && uri.getPathSegments().contains("video");
  }
}
