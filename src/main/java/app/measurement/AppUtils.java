/*
 * Offers static helpers: a deep copy through Java serialization, a first-match lookup over
 * parallel key and value arrays, and a read of the google_app_id string, whose package
 * ResourceUtils resolves.
 */
package app.measurement;

import android.content.Context;
import android.text.TextUtils;

import app.binder.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class AppUtils
{
    // Copies the object by serializing and deserializing it; I/O and class errors yield null.
    public static Object deepCopy(Object value)
    {
        // Declared before the try so the catch block can close whichever stream was opened.
        ObjectInputStream objIn = null;
        ObjectOutputStream objOut = null;

        if(value == null)
            return null;

        try
        {
            try
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                objOut = new ObjectOutputStream(bos);
                objOut.writeObject(value);
                // Flushing moves buffered data into bos before toByteArray takes its snapshot.
                objOut.flush();

                objIn = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
                Object copy = objIn.readObject();
                objOut.close();
                objIn.close();
                return copy;
            }
            catch(Throwable e)
            {
                if(objOut != null)
                    objOut.close();
                if(objIn != null)
                    objIn.close();
                // Checked exceptions go on to the outer catch, while runtime exceptions and errors
                // reach the caller.
                throw e;
            }
        }
        catch(IOException | ClassNotFoundException e)
        {
            // A value that is not Serializable fails with NotSerializableException, which is an
            // IOException, so it also returns null.
            return null;
        }
    }

    public static String findMatchingValue(String key, String[] keys, String[] values)
    {
        Preconditions.checkNotNull(keys);
        Preconditions.checkNotNull(values);

        // Only indices present in both arrays are checked: with keys {"a","b"} and values {"1"}, a
        // lookup of "b" returns null.
        int smallestNumElements = Math.min(keys.length, values.length);

        for(int idx = 0; idx < smallestNumElements; ++idx)
        {
            String valKey = keys[idx];

            // A null key matches the first null entry in keys.
            if(key == null && valKey == null)
                return values[idx];

            if(key != null && key.equals(valKey))
                return values[idx];
        }
        return null;
    }

    public static String getGoogleAppId(Context ctx, String resourcesPkgName, String defFormat)
    {
        Preconditions.checkNotNull(ctx);

        // A non-empty defFormat is used as the package, and the result is null when no such string
        // exists there.
        String pkgName = !TextUtils.isEmpty(defFormat) ? defFormat :
                ResourceUtils.resolvePackageName(ctx);

        return ResourceUtils.getStringResource("google_app_id", ctx.getResources(), pkgName);
    }
}
