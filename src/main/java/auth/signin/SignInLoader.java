/*
 * Loader that asks each client in its set to start signing in, with itself as listener. Its
 * background thread then blocks until those sign-ins report completion or five seconds pass, and
 * the load returns null.
 */
package auth.signin;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import app.api.TaskRunnable;
import connection.ConnectionListener;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInLoader extends AsyncTaskLoader<Object> implements ConnectionListener {

  private Set<TaskRunnable> clients;
  private Semaphore semaphore = new Semaphore(0);

  @Override
  protected final void onStartLoading() {
    // Permits left over from an earlier load are discarded, so they cannot satisfy this load's
    // wait.
    this.semaphore.drainPermits();
    this.forceLoad();
  }

  @Override
  public final Object loadInBackground() {
    Iterator<TaskRunnable> iterator = this.clients.iterator();

    int i;
    TaskRunnable client;
    // i counts only clients whose maybeSignIn returned true; the wait below needs that many
    // onComplete calls.
    for (i = 0; iterator.hasNext(); i += client.maybeSignIn(this) ? 1 : 0) {
      client = iterator.next();
    }

    // Waits up to five seconds for every client that started a sign-in.
    try {
      // The boolean from tryAcquire is ignored, so a timeout ends the load just as success does;
      // with i = 0 it returns at once.
      this.semaphore.tryAcquire(i, 5L, TimeUnit.SECONDS);
    } catch (InterruptedException ex) {
      Log.i("GACSignInLoader", "Unexpected InterruptedException", ex);
      Thread.currentThread().interrupt();
    }

    return null;
  }

  /** A client's sign-in finished: one permit for the wait in loadInBackground. */
  @Override
  public final void onComplete() {
    this.semaphore.release();
  }

  public SignInLoader(Context context, Set<TaskRunnable> clients) {
    super(context);
    this.clients = clients;
  }
}
