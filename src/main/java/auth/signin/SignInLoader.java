package auth.signin;

import android.content.Context;
import android.util.Log;

import api.ApiClient;
import connection.ConnectionListener;
import loader.BackgroundLoader;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInLoader extends BackgroundLoader implements ConnectionListener {

  private Set<ApiClient> clients;
  private Semaphore semaphore = new Semaphore(0);

  @Override
  protected final void onForceLoad() {
    // Permits left from an earlier load are dropped so they cannot satisfy this load's wait.
    this.semaphore.drainPermits();
    this.forceLoad();
  }

  @Override
  public final Object loadInBackground() {
    Iterator iterator = this.clients.iterator();

    int i;
    ApiClient client;
    // i counts clients whose maybeSignIn returned true; the wait below needs one permit per such
    // client.
    for (i = 0; iterator.hasNext(); i += client.maybeSignIn(this) ? 1 : 0) {
      client = (ApiClient) iterator.next();
    }

    // Waits up to five seconds for every client that started a sign-in.
    try {
      // The tryAcquire result is ignored, so a timeout still returns null.
      this.semaphore.tryAcquire(i, 5L, TimeUnit.SECONDS);
    } catch (InterruptedException ex) {
      Log.i("GACSignInLoader", "Unexpected InterruptedException", ex);
      // Restores the interrupt flag that catching the exception cleared.
      Thread.currentThread().interrupt();
    }

    return null;
  }

  public SignInLoader(Context context, Set<ApiClient> clients) {
    super(context);
    this.clients = clients;
  }
}
