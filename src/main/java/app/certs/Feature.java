package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

/**
 * Parcelable name and version pair. Equality and hashing both use getVersion, so the legacy
 * fallback is included in both.
 */
public class Feature
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<Feature> CREATOR = new NamedValueCreator();
  private final String name;
  @Deprecated
  private final int legacyVersion;
  private final long version;
  
  public Feature(String paramString, int paramInt, long paramLong)
  {
    this.name = paramString;
    this.legacyVersion = paramInt;
    this.version = paramLong;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if ((paramObject instanceof Feature))
    {
      paramObject = (Feature)paramObject;
      // Two null names count as equal.
      if (((getName() != null) && (getName().equals(((Feature)paramObject).getName()))) || ((getName() == null) && (((Feature)paramObject).getName() == null))) {
        if (getVersion() == ((Feature)paramObject).getVersion()) {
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
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Field ids 1 to 3 give the parcel layout. Both version fields are written raw, so the -1
    // marker survives the round trip.
    paramInt = ParcelWriter.beginObjectHeader(paramParcel);
    ParcelWriter.writeString(paramParcel, 1, getName(), false);
    ParcelWriter.writeInt(paramParcel, 2, legacyVersion);
    ParcelWriter.writeLong(paramParcel, 3, getVersion());
    ParcelWriter.finishObjectHeader(paramParcel, paramInt);
  }
  
  public String getName()
  {
    return this.name;
  }
  
  /**
   * -1 means that no long version was set, so the legacy int is used. For example, Feature("x", 3,
   * -1) reports 3 and equals Feature("x", 0, 3).
   */
  public long getVersion()
  {
    long l = this.version;
    if (l == -1L) {
      l = this.legacyVersion;
    }
    return l;
  }
  
  @Override
  public int hashCode()
  {
    return com.google.android.gms.common.internal.Objects.hashCode(new Object[] { getName(), Long.valueOf(getVersion()) });
  }
}
