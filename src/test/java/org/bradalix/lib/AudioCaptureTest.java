/*
 * Tests AudioCapture against a scripted microphone from ShadowAudioRecord. A timed recording is
 * written as a WAV file, and exactly one frame reports its end. A recording stopped early leaves a
 * complete file and sends nothing more. The test polls for the frame with await and sleeps,
 * instead of running the looper.
 */
package org.bradalix.lib;

import static org.bradalix.engine.ShadowEvtHelper.frames;
import static org.junit.Assert.*;

import org.junit.After;
import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AudioCaptureTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    /**
     * The source is static, so it is cleared to keep it out of later tests.
     */
    @After
    public void dropMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    /** A steady 0x2211 sample, about 1 ms a read. */
    private static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes each 16-bit sample low byte first; the i + 1 < offset + size test leaves
                // an odd trailing byte unwritten.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = 0x11;
                    data[i + 1] = 0x22;
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the reading thread can still see it.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, then asserts, so a timeout fails instead of
        // hanging.
        for (int i = 0; i < 500 && !done.getAsBoolean(); ++i)
            Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void recordingWritesAWavFileAndSendsItsEnd() throws Exception {
        AppHost.start();
        microphone();
        File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.wav");

        AudioCapture capture = new AudioCapture();
        assertTrue(capture.init(16000, false));
        assertTrue(capture.startRecord(wav.getPath(), 1500));
        await(() -> !frames(2000).isEmpty());
        assertEquals(Collections.<Object>singletonList(4), frames(2000).get(0).fields);

        ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Byte 40 of the 44-byte WAV header holds the data chunk size.
        int data = file.getInt(40);
        // 1500 ms is rounded up to 2 s: 16 kHz 16-bit mono is 64000 bytes; the last read (of an
        // 8000-byte buffer) may go past it.
        assertTrue(data >= 64000 && data < 72000 && data == file.capacity() - 44);
        String ascii = new String(file.array(), 0, 44, StandardCharsets.ISO_8859_1);
        assertEquals("RIFF WAVEfmt data", ascii.substring(0, 4) + " " + ascii.substring(8, 16) + ascii.substring(36, 40));
        // The expected header: RIFF size 36 + data, fmt size 16, PCM format 1, 1 channel, 16000
        // Hz, byte rate 16000 × 2 = 32000, block align 2, 16 bits. The first sample at byte 44
        // reads back as 0x2211.
        assertArrayEquals(new int[]{36 + data, 16, 1, 1, 16000, 32000, 2, 16, 0x2211},
                new int[]{file.getInt(4), file.getInt(16), file.getShort(20), file.getShort(22), file.getInt(24),
                        file.getInt(28), file.getShort(32), file.getShort(34), file.getShort(44)});

        // Stopped by the engine before its length: the file is complete and nothing more is sent.
        File memo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "memo.wav");
        // Asks for 60 s of recording but stops after about 100 ms.
        assertTrue(capture.startRecord(memo.getPath(), 60000));
        Thread.sleep(100);
        assertTrue(capture.stopRecord());
        ByteBuffer stopped = ByteBuffer.wrap(Files.readAllBytes(memo.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(stopped.capacity() - 44, stopped.getInt(40));
        // 1920000 bytes is 60 s at 32000 bytes a second, so the file holds less than the requested
        // length.
        assertTrue(stopped.getInt(40) < 1920000);
        // This is still the single frame from the first recording.
        assertEquals(1, frames(2000).size());
        capture.uninit();
    }
}
