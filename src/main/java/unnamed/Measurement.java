/*
 * Exposes a float amplitude, a gi value and a long timestamp.
 */
package unnamed;

public interface Measurement {

   float getAmplitude();

   gi getValue();

   long getTimestamp();
}
