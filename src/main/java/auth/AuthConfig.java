package auth;

import android.os.Bundle;

import app.api.Api;

/**
 * Options of the credentials API.
 */
public final class AuthConfig {

    private AuthConfig() {
    }

    /** The credentials client's options: the token that names its requests. */
    public static final class Options implements Api.ApiOptions {

        public static final Options DEFAULT = new Builder().build();

        private final String token;

        private Options(Builder builder) {
            token = builder.token;
        }

        /** The options as the extras of the client's service request. */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("log_session_id", token);
            return bundle;
        }

        public static final class Builder {
            private String token;

            private Builder() {
            }

            public Builder(Options options) {
                token = options.token;
            }

            public Builder withToken(String token) {
                this.token = token;
                return this;
            }

            public Options build() {
                return new Options(this);
            }
        }
    }
}
