/*
 * Builds two shared n00 values once, at class initialisation, from ng1 sources created with bytes
 * 4 and 5.
 */
package unnamed;

public abstract class SpecConstants {
   public static final n00 altSpec;
   public static final n00 defaultSpec;

   static {
      ng1 defaultSource = new ng1((byte)4);
      defaultSpec = new n00(defaultSource, (byte)0);
      ng1 altSource = new ng1((byte)5);
      altSpec = new n00(altSource, (byte)0);
   }
}
