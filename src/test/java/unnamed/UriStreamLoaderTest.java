package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UriStreamLoaderTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Uri video = Uri.parse("content://media/external/video/media/7");
  private final UriStreamLoader loader = new UriStreamLoader(context);

  private static LoadOptions frame(Long frame) {
    return new LoadOptions().set(FrameOptions.TARGET_FRAME, frame);
  }

  @Test
  public void handlesOnlyMediaStoreVideoUris() {
    assertTrue(loader.handles(video));
    assertFalse(loader.handles(Uri.parse("content://media/external/images/media/7")));
    assertFalse(loader.handles(Uri.parse("content://other/external/video/media/7")));
    assertFalse(loader.handles(Uri.parse("file:///media/external/video/7")));
  }

  @Test
  public void loadDataOnlyForThumbnailSizeAndDefaultFrame() {
    DataLoader.LoadData<InputStream> data = loader.buildLoadData(video, 512, 384, frame(-1L));
    assertEquals(new SourceKey(video), data.key);
    assertTrue(data.fetcher instanceof ThumbnailFetcher);
    assertNull(loader.buildLoadData(video, 513, 384, frame(-1L)));
    assertNull(loader.buildLoadData(video, 512, 385, frame(-1L)));
    assertNull(loader.buildLoadData(video, Integer.MIN_VALUE, 96, frame(-1L)));
    assertNull(loader.buildLoadData(video, 96, 96, frame(3L)));
    assertNull(loader.buildLoadData(video, 96, 96, new LoadOptions()));
  }

  @Test
  public void fetcherOpensTheThumbnailStream() throws Exception {
    shadowOf(context.getContentResolver())
        .registerInputStream(video, new ByteArrayInputStream(new byte[] {42}));
    try (InputStream in = loader.buildLoadData(video, 96, 96, frame(-1L)).fetcher.open()) {
      assertEquals(42, in.read());
    }
  }

  @Test
  public void factoryBuildsAWorkingLoader() throws Exception {
    DataLoaderFactory<Uri, InputStream> factory = new UriStreamLoader.Factory(context);
    DataLoader<Uri, InputStream> built = factory.build(new MultiDataLoaderFactory());
    factory.teardown();
    assertTrue(built.handles(video));
    assertTrue(built.buildLoadData(video, 96, 96, frame(-1L)).fetcher instanceof ThumbnailFetcher);
  }
}
