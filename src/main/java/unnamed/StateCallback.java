/*
 * Listener with four hooks: start, an int progress, an int result, and completion.
 */
package unnamed;

public interface StateCallback {
   void onStart();

   void onProgress(int progress);

   void onResult(int result);

   void onComplete();
}
