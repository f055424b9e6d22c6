package unnamed;

import androidx.annotation.NonNull;

/** Builds a DataLoader for the loader registry. */
public interface DataLoaderFactory<Model, Data> {

  @NonNull
  DataLoader<Model, Data> build(MultiDataLoaderFactory multiFactory);

  void teardown();
}
