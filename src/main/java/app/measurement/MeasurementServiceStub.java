/*
 * Server side of the measurement binder interface. handleTransaction reads the arguments for each
 * numbered code from the request parcel in a fixed order and calls the matching abstract method.
 * It then writes an empty exception header and any result into the reply. Nullable Parcelables are
 * decoded through the ParcelUtils presence flag, so a sender must write them with writeParcelable
 * in the same order. Codes 3 and 8 have no case and, like any unknown code, return false.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

import app.identifier.ParcelUtils;
import com.google.android.gms.measurement.internal.ConditionalUserPropertyParcel;
import com.google.android.gms.measurement.internal.UserAttributeParcel;
import com.google.android.gms.measurement.internal.EventParcel;
import com.google.android.gms.measurement.internal.AppMetadata;

import java.util.List;

public abstract class MeasurementServiceStub extends app.binder.InterfaceBinder implements MeasurementService
{
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel parcel, Parcel reply, int flags) throws android.os.RemoteException {
        List conditionalUserProperties;
        // Java evaluates arguments left to right, so each call's argument list is also the wire
        // order.
        switch (code) {
            case 1:
                // Code 1 reads the event, then the metadata.
                logEvent(
                    ParcelUtils.createParcelable(parcel, EventParcel.CREATOR),
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
                );
                // The header is written only after the method returns. If the method throws,
                // neither the header nor a result is written here.
                reply.writeNoException();
                break;
            case 2:
                setUserProperty(
                    ParcelUtils.createParcelable(parcel, UserAttributeParcel.CREATOR),
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
                );
                reply.writeNoException();
                break;
            case 4:
                unregisterListener(
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
                );
                reply.writeNoException();
                break;
            case 5:
                logEventForApp(
                    ParcelUtils.createParcelable(parcel, EventParcel.CREATOR), parcel.readString(), parcel.readString()
                );
                reply.writeNoException();
                break;
            case 6:
                handleAppInfo(
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
                );
                reply.writeNoException();
                break;
            case 7:
                List allUserProperties = getAllUserProperties(
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR),
                    ParcelUtils.readBoolean(parcel));
                reply.writeNoException();
                // writeTypedList writes a count, or -1 for a null list, then each element behind
                // its own presence flag.
                reply.writeTypedList(allUserProperties);
                break;
            case 9:
                byte[] eventBytes = exportEventsAsBytes(
                    ParcelUtils.createParcelable(parcel, EventParcel.CREATOR), parcel.readString()
                );
                reply.writeNoException();
                // writeByteArray writes the length, or -1 for null, then the bytes.
                reply.writeByteArray(eventBytes);
                break;
            case 10:
                // These are read in setCurrentScreen's parameter order: screen id, name, class,
                // app id.
                setCurrentScreen(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                break;
            case 11:
                String appInstanceId = getAppInstanceId(
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
                );
                reply.writeNoException();
                reply.writeString(appInstanceId);
                break;
            case 12:
                addConditionalUserProperty(
                    ParcelUtils.createParcelable(parcel, ConditionalUserPropertyParcel.CREATOR),
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
                );
                reply.writeNoException();
                break;
            case 13:
                clearConditionalUserProperty(
                    ParcelUtils.createParcelable(parcel, ConditionalUserPropertyParcel.CREATOR)
                );
                reply.writeNoException();
                break;
            case 14:
                // The reads are origin, prefix, flag, then metadata, in the interface's parameter
                // order.
                List userProperties = getUserProperties(
                    parcel.readString(),
                    parcel.readString(),
                    ParcelUtils.readBoolean(parcel),
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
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
                        ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
                    );
                reply.writeNoException();
                reply.writeTypedList(conditionalUserPropertiesForApp);
                break;
            case 17:
                // Code 17 reads app id, origin and prefix, with no metadata.
                conditionalUserProperties = getConditionalUserProperties(parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                break;
            case 18:
                resetAnalyticsData(
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
                );
                reply.writeNoException();
                break;
            case 19:
                setDefaultEventParameters(
                        ParcelUtils.createParcelable(parcel, Bundle.CREATOR),
                        ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                break;
            case 20:
                sendConsentSettings(
                    ParcelUtils.createParcelable(parcel, AppMetadata.CREATOR)
                );
                reply.writeNoException();
                break;
            default:
                // Returning false reports the code as not handled here.
                return false;
        }
        // Every handled code reaches this line after its reply is written.
        return true;
    }
}
