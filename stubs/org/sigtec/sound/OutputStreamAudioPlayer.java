/*
 * Stand-in for the sigtec FreeTTS audio player: keeps the samples written and, on close, writes
 * them to the stream as one WAV file.
 */
package org.sigtec.sound;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import com.sun.speech.freetts.audio.AudioPlayer;

public class OutputStreamAudioPlayer implements AudioPlayer {

    private final OutputStream out;

    private final ByteArrayOutputStream samples = new ByteArrayOutputStream();

    private AudioFormat format = new AudioFormat(8000f, 16, 1, true, true);

    private float volume = 1.0f;

    public OutputStreamAudioPlayer(OutputStream out) {
        this.out = out;
    }

    public void setAudioFormat(AudioFormat format) {
        this.format = format;
    }

    public AudioFormat getAudioFormat() {
        return format;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void reset() {
    }

    public boolean drain() {
        return true;
    }

    public void begin(int size) {
    }

    public boolean end() {
        return true;
    }

    /**
     * Empty here, so samples already written stay and later writes still succeed, whereas a
     * FreeTTS AudioPlayer drops its queued output on cancel.
     */
    public void cancel() {
    }

    /** Writes the kept samples to the stream as WAV. */
    public void close() {
        byte[] data = samples.toByteArray();
        AudioInputStream audio = new AudioInputStream(new ByteArrayInputStream(data), format,
                data.length / format.getFrameSize());
        try {
            AudioSystem.write(audio, AudioFileFormat.Type.WAVE, out);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /**
     * Always 0 in this stub, whereas a FreeTTS AudioPlayer reports the milliseconds of audio
     * played since resetTime.
     */
    public long getTime() {
        return 0;
    }

    public void resetTime() {
    }

    public void startFirstSampleTimer() {
    }

    public boolean write(byte[] audioData) {
        return write(audioData, 0, audioData.length);
    }

    public boolean write(byte[] audioData, int offset, int size) {
        samples.write(audioData, offset, size);
        return true;
    }

    public void showMetrics() {
    }
}
