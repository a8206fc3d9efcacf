/*
 * Records microphone PCM on a background thread into a WAV file, stopping on caller request or
 * once a byte limit derived from the requested duration is reached. init configures the
 * AudioRecord, startRecord spawns the writer thread, stopRecord asks it to stop and waits for it
 * to finish, and uninit stops and releases the device. The caller and the thread share the stop
 * flag, threadState and a lock that serialises calls to startRecording and stop. The file first
 * gets a zeroed 44-byte header, which is overwritten with the real WAV header once the data length
 * is known.
 */
package org.bradalix.lib;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

/** 音频采集实现类 */
public class AudioCapture {
    private AudioRecord audioRecord; // 录音对象
    private int bufferSize; // 录音缓冲尺寸

    /**
     * startRecord sets 2 and the thread sets 3 just before capture starts; the thread ends at 5 on
     * success or 4 on any caught exception, and stopRecord polls for that.
     */
    volatile private int threadState; // 录制线程状态 0-未录制,2-录制准备,3-录制中,4-录制失败,5-录制完成

    private int sampleRate; // 采样率 (Hz)
    private int channels; // 通道数 1/2
    private int recordMillis; // 自动停止的录制时长(毫秒)

    /**
     * Only startRecord and stopRecord change this; after an automatic stop it stays true until
     * stopRecord is called.
     */
    private volatile boolean recording = false; // 是否采集/录制中
    /**
     * The thread checks this on each loop pass; once set, the loop exits after its current read
     * and the completion message is not posted.
     */
    private volatile boolean stopRequested = false; // 停止请求:主动停止
    /**
     * Replaced on each startRecord; it keeps the caller thread and the recording thread from
     * running startRecording and stop at the same time.
     */
    private ReentrantLock lock;

    private final static int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;   //单声道
    private final static int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;//16Bit

