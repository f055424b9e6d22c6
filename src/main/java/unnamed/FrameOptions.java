package unnamed;

/** Options of loads from video. */
public final class FrameOptions {
  /** Which video frame to take; -1 takes the default frame. */
  public static final LoadOptions.Option<Long> TARGET_FRAME = new LoadOptions.Option<>();

  private FrameOptions() {
  }
}
