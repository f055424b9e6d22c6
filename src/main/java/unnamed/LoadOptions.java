package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/** The options of one load: a value for each option set, none for the rest. */
public class LoadOptions {
  private final Map<Option<?>, Object> values = new HashMap<>();

  /** An option, known by its identity; T is the type of its value. */
  public static final class Option<T> {
  }

  @NonNull
  public <T> LoadOptions set(@NonNull Option<T> option, @Nullable T value) {
    values.put(option, value);
    return this;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T get(@NonNull Option<T> option) {
    return (T) values.get(option);
  }
}
