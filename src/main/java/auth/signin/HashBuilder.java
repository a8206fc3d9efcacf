/*
 * Folds appended values into an int hash, starting at 1 and multiplying by 31 per step; for
 * example, append(null) then appendBoolean(true) gives 31*31+1 = 962.
 */
package auth.signin;

public class HashBuilder {

  private static int HASH_PRIME = 31;
  private int hash;

  public HashBuilder() {
    this.hash = 1;
  }

  public HashBuilder append(Object val) {
    this.hash = this.hash * HASH_PRIME + (val == null ? 0 : val.hashCode());

    return this;
  }

  public int getHash() {
    return this.hash;
  }

  public final HashBuilder appendBoolean(boolean val) {
    this.hash = HASH_PRIME * this.hash + (val ? 1 : 0);
    return this;
  }
}
