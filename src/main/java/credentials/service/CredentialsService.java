package credentials.service;

import android.os.IInterface;

/**
 * Interface of the remote credentials service.
 */
public interface CredentialsService extends IInterface {
}
