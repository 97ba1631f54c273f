/*
 * Waits one second, then sends an empty message to the task's handler, which closes the loading
 * dialog.
 */
package unnamed;

final class RetryRunnable implements Runnable{
  final SiftLoadTask task;

  RetryRunnable(SiftLoadTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    try {
      Thread.sleep(1000);
      task.handler.sendEmptyMessage(0);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

  }

}
