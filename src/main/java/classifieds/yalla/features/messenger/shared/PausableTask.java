/*
 * Runs execute only while not paused; tasks start unpaused, and pausing does not stop a run
 * already in progress.
 */
package classifieds.yalla.features.messenger.shared;

public abstract class PausableTask implements Runnable {

  private boolean paused = false;

  public final void resume() {
    paused = false;
  }

  public final void pause() {
    this.paused = true;
  }

  public abstract void execute();

  @Override
  public void run() {
    if (!paused) {
      execute();
    }
  }
}
