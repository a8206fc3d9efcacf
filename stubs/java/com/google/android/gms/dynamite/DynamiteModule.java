// Stand-in for Google Play services' dynamite module loader (play-services-basement is not used
// here). A module counts as held by the app when the app's class loader has its descriptor class
// com.google.android.gms.dynamite.descriptors.<module id>.ModuleDescriptor, as local modules are
// shipped; a module's classes are then instantiated from that class loader, in process. Without the
// descriptor, loading fails as on a device that has neither Play services nor a local copy.
package com.google.android.gms.dynamite;

import android.content.Context;
import android.os.IBinder;

public final class DynamiteModule {
    /** Version policy: prefer the remote module, else the local one (only the local one exists here). */
    public static final VersionPolicy PREFER_REMOTE = new VersionPolicy();

    private final ClassLoader classLoader;

    private DynamiteModule(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public static DynamiteModule load(Context context, VersionPolicy policy, String moduleId) throws LoadingException {
        ClassLoader loader = context.getClassLoader();
        try {
            loader.loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
        } catch (ClassNotFoundException e) {
            throw new LoadingException("No acceptable module " + moduleId + " found. Local version is 0 and remote version is 0.", e);
        }
        return new DynamiteModule(loader);
    }

    public IBinder instantiate(String className) throws LoadingException {
        try {
            return (IBinder) classLoader.loadClass(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new LoadingException("Failed to instantiate module class: " + className, e);
        }
    }

    public static final class VersionPolicy {
        private VersionPolicy() {
        }
    }

    public static class LoadingException extends Exception {
        LoadingException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
