/*
 * Checked exception that carries an integer availability error code.
 */
package app.certs;

public final class ErrorCodeException
  extends Exception
{
  public final int errorCode;
  
  public ErrorCodeException(int errorCode)
  {
    this.errorCode = errorCode;
  }
}
