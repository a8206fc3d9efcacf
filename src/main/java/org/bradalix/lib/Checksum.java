package org.bradalix.lib;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Checksum of a crash report's text, sent in the report's header.
 */
public class Checksum {
    public static long compute(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
