/*
 * Stand-in for the gomobile-generated outline.Outline loader, whose static block would load the
 * native Outline library. Nothing native is loaded here.
 */
package outline;

import go.Seq;

public abstract class Outline {
  static {
    Seq.touch();
  }

  private Outline() {}

  /** Empty; calling it makes the class initialize once. */
  public static void touch() {}
}
