/*
 * Checks AvailabilityCore.checkCertificate against fake Play services packages: an unknown single
 * signer and any package with two signers are both rejected, and each rejection carries its own
 * error message.
 */
package app.certs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CertificateCheckTest {

    /**
     * Builds a package named as Play services, with one Signature per byte array, in the order
     * given.
     */
    private static PackageInfo signedWith(byte[]... certificates) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.signatures = Arrays.stream(certificates).map(Signature::new).toArray(Signature[]::new);
        return info;
    }

    @Test
    public void signingCertificateIsMatchedAgainstTheKnownCertificates() {
        // 400 bytes of one repeated value, used as a certificate the known set does not contain.
        byte[] unknown = new byte[400];
        Arrays.fill(unknown, (byte) 0x30);

        CertificateCheckResult rejected = AvailabilityCore.checkCertificate(signedWith(unknown));
        assertFalse(rejected.success);
        // The message's format string is blank in this project, so the lazy message is empty.
        assertEquals("", rejected.getErrorMessage());

        // The known certificates' data is blank: only an empty certificate matches them.
        assertTrue(AvailabilityCore.checkCertificate(signedWith(new byte[0])).success);

        // Two signers fail with the single-certificate message even though one of them matches on
        // its own.
        CertificateCheckResult twoSigners = AvailabilityCore.checkCertificate(signedWith(new byte[0], unknown));
        assertFalse(twoSigners.success);
        assertEquals("single cert required", twoSigners.getErrorMessage());
    }
}
