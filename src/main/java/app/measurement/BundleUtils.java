/*
 * Reads typed values from a Bundle, and writes one value under the key "value" using the put
 * method that matches its runtime type.
 */
package app.measurement;

import android.os.Bundle;

public final class BundleUtils
{
    public static <T> T getBundleValue(Bundle bundle, String key, Class<T> cls, T defaultValue)
    {
        Object bundleValue = bundle.get(key);

        if(bundleValue != null)
        {
            Class<?> valueClass = bundleValue.getClass();

            // A present value of the wrong type throws instead of falling back to the default, so
            // a stored Long read as Integer fails here.
            if(cls.isAssignableFrom(valueClass))
            {
                return (T) bundleValue;
            }
            throw new IllegalStateException(
                    String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                            key, cls.getCanonicalName(), valueClass.getCanonicalName()));
        }
        return defaultValue;
    }

    public static void putBundleValue(Bundle bundle, Object value)
    {
        if(value instanceof Double)
        {
            bundle.putDouble("value", ((Double) value).doubleValue());
            return;
        }
        if(value instanceof Long)
        {
            bundle.putLong("value", ((Long) value).longValue());
            return;
        }
        // Any value other than a Double or a Long, such as an Integer 5, is stored as the string
        // "5".
        bundle.putString("value", value.toString());
    }
}
