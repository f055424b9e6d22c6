package unnamed;

import androidx.annotation.NonNull;

/** The cache key of a load: its model, equal for equal models. */
public final class SourceKey {
  private final Object model;

  public SourceKey(@NonNull Object model) {
    this.model = model;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SourceKey && model.equals(((SourceKey) o).model);
  }

  @Override
  public int hashCode() {
    return model.hashCode();
  }
}
