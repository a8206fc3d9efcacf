/*
 * Wraps a map from API key to connection result and builds its message from it on each call: a
 * prefix chosen by whether any result succeeded, then one "name: result" entry per key, joined
 * with "; ".
 */
package app.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.certs.ConnectionResult;

import app.connection.ApiKey;

import android.util.ArrayMap;

/**
 * Exception that includes the individual connection results of a set of APIs.
 */
public class AvailabilityException extends Exception {
    /**
     * The constructor stores the passed map without copying it, so later changes to that map show
     * up in getMessage.
     */
    private final ArrayMap<ApiKey<?>, ConnectionResult> connectionResults;

    /**
     * Returns a new {@link AvailabilityException} holding the given connection results.
     *
     * @param connectionResults the connection results by API key.
     */
    public AvailabilityException(ArrayMap<ApiKey<?>, ConnectionResult> connectionResults) {
        this.connectionResults = connectionResults;
    }

    /**
     * Composes a human-readable error message.
     */
    @Override
    public String getMessage() {
        List<String> errorMessageList = new ArrayList<>();
        boolean allSuccessful = true;
        for (ApiKey<?> key : connectionResults.keySet()) {
            // Each key must map to a non-null result, because isSuccess is called on it directly.
            ConnectionResult connectionResult = connectionResults.get(key);
            // One successful result switches the prefix to the "Some ... unavailable" text. An
            // empty map leaves allSuccessful true and yields only the "None ..." prefix.
            if (connectionResult.isSuccess()) {
                allSuccessful = false;
            }
            String apiName = key.getApiName();
            String resultString = String.valueOf(connectionResult);
            // The capacity is the name length plus 2 for ": " plus the result length. For example,
            // a name "Drive" with result text "OK" gives 9. A null name is appended as "null".
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(apiName).length() + 2 + resultString.length());
            stringBuilder.append(apiName).append(": ").append(resultString);
            errorMessageList.add(stringBuilder.toString());
        }
        StringBuilder errorMsg = new StringBuilder();
        if (allSuccessful) {
            errorMsg.append("None of the queried APIs are available. ");
        } else {
            errorMsg.append("Some of the queried APIs are unavailable. ");
        }
        errorMsg.append(TextUtils.join("; ", errorMessageList));
        return errorMsg.toString();
    }

}
