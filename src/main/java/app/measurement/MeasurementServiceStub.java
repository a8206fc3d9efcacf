package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

import app.identifier.ParcelUtils;
import com.google.android.gms.measurement.internal.OooO0OO_2;
import com.google.android.gms.measurement.internal.m;
import com.google.android.gms.measurement.internal.oo000o_2;
import com.google.android.gms.measurement.internal.w;

import java.util.List;

/**
 * Dispatcher for incoming transactions. Each code reads its arguments in parameter order, writes
 * the no-exception header, then writes any result.
 */
public abstract class MeasurementServiceStub extends app.binder.InterfaceBinder implements MeasurementService
{
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel parcel, Parcel reply, int flags) throws android.os.RemoteException {
        List conditionalUserProperties;
        switch (code) {
            case 1:
                // Reads must follow the exact order the client wrote. Swapping two reads misparses
                // every later field.
                logEvent(
                    ParcelUtils.createParcelable(parcel, oo000o_2.CREATOR),
                    ParcelUtils.createParcelable(parcel, w.CREATOR)
                );
                // The header must come before any result so the client's readException reads it
                // first.
                reply.writeNoException();
                break;
            case 2:
                setUserProperty(
                    ParcelUtils.createParcelable(parcel, m.CREATOR),
                    ParcelUtils.createParcelable(parcel, w.CREATOR)
                );
                reply.writeNoException();
                break;
            case 4:
                unregisterListener(
                    ParcelUtils.createParcelable(parcel, w.CREATOR)
                );
                reply.writeNoException();
                break;
            case 5:
                logEventForApp(
                    ParcelUtils.createParcelable(parcel, oo000o_2.CREATOR), parcel.readString(), parcel.readString()
                );
                reply.writeNoException();
                break;
            case 6:
                handleAppInfo(
                    ParcelUtils.createParcelable(parcel, w.CREATOR)
                );
                reply.writeNoException();
                break;
            case 7:
                List allUserProperties = getAllUserProperties(
                    ParcelUtils.createParcelable(parcel, w.CREATOR),
                    ParcelUtils.readBoolean(parcel));
                reply.writeNoException();
                // Lists go out as typed lists, which the client must read with the matching
                // creator.
                reply.writeTypedList(allUserProperties);
                break;
            case 9:
                byte[] eventBytes = exportEventsAsBytes(
                    ParcelUtils.createParcelable(parcel, oo000o_2.CREATOR), parcel.readString()
                );
                reply.writeNoException();
                // A null array is encoded by Parcel as length -1.
                reply.writeByteArray(eventBytes);
                break;
            case 10:
                // One long, then three strings, in that order.
                recordTimedEvent(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                break;
            case 11:
                String appInstanceId = getAppInstanceId(
                    ParcelUtils.createParcelable(parcel, w.CREATOR)
                );
                reply.writeNoException();
                // The instance ID may be null, and Parcel encodes that.
                reply.writeString(appInstanceId);
                break;
            case 12:
                addConditionalUserProperty(
                    ParcelUtils.createParcelable(parcel, OooO0OO_2.CREATOR),
                    ParcelUtils.createParcelable(parcel, w.CREATOR)
                );
                reply.writeNoException();
                break;
            case 13:
                clearConditionalUserProperty(
                    ParcelUtils.createParcelable(parcel, OooO0OO_2.CREATOR)
                );
                reply.writeNoException();
                break;
            case 14:
                List userProperties = getUserProperties(
                    parcel.readString(),
                    parcel.readString(),
                    ParcelUtils.readBoolean(parcel),
                    ParcelUtils.createParcelable(parcel, w.CREATOR)
                );
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                break;
            case 15:
                List userPropertiesForApp = getUserPropertiesForApp(
                    parcel.readString(), parcel.readString(), parcel.readString(), ParcelUtils.readBoolean(parcel)
                );
                reply.writeNoException();
                reply.writeTypedList(userPropertiesForApp);
                break;
            case 16:
                List conditionalUserPropertiesForApp =
                    getConditionalUserPropertiesForApp(
                        parcel.readString(), parcel.readString(),
                        ParcelUtils.createParcelable(parcel, w.CREATOR)
                    );
                reply.writeNoException();
                reply.writeTypedList(conditionalUserPropertiesForApp);
                break;
            case 17:
                // Three plain strings with no app info, unlike case 16.
                conditionalUserProperties = getConditionalUserProperties(parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                break;
            case 18:
                resetAnalyticsData(
                    ParcelUtils.createParcelable(parcel, w.CREATOR)
                );
                reply.writeNoException();
                break;
            case 19:
                // The bundle is read before the app info.
                setDefaultConsent(
                        ParcelUtils.createParcelable(parcel, Bundle.CREATOR),
                        ParcelUtils.createParcelable(parcel, w.CREATOR));
                reply.writeNoException();
                break;
            case 20:
                beginSession(
                    ParcelUtils.createParcelable(parcel, w.CREATOR)
                );
                reply.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }
}
