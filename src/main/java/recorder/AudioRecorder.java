package recorder;

import android.media.MediaRecorder;

import java.io.File;

/** The decibel meter's recorder: records the microphone into {@link #outputFile} and reports the loudest level since the last read. */
public class AudioRecorder {
    public boolean running;
    public File outputFile;
    private MediaRecorder recorder;

    /** Starts recording into {@link #outputFile}; false when the microphone cannot be used. */
    public boolean startRecording() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            running = true;
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
        return running;
    }

    public void stopRecording() {
        if (recorder != null && running) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        release();
    }

    /** The loudest amplitude (0 to 32767) since the last call; 0 when not recording. */
    public int getMaxAmplitude() {
        return running ? recorder.getMaxAmplitude() : 0;
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        running = false;
    }
}