    /** 初始化录音设备; 可能会用到失败返回 */
    public boolean init(int sampleRate, boolean isStereo) {
        // Any exception or Error from the buffer query or the AudioRecord constructor is logged
        // and reported as false rather than thrown.
        try {
            threadState = 0; // 初始都是 0
            this.sampleRate = sampleRate;
            channels = isStereo ? 2 : 1;
            // The minimum buffer size serves both as the AudioRecord buffer and as the chunk size
            // of each read.
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, isStereo ? AudioFormat.CHANNEL_IN_STEREO : AUDIO_CHANNEL, AUDIO_ENCODING); // 缓冲
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, isStereo ? AudioFormat.CHANNEL_IN_STEREO : AUDIO_CHANNEL, AUDIO_ENCODING, bufferSize); // Mic 采集设置
            return true;
        } catch (Exception | Error e) {
            Log.e("xgame-log", e.toString());
            Log.e("xgame-log", "AudioCapture.init 失败！");
            return false;
        }
    }

    /** 录制 path 保存的音频(wav) 文件路径 autoStopMillis 录制的音频长度(毫秒) */
    public boolean startRecord(final String path, int autoStopMillis) {
        // Stopping an active recording first means the previous thread has reached state 4 or 5
        // before a new one starts.
        if (recording) stopRecord();
        stopRequested = false;
        recording = true; // 整个录音过程是否结束标志量
        threadState = 2;

        recordMillis = autoStopMillis;
        // Byte limit for auto stop is rate × 2 bytes × whole seconds (ms rounded up) × channels.
        // Example: 16000 Hz mono at 1000 ms gives 16000*2*1 = 32000 bytes; 1500 ms gives 2 s.
        final long totalSize = (long) sampleRate * 2 * ((autoStopMillis + 999) / 1000) * channels;

        lock = new ReentrantLock(false);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean reachSize = false;
                File file = new File(path);
                if (file.exists()) file.delete();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file); // 建立一个可存取字节的文件
                    // The zero placeholder reserves the 44 bytes that writeWaveFileHeader later
                    // overwrites, so audio data begins right after it.
                    byte[] header = new byte[44];
                    fos.write(header, 0, 44); // 让音频数据似乎 44 个字节才是语音信号
                    byte[] buffer = new byte[bufferSize];
                    // Starting under the lock keeps stopRecord's stop from interleaving with
                    // startRecording.
                    lock.lock();
                    try {
                        threadState = 3;
                        audioRecord.startRecording(); // 使 AudioRecord 开始录音，已开始就能 getRecordingState 得到 3
                    } finally {
                        lock.unlock();
                    }
                    // Counts only the PCM bytes written, excluding the header, and becomes the
                    // data size in the header.
                    long audioLength = 0; // 录制到的长度(字节)
                    int size;
                    while (!stopRequested)
                    {
                        // Reads that return zero or a negative value are skipped, and the loop
                        // goes on polling stopRequested.
                        size = audioRecord.read(buffer, 0, buffer.length); // 将录音缓冲区中的数据写入数组 buffer 中
                        if (size > 0) { // 音频长度大于 0
                            audioLength += size; // 限制录制语音长度
                            fos.write(buffer, 0, size); // 往文件中写
                            // The limit is checked after the whole chunk is written, so the file
                            // can exceed totalSize by less than one read; with autoStopMillis 0,
                            // the first non-empty read ends recording.
                            if (audioLength >= totalSize) {
                                reachSize = true; // 达到录制的长度
                                lock.lock();
                                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                                    audioRecord.stop(); // 如果已经录音就停止
                                }
                                lock.unlock();
                                break;
                            }
                        }
                    }
                    // This second stop covers a stop request that arrived before or during
                    // startRecording, when stopRecord found the device not yet recording.
                    lock.lock();
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop(); // 如果已经录音就停止
                    }
                    lock.unlock();

                    // Closed before the file is reopened in rw mode so the placeholder header can
                    // be overwritten at offset 0.
                    fos.close();	// 关闭写入流
                    // Example: 44100 Hz stereo gives 44100*16*2/8 = 176400 bytes per second.
                    long byteRate = sampleRate * 16 * channels / 8;
                    RandomAccessFile accessFile = new RandomAccessFile(file, "rw");
                    accessFile.seek(0);
                    // The RIFF size is the data length plus 36, the header bytes after the RIFF
                    // tag and size field; 32000 data bytes give 32036.
                    writeWaveFileHeader(accessFile, audioLength, audioLength + 36, sampleRate, channels, byteRate);
                    accessFile.close();
                    threadState = 5;
                    // Only an automatic stop with no concurrent stop request posts this message; a
                    // stop made through stopRecord posts nothing.
                    if (reachSize && !stopRequested) // 不是主动停止导致完成(不回调)
                    {
                        EvtHelper.nativeBeginPostMsg(); // 录制完成
                        EvtHelper.nativePostMsgInt(2000);
                        EvtHelper.nativePostMsgInt(4);
                        EvtHelper.nativeEndPostMsg();
                    }
                } catch (Exception | Error e) {
                    // Any failure, including opening the file or starting the device, ends in
                    // state 4 and posts this message whether or not a stop was requested.
                    Log.e("xgame-log", "音频录制出错 " + e.toString());
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    threadState = 4;
                    {
                        EvtHelper.nativeBeginPostMsg();
                        EvtHelper.nativePostMsgInt(2000);
                        EvtHelper.nativePostMsgInt(3);
                        EvtHelper.nativeEndPostMsg();
                    }

                }
            }
        });
        thread.start();
        return true;
    }

    /**
     * Returns false if nothing is recording or the thread ended in state 4; otherwise it blocks
     * until the thread finishes, then returns true.
     */
    public boolean stopRecord() {
        if (!recording) {
            return false;
        }
        Log.d("xgame-log", "stopRecord mThreadState=" + threadState);
        recording = false;
        if (threadState != 0) {
            stopRequested = true;
            lock.lock();
            {
                try {
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop(); // 如果已经录音就停止, 注意,停止时, recording 已经为 false；
                    }
                } catch (Exception | Error e) {
                    Log.e("xgame-log", "mRecord.stop 出错 " + e.toString());
                }
            }
            lock.unlock();
            // Waits in 1 ms sleeps until the thread reaches 5 or 4; interruptions are swallowed,
            // so the wait cannot be cut short.
            while (threadState == 3 || threadState == 2) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
            }
            Log.d("xgame-log", "stopRecord end mThreadState=" + threadState);
            return threadState != 4;
        }
        return false;
    }

    /**
     * A release error is logged, not thrown; init must run again before another recording because
     * audioRecord is cleared.
     */
    public void uninit() {
        stopRecord();
        try {
            audioRecord.release(); // 释放录音资源
            audioRecord = null;
        } catch (Exception | Error e) {
            Log.e("xgame-log", e.toString());
        }
    }

    /** 写入 16 位 PCM 的 wav 文件头 */
    private void writeWaveFileHeader(
            RandomAccessFile writer,
            long totalAudioLen,
            long totalDataLen,
            long longSampleRate,
            int channels,
            long byteRate) throws IOException {
        // Multi-byte fields are little-endian, lowest byte first; block align is channels*2, which
        // is 4 for stereo.
        byte[] header = new byte[]{
                (byte) 'R', (byte) 'I', (byte) 'F', (byte) 'F', // RIFF
                (byte) (totalDataLen & 0xff),      // 采样字节数(从下一个地址开始算)
                (byte) ((totalDataLen >> 8) & 0xff),
                (byte) ((totalDataLen >> 16) & 0xff),
                (byte) ((totalDataLen >> 24) & 0xff),
                (byte) 'W', (byte) 'A', (byte) 'V', (byte) 'E', // WAVE
                (byte) 'f', (byte) 'm', (byte) 't', (byte) ' ', // fmt =0x666D7420
                (byte) 16, (byte) 0, (byte) 0, (byte) 0,        // =16 fmt 一组大小
                (byte) 1, (byte) 0,                        //format pcm 编码方式
                (byte) channels, (byte) 0,                    //channels 声道
                (byte) (longSampleRate & 0xff),             //采样率
                (byte) ((longSampleRate >> 8) & 0xff),
                (byte) ((longSampleRate >> 16) & 0xff),
                (byte) ((longSampleRate >> 24) & 0xff),     // 传输速率 ( 采样率*音频通道*每次采样得到的样本位数/8 )
                (byte) (byteRate & 0xff),
                (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff),
                (byte) ((byteRate >> 24) & 0xff),           // block align( 即 DataBlock 的调整数 ( 采样byteLen*声道数 ) )
                (byte) ((channels) * (16) / 8), (byte) 0,
                (byte) 16, (byte) 0,                        // 样本数据bit数，就是hContent.bits_per_sample
                (byte) 'd', (byte) 'a', (byte) 't', (byte) 'a', // data =0x64617461
                (byte) (totalAudioLen & 0xff),             // 语音数据程度 整个数据byteLen( fileLength- 文件数据内容前缕 )
                (byte) ((totalAudioLen >> 8) & 0xff),
                (byte) ((totalAudioLen >> 16) & 0xff),
                (byte) ((totalAudioLen >> 24) & 0xff)
        };
        writer.write(header, 0, header.length);
    }
}
