package app.certs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.packages.PackageInfoSource;

/**
 * Whether Play services can serve this app: the package is installed, signed with a known Google
 * certificate, recent enough and enabled. The result is a ConnectionResult code: 0 success,
 * 1 missing, 2 update required, 3 disabled, 9 invalid (not Google-signed), 18 updating.
 */
public class AvailabilityCore {
    public static final int CLIENT_VERSION = 12451000;
    /** Play services' package, where every service of its clients lives. */
    public static final String GMS_PACKAGE = "com.google.android.gms";
    /** Whether the availability notification (codes 1 to 3) is known to be cancelled. */
    static final AtomicBoolean availabilityNotificationFlag = new AtomicBoolean();

    AvailabilityCore() {
    }

    public static int checkAvailability(Context context, int minVersion) {
        PackageInfo gms;
        try {
            gms = PackageInfoSource.from(context).getPackageInfo(GMS_PACKAGE, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", context.getPackageName()
                    + " requires the Google Play services package, which is missing.");
            return 1;
        }
        CertificateCheckResult certificate = checkCertificate(gms);
        certificate.log();
        if (!certificate.success) {
            Log.w("GooglePlayServicesUtil", "Google Play services signature invalid.");
            return 9;
        }
        // The last three digits are the build variant; only the release part must be recent enough.
        if (gms.versionCode / 1000 < minVersion / 1000) {
            Log.w("GooglePlayServicesUtil", "Google Play services out of date. Requires " + minVersion
                    + " but found " + gms.versionCode);
            return 2;
        }
        ApplicationInfo app = gms.applicationInfo;
        if (app == null) {
            try {
                app = context.getPackageManager().getApplicationInfo(GMS_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return 1;
            }
        }
        return app.enabled ? 0 : 3;
    }

    /** Whether the package's single signing certificate is one of the known certificates. */
    static CertificateCheckResult checkCertificate(PackageInfo info) {
        if (info.signatures == null || info.signatures.length != 1) {
            return CertificateCheckResult.failure("single cert required");
        }
        DirectCertificate certificate = new DirectCertificate(info.signatures[0].toByteArray());
        for (CertificateBytes known : KnownCertificates.KNOWN_CERTIFICATES) {
            if (known.equals(certificate)) {
                return CertificateCheckResult.success();
            }
        }
        return CertificateCheckResult.lazyFailure(
                () -> CertificateCheckResult.formatCertMessage(info.packageName, certificate, false, false));
    }

    /** Code 18 is an update in progress; a missing package may be one being installed. */
    public static boolean isServiceUpdating(Context context, int code) {
        return code == 18 || (code == 1 && isPackageAvailable(context, GMS_PACKAGE));
    }

    /** Whether the package is being installed or is installed and enabled. */
    public static boolean isPackageAvailable(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        for (PackageInstaller.SessionInfo session : packageManager.getPackageInstaller().getAllSessions()) {
            if (packageName.equals(session.getAppPackageName())) {
                return true;
            }
        }
        try {
            return packageManager.getApplicationInfo(packageName,
                    PackageManager.MATCH_UNINSTALLED_PACKAGES).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isUserResolvableError(int code) {
        return code == 1 || code == 2 || code == 3 || code == 9;
    }

    public static String getErrorString(int code) {
        switch (code) {
            case 0: return "SUCCESS";
            case 1: return "SERVICE_MISSING";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3: return "SERVICE_DISABLED";
            case 4: return "SIGN_IN_REQUIRED";
            case 5: return "INVALID_ACCOUNT";
            case 6: return "RESOLUTION_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 9: return "SERVICE_INVALID";
            case 10: return "DEVELOPER_ERROR";
            case 11: return "LICENSE_CHECK_FAILED";
            case 13: return "CANCELED";
            case 14: return "TIMEOUT";
            case 15: return "INTERRUPTED";
            case 16: return "API_UNAVAILABLE";
            case 17: return "SIGN_IN_FAILED";
            case 18: return "SERVICE_UPDATING";
            case 19: return "SERVICE_MISSING_PERMISSION";
            default: return "UNKNOWN_ERROR_CODE(" + code + ")";
        }
    }

    /** Play services' own resources, or null when it is not installed. */
    public static Resources getAvailabilityResources(Context context) {
        try {
            return context.getPackageManager().getResourcesForApplication(GMS_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
