/*
 * Pairs an Api with its options so the pair can serve as a map or set key: two keys are equal when
 * both api and options are equal. The hash is computed once in the constructor from the same two
 * values.
 */
package app.connection;

import com.google.android.gms.common.internal.Objects;

import app.api.Api;

public final class ApiKey<O extends Api.ApiOptions> {
    /**
     * Never assigned anything but false, so the temporary checks in equals never reject a pair.
     */
    private final boolean temporary = false;
    private final Api<O> api;
    private final O options;
    private final int hash;


    private ApiKey(Api<O> api, O options) {
        this.api = api;
        this.options = options;
        this.hash = Objects.hashCode(this.api, options);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApiKey)) return false;
        final ApiKey key = (ApiKey)other;
        return !this.temporary && !key.temporary &&
                Objects.equal(this.api, key.api) &&
                Objects.equal(this.options, key.options);
    }

    public static <O extends Api.ApiOptions> ApiKey<O> of(Api<O> api, O options) {
        return new ApiKey<O>(api, options);
    }

    public final String getApiName() {
        return this.api.getName();
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
