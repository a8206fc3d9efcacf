// Stand-in for the signing rule inside libBFGame (GameSignUtils.getSignString), which is not
// rebuilt: the rule shared by the signing shadow (ShadowGameSignUtils) and the SDK server stand-in
// (SdkServer), so that the server checks each request's signature the way the client made it.
package sdkserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignRule {
    /** The shared key; both sides read the same system property, with the same default. */
    static String key() {
        return System.getProperty("gamesdk.signKey", "bfgame-stand-in-key");
    }

    /** HMAC-SHA256 of the sorted query text, as lower-case hex. */
    public static String sign(String src) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal((src == null ? "" : src).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text the client signs: every parameter but signature, sorted by key with
     * String.compareTo, joined as k=v with '&', not URL-encoded.
     */
    static String sortedQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("signature")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
