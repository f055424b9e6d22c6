package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Turns a model (here a Uri) into the data (here an InputStream) an image load reads. */
public interface DataLoader<Model, Data> {

  /** The load data for the model at the given size, or null when this loader cannot serve it. */
  @Nullable
  LoadData<Data> buildLoadData(
      @NonNull Model model, int width, int height, @NonNull LoadOptions options);

  boolean handles(@NonNull Model model);

  /** Opens the data of one load. */
  interface Fetcher<Data> {
    Data open() throws IOException;
  }

  /** The cache key of a load and the fetcher of its data. */
  class LoadData<Data> {
    public final SourceKey key;
    public final Fetcher<Data> fetcher;

    public LoadData(@NonNull SourceKey key, @NonNull Fetcher<Data> fetcher) {
      this.key = key;
      this.fetcher = fetcher;
    }
  }
}
