/*
 * Immutable parcelable pair of a name and a version, with a deprecated integer version kept for
 * older data. getVersion resolves the effective version, and equals, hashCode and toString use
 * only the name and that resolved value. writeToParcel writes the name, the raw legacy version and
 * the resolved version as numbered fields between header calls.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

public class Feature
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<Feature> CREATOR = new NamedValueCreator();
  private final String name;
  @Deprecated
  private final int legacyVersion;
  private final long version;
  
  public Feature(String name, int legacyVersion, long version)
  {
    this.name = name;
    this.legacyVersion = legacyVersion;
    this.version = version;
  }
  
  /**
   * Two features are equal when their names match, with two null names counting as equal, and
   * their resolved versions match; legacyVersion counts only through getVersion.
   */
  @Override
  public boolean equals(Object other)
  {
    if ((other instanceof Feature))
    {
      other = (Feature)other;
      if (((getName() != null) && (getName().equals(((Feature)other).getName()))) || ((getName() == null) && (((Feature)other).getName() == null))) {
        if (getVersion() == ((Feature)other).getVersion()) {
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public String toString()
  {
    return com.google.android.gms.common.internal.Objects.toStringHelper(this).add("name", getName()).add("version", getVersion()).toString();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The flags argument is reused to hold the header position that finishObjectHeader needs to
    // close the object.
    flags = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeString(parcel, 1, getName(), false);
    ParcelWriter.writeInt(parcel, 2, legacyVersion);
    // Field 3 gets the resolved version, so a feature built with version -1 writes its legacy
    // value here.
    ParcelWriter.writeLong(parcel, 3, getVersion());
    ParcelWriter.finishObjectHeader(parcel, flags);
  }
  
  public String getName()
  {
    return this.name;
  }
  
  /**
   * A version of -1 means unset and falls back to the legacy value: Feature("x", 3, -1L) reports
   * 3, while Feature("x", 3, 5L) reports 5.
   */
  public long getVersion()
  {
    long result = this.version;
    if (result == -1L) {
      result = this.legacyVersion;
    }
    return result;
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the same name and resolved version that equals compares, so equal features hash
    // alike.
    return com.google.android.gms.common.internal.Objects.hashCode(new Object[] { getName(), Long.valueOf(getVersion()) });
  }
}
