/*
 * Unchecked exception carrying a Feature, whose message is "Missing " followed by the feature's
 * string form.
 */
package app.api;

import app.certs.Feature;

/**
 * Exception indicating that a required {@link Feature} is missing.
  */
public final class MissingFeatureException extends UnsupportedOperationException {
    private final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        String featureText = String.valueOf(this.feature);
        // The extra 8 in the capacity is the length of "Missing ", and a null feature gives
        // "Missing null".
        return new StringBuilder(8 + featureText.length()).append("Missing ").append(featureText).toString();
    }
}
