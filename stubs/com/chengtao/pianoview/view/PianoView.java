// Stand-in for com.chengtao.pianoview.view.PianoView (the PianoView library, not served by the
// registries): an 88-key keyboard (A0 to C8) wider than the view, scrolled by percentage, played
// by touch (several fingers) or automatically from a list of key indexes. Its key sounds are
// piano-like tones that it synthesises into WAV files in the cache directory and loads into a
// SoundPool when it is attached, reporting the loading to its OnLoadAudioListener.
package com.chengtao.pianoview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.chengtao.pianoview.entity.Piano;
import com.chengtao.pianoview.listener.OnLoadAudioListener;
import com.chengtao.pianoview.listener.OnPianoAutoPlayListener;
import com.chengtao.pianoview.listener.OnPianoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class PianoView extends View {
    private static final int KEY_COUNT = 88;
    /** MIDI number of the lowest key, A0. */
    private static final int FIRST_MIDI = 21;
    private static final int SAMPLE_RATE = 16000;
    private static final float TONE_SECONDS = 1f;
    /**
     * Every key of an automatic play lasts this one fixed beat, and list items that are not key
     * indexes are skipped. The library's autoPlay instead takes entries that name each key by
     * type, voice and group, each with its own pause.
     */
    private static final long AUTO_PLAY_BEAT_MS = 400;
    private static final boolean[] BLACK_SEMITONES =
            {false, true, false, true, false, false, true, false, true, false, true, false};
    private static final Piano.PianoVoice[] WHITE_VOICES = {
            Piano.PianoVoice.DO, null, Piano.PianoVoice.RE, null, Piano.PianoVoice.MI, Piano.PianoVoice.FA,
            null, Piano.PianoVoice.SO, null, Piano.PianoVoice.LA, null, Piano.PianoVoice.SI};

    private final RectF[] keyRects = new RectF[KEY_COUNT];
    private final boolean[] pressed = new boolean[KEY_COUNT];
    private final int[] soundIds = new int[KEY_COUNT];
    private final SparseIntArray pointerKeys = new SparseIntArray();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnPianoListener pianoListener;
    private OnPianoAutoPlayListener autoPlayListener;
    private OnLoadAudioListener loadAudioListener;
    private int maxStream = 10;
    private SoundPool soundPool;
    private int loadedSounds;
    private boolean released;
    private boolean canPress = true;
    private boolean autoPlaying;
    private Thread autoPlayThread;
    private float pianoWidth;
    private float scrollOffset;
    private int scrollProgress;

    public PianoView(Context context) {
        this(context, null);
    }

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        whitePaint.setColor(Color.WHITE);
        blackPaint.setColor(Color.parseColor("#FF1A1B20"));
        pressedPaint.setColor(Color.parseColor("#FF5C6BC0"));
        borderPaint.setColor(Color.parseColor("#FF9E9E9E"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setSoundPollMaxStream(int maxStream) {
        this.maxStream = maxStream;
    }

    public void setPianoListener(OnPianoListener listener) {
        pianoListener = listener;
    }

    public void setAutoPlayListener(OnPianoAutoPlayListener listener) {
        autoPlayListener = listener;
    }

    public void setLoadAudioListener(OnLoadAudioListener listener) {
        loadAudioListener = listener;
    }

    private void setCanPress(boolean canPress) {
        this.canPress = canPress;
    }

    /** Width of the view, that is of the part of the keyboard shown. */
    public int getLayoutWidth() {
        return getWidth();
    }

    /** Width of the whole keyboard. */
    public int getPianoWidth() {
        return (int) pianoWidth;
    }

    /** Shows the part of the keyboard at the given percentage (0 = lowest keys, 100 = highest). */
    public void scroll(int progress) {
        scrollProgress = Math.max(0, Math.min(100, progress));
        scrollOffset = Math.max(0, pianoWidth - getWidth()) * scrollProgress / 100f;
        invalidate();
    }

    /**
     * Plays the keys whose indexes (0 = A0 ... 87 = C8, as Numbers) the list holds, one per beat,
     * with touch turned off meanwhile; does nothing while an automatic play runs.
     */
    public void autoPlay(List<?> keys) {
        if (autoPlaying) {
            return;
        }
        autoPlaying = true;
        setCanPress(false);
        autoPlayThread = new Thread(() -> {
            mainHandler.post(() -> {
                if (autoPlayListener != null) autoPlayListener.onPianoAutoPlayStart();
            });
            try {
                if (keys != null) {
                    for (Object key : keys) {
                        if (!(key instanceof Number)) continue;
                        int index = ((Number) key).intValue();
                        if (index < 0 || index >= KEY_COUNT) continue;
                        mainHandler.post(() -> press(index));
                        Thread.sleep(AUTO_PLAY_BEAT_MS);
                        mainHandler.post(() -> release(index));
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mainHandler.post(() -> {
                autoPlaying = false;
                setCanPress(true);
                if (autoPlayListener != null) autoPlayListener.onPianoAutoPlayEnd();
            });
        });
        autoPlayThread.start();
    }

    /** Stops an automatic play and frees the key sounds; the keyboard is silent afterwards. */
    public void releaseAutoPlay() {
        released = true;
        if (autoPlayThread != null) {
            autoPlayThread.interrupt();
            autoPlayThread = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float whiteWidth = Math.max(h * 0.18f, 24 * getResources().getDisplayMetrics().density);
        float blackWidth = whiteWidth * 0.6f;
        float x = 0;
        for (int i = 0; i < KEY_COUNT; i++) {
            if (isBlack(i)) {
                keyRects[i] = new RectF(x - blackWidth / 2, 0, x + blackWidth / 2, h * 0.62f);
            } else {
                keyRects[i] = new RectF(x, 0, x + whiteWidth, h);
                x += whiteWidth;
            }
        }
        pianoWidth = x;
        scroll(scrollProgress);
        if (oldw == 0 && oldh == 0 && pianoListener != null) {
            mainHandler.post(() -> {
                if (pianoListener != null) pianoListener.onPianoInitFinish();
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (soundPool == null && !released) {
            loadSounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keyRects[0] == null) return;
        canvas.save();
        canvas.translate(-scrollOffset, 0);
        for (int i = 0; i < KEY_COUNT; i++) {
            if (isBlack(i)) continue;
            canvas.drawRect(keyRects[i], pressed[i] ? pressedPaint : whitePaint);
            canvas.drawRect(keyRects[i], borderPaint);
        }
        for (int i = 0; i < KEY_COUNT; i++) {
            if (!isBlack(i)) continue;
            canvas.drawRect(keyRects[i], pressed[i] ? pressedPaint : blackPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPress || keyRects[0] == null) return true;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = event.getActionIndex();
                int key = keyAt(event.getX(index), event.getY(index));
                pointerKeys.put(event.getPointerId(index), key);
                if (key >= 0) press(key);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                for (int p = 0; p < event.getPointerCount(); p++) {
                    int id = event.getPointerId(p);
                    int key = keyAt(event.getX(p), event.getY(p));
                    int old = pointerKeys.get(id, -1);
                    if (key != old) {
                        if (old >= 0) release(old);
                        if (key >= 0) press(key);
                        pointerKeys.put(id, key);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                int id = event.getPointerId(event.getActionIndex());
                int old = pointerKeys.get(id, -1);
                if (old >= 0) release(old);
                pointerKeys.delete(id);
                if (action == MotionEvent.ACTION_UP) performClick();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                for (int p = 0; p < pointerKeys.size(); p++) {
                    if (pointerKeys.valueAt(p) >= 0) release(pointerKeys.valueAt(p));
                }
                pointerKeys.clear();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static boolean isBlack(int index) {
        return BLACK_SEMITONES[(FIRST_MIDI + index) % 12];
    }

    /** The key under a point of the view, black keys first, or -1. */
    private int keyAt(float x, float y) {
        float px = x + scrollOffset;
        for (int i = 0; i < KEY_COUNT; i++) {
            if (isBlack(i) && keyRects[i].contains(px, y)) return i;
        }
        for (int i = 0; i < KEY_COUNT; i++) {
            if (!isBlack(i) && keyRects[i].contains(px, y)) return i;
        }
        return -1;
    }

    private void press(int index) {
        pressed[index] = true;
        invalidate();
        if (soundPool != null && soundIds[index] != 0) {
            soundPool.play(soundIds[index], 1f, 1f, 1, 0, 1f);
        }
        if (pianoListener != null) {
            int midi = FIRST_MIDI + index;
            int semitone = midi % 12;
            boolean black = isBlack(index);
            int position = 0;
            for (int s = 0; s < semitone; s++) {
                if (BLACK_SEMITONES[s] == black) position++;
            }
            // A black key is named after the white key below it.
            Piano.PianoVoice voice = WHITE_VOICES[black ? semitone - 1 : semitone];
            pianoListener.onPianoClick(black ? Piano.PianoKeyType.BLACK : Piano.PianoKeyType.WHITE,
                    voice, midi / 12 - 1, position);
        }
    }

    private void release(int index) {
        pressed[index] = false;
        invalidate();
    }

    private void loadSounds() {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(maxStream)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .build();
        final SoundPool pool = soundPool;
        loadedSounds = 0;
        pool.setOnLoadCompleteListener((sp, sampleId, status) -> {
            if (sp != soundPool) return;
            if (status != 0) {
                if (loadAudioListener != null) {
                    loadAudioListener.loadPianoAudioError(new IOException("sound " + sampleId + " not loaded"));
                }
                return;
            }
            loadedSounds++;
            if (loadAudioListener != null) {
                loadAudioListener.loadPianoAudioProgress(loadedSounds * 100 / KEY_COUNT);
                if (loadedSounds == KEY_COUNT) loadAudioListener.loadPianoAudioFinish();
            }
        });
        if (loadAudioListener != null) loadAudioListener.loadPianoAudioStart();
        File dir = new File(getContext().getCacheDir(), "piano");
        new Thread(() -> {
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                for (int i = 0; i < KEY_COUNT && !released; i++) {
                    File wav = new File(dir, "key_" + i + ".wav");
                    if (wav.length() != 44 + (long) (SAMPLE_RATE * TONE_SECONDS) * 2) {
                        writeTone(wav, 440.0 * Math.pow(2, (FIRST_MIDI + i - 69) / 12.0));
                    }
                    int id = pool.load(wav.getPath(), 1);
                    int index = i;
                    mainHandler.post(() -> soundIds[index] = id);
                }
            } catch (IOException e) {
                mainHandler.post(() -> {
                    if (loadAudioListener != null) loadAudioListener.loadPianoAudioError(e);
                });
            }
        }).start();
    }

    /** Writes a mono 16-bit WAV of a plucked tone: a fundamental and two overtones, dying away. */
    private static void writeTone(File file, double frequency) throws IOException {
        int samples = (int) (SAMPLE_RATE * TONE_SECONDS);
        byte[] data = new byte[44 + samples * 2];
        writeAscii(data, 0, "RIFF");
        writeInt(data, 4, 36 + samples * 2);
        writeAscii(data, 8, "WAVE");
        writeAscii(data, 12, "fmt ");
        writeInt(data, 16, 16);
        writeShort(data, 20, 1);
        writeShort(data, 22, 1);
        writeInt(data, 24, SAMPLE_RATE);
        writeInt(data, 28, SAMPLE_RATE * 2);
        writeShort(data, 32, 2);
        writeShort(data, 34, 16);
        writeAscii(data, 36, "data");
        writeInt(data, 40, samples * 2);
        for (int n = 0; n < samples; n++) {
            double t = (double) n / SAMPLE_RATE;
            double wave = 0;
            double[] weights = {1.0, 0.5, 0.25};
            for (int h = 0; h < weights.length; h++) {
                double f = frequency * (h + 1);
                if (f < SAMPLE_RATE / 2.0) wave += weights[h] * Math.sin(2 * Math.PI * f * t);
            }
            double envelope = Math.min(1.0, t / 0.005) * Math.exp(-3.0 * t);
            writeShort(data, 44 + n * 2, (int) (wave / 1.75 * envelope * 0.8 * Short.MAX_VALUE));
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    private static void writeAscii(byte[] data, int at, String text) {
        for (int i = 0; i < text.length(); i++) data[at + i] = (byte) text.charAt(i);
    }

    private static void writeInt(byte[] data, int at, int value) {
        for (int i = 0; i < 4; i++) data[at + i] = (byte) (value >> (8 * i));
    }

    private static void writeShort(byte[] data, int at, int value) {
        data[at] = (byte) value;
        data[at + 1] = (byte) (value >> 8);
    }
}
