/*
 * Tests UriStreamLoader, which accepts MediaStore video content URIs. For requests that fit a
 * thumbnail size and ask for the default frame, it builds load data whose ThumbnailFetcher opens a
 * thumbnail stream. A content provider registered under MediaStore.AUTHORITY answers with a PNG
 * from the cache directory, so the fetcher is checked by decoding what it opens. The Factory is
 * checked to build a loader that behaves the same.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.ParcelFileDescriptor.MODE_READ_ONLY;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class UriStreamLoaderTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Uri video = Uri.parse("content://media/external/video/media/7");
  private final UriStreamLoader loader = new UriStreamLoader(context);

  /**
   * Options asking for one frame; -1 is the value every accepted request below uses.
   */
  private static LoadOptions frame(Long frame) {
    return new LoadOptions().set(FrameOptions.TARGET_FRAME, frame);
  }

  @Test
  public void handlesOnlyMediaStoreVideoUris() {
    // Accepted: the media authority with a video path; rejected: an images path, another authority
    // and a file URI.
    assertTrue(loader.handles(video));
    assertFalse(loader.handles(Uri.parse("content://media/external/images/media/7")));
    assertFalse(loader.handles(Uri.parse("content://other/external/video/media/7")));
    assertFalse(loader.handles(Uri.parse("file:///media/external/video/7")));
  }

  @Test
  public void loadDataOnlyForThumbnailSizeAndDefaultFrame() {
    // 512 by 384 is the largest size accepted: one more pixel either way, a negative width, frame
    // 3, or options without a target frame all give null.
    DataLoader.LoadData<InputStream> data = loader.buildLoadData(video, 512, 384, frame(-1L));
    // The key wraps the URI itself in a SourceKey.
    assertEquals(new SourceKey(video), data.key);
    assertTrue(data.fetcher instanceof ThumbnailFetcher);
    assertNull(loader.buildLoadData(video, 513, 384, frame(-1L)));
    assertNull(loader.buildLoadData(video, 512, 385, frame(-1L)));
    assertNull(loader.buildLoadData(video, Integer.MIN_VALUE, 96, frame(-1L)));
    assertNull(loader.buildLoadData(video, 96, 96, frame(3L)));
    assertNull(loader.buildLoadData(video, 96, 96, new LoadOptions()));
  }

  /** MediaStore here: answers a thumbnail request with thumb.png from the cache dir. */
  public static class Media extends ContentProvider {
    /**
     * Returns the whole PNG whatever URI, type or options are asked for; a length of -1 means the
     * descriptor runs to the end of the file.
     */
    @Override public AssetFileDescriptor openTypedAssetFile(Uri uri, String mime, Bundle opts)
        throws FileNotFoundException {
      File png = new File(getContext().getCacheDir(), "thumb.png");
      return new AssetFileDescriptor(ParcelFileDescriptor.open(png, MODE_READ_ONLY), 0, -1);
    }
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void fetcherOpensTheThumbnailStream() throws Exception {
    // Writes a 3 by 2 red PNG where Media reads it.
    try (OutputStream out = new FileOutputStream(new File(context.getCacheDir(), "thumb.png"))) {
      Bitmap.createBitmap(new int[] {Color.RED, Color.RED, Color.RED, Color.RED, Color.RED, Color.RED},
          3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    // The video URI itself yields a single byte, so decoding a 3 by 2 image proves the fetcher
    // read the thumbnail, not the video.
    shadowOf(context.getContentResolver())
        .registerInputStream(video, new ByteArrayInputStream(new byte[] {42}));
    try (InputStream in = loader.buildLoadData(video, 96, 96, frame(-1L)).fetcher.open()) {
      Bitmap thumbnail = BitmapFactory.decodeStream(in);
      assertEquals(3, thumbnail.getWidth());
      assertEquals(2, thumbnail.getHeight());
      assertEquals(Color.RED, thumbnail.getPixel(2, 1));
    }
  }

  @Test(expected = FileNotFoundException.class)
  public void fetcherWithoutAThumbnailHandsBackNoVideo() throws Exception {
    // With no thumbnail provider, open is expected to throw FileNotFoundException rather than hand
    // back the registered video bytes.
    shadowOf(context.getContentResolver())
        .registerInputStream(video, new ByteArrayInputStream(new byte[] {42}));
    loader.buildLoadData(video, 96, 96, frame(-1L)).fetcher.open();
  }

  @Test
  public void factoryBuildsAWorkingLoader() throws Exception {
    DataLoaderFactory<Uri, InputStream> factory = new UriStreamLoader.Factory(context);
    DataLoader<Uri, InputStream> built = factory.build(new MultiDataLoaderFactory());
    // teardown runs before the built loader is used, and the loader is expected to keep working
    // afterwards.
    factory.teardown();
    assertTrue(built.handles(video));
    assertTrue(built.buildLoadData(video, 96, 96, frame(-1L)).fetcher instanceof ThumbnailFetcher);
  }
}
