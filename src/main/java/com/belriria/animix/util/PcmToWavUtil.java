/*
 * Turns a raw PCM file into a WAV file. pcmToWav runs convert on a new thread; convert writes a
 * 44-byte header built from the constructor's format values, then copies the PCM bytes after it
 * unchanged. The header's sizes come from the input file's length when conversion starts, so the
 * recording must be complete before the call.
 */
package com.belriria.animix.util;

import android.media.AudioFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps raw PCM recorded by AudioRecord in a WAV (RIFF) header. The constructor takes the
 * recorder's own values: sample rate, channel config (AudioFormat.CHANNEL_IN_*) and encoding
 * (AudioFormat.ENCODING_PCM_*).
 */
public class PcmToWavUtil {
    private final int sampleRate;
    private final int channelConfig;
    private final int audioFormat;

    public PcmToWavUtil(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
    }

    /**
     * Converts on a background thread and reports on that thread. With deleteOrg the PCM file is
     * deleted after a successful conversion.
     */
    public void pcmToWav(final String inFilename, final String outFilename, final boolean deleteOrg,
                         final OnPcmToWavListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = convert(inFilename, outFilename);
                // The PCM file is kept when conversion fails, so the raw recording is not lost.
                if (success && deleteOrg) {
                    new File(inFilename).delete();
                }
                // A null listener is allowed; the conversion and the deletion still happen.
                if (listener != null) {
                    if (success) {
                        listener.OnPcmToWavSuccess();
                    } else {
                        listener.OnPcmToWavError();
                    }
                }
            }
        }).start();
    }

    private boolean convert(String inFilename, String outFilename) {
        // Any channel config other than CHANNEL_IN_MONO is written as 2 channels.
        int channels = channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        // Any encoding other than ENCODING_PCM_8BIT is taken as 16 bits.
        int bitsPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        // Bytes per second, e.g. 16000 Hz mono 16-bit gives 16000*1*16/8 = 32000; the long cast
        // keeps the product out of int overflow.
        long byteRate = (long) sampleRate * channels * bitsPerSample / 8;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(inFilename);
            out = new FileOutputStream(outFilename);
            // The data size is the input file's size, e.g. 32000 bytes of PCM gives a data chunk
            // of 32000 and a RIFF size of 32036.
            long audioLength = in.getChannel().size();
            // audioLength + 36 is the RIFF chunk size: the 44-byte header minus the 8 bytes of
            // "RIFF" and its size field, plus the data.
            writeWaveFileHeader(out, audioLength, audioLength + 36, sampleRate, channels, byteRate, bitsPerSample);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB blocks until end of file.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * The 44-byte header of a PCM WAV file, little-endian.
     */
    private void writeWaveFileHeader(FileOutputStream out, long audioLength, long dataLength, long sampleRate,
                                     int channels, long byteRate, int bitsPerSample) throws IOException {
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        putInt(header, 4, dataLength);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // Size of the fmt chunk body, 16 bytes for plain PCM.
        putInt(header, 16, 16);
        // Audio format 1 means uncompressed PCM, a little-endian 16-bit field.
        header[20] = 1;
        header[21] = 0;
        // Channel count as a 16-bit field whose high byte stays 0.
        header[22] = (byte) channels;
        header[23] = 0;
        putInt(header, 24, sampleRate);
        putInt(header, 28, byteRate);
        // Bytes per frame across all channels, e.g. stereo 16-bit gives 2*16/8 = 4.
        int blockAlign = channels * bitsPerSample / 8;
        header[32] = (byte) blockAlign;
        header[33] = 0;
        header[34] = (byte) bitsPerSample;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // Data chunk size: the number of PCM bytes that follow the header.
        putInt(header, 40, audioLength);
        out.write(header, 0, 44);
    }

    /**
     * Writes the low 32 bits of value, least significant byte first, e.g. 32036 (0x7D24) becomes
     * 24 7D 00 00.
     */
    private static void putInt(byte[] header, int offset, long value) {
        header[offset] = (byte) (value & 0xff);
        header[offset + 1] = (byte) ((value >> 8) & 0xff);
        header[offset + 2] = (byte) ((value >> 16) & 0xff);
        header[offset + 3] = (byte) ((value >> 24) & 0xff);
    }

    /**
     * For a non-null listener, exactly one of these is called per pcmToWav call.
     */
    public interface OnPcmToWavListener {
        void OnPcmToWavError();

        void OnPcmToWavSuccess();
    }
}
