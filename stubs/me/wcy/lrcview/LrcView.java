/*
 * Stand-in for the lyrics view of the me.wcy lrcview library (not served by the registries).
 * Written from its callers: loadLrc(String) takes LRC text ("[mm:ss.xx]line", several time tags
 * allowed on one line), orders the lines by time and draws them centred, one under the other,
 * the first line in the accent colour.
 */
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LRC text into lines sorted by time tag, repeating a line once for each tag and skipping
 * lines with no leading tag or no text, then draws them centred from the view's middle downward.
 * In this stub the time stamps only set the order and are then dropped, so the accent colour stays
 * on the first line, unlike the library, which moves it with playback time.
 */
public class LrcView extends View {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    private final List<String> lines = new ArrayList<>();
    private final TextPaint normalPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint currentPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float lineGap;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(15 * scaled);
        normalPaint.setColor(Color.GRAY);
        currentPaint.setTextSize(17 * scaled);
        currentPaint.setColor(0xFF3F51B5);
        lineGap = 12 * getResources().getDisplayMetrics().density;
    }

    public void loadLrc(String lrcText) {
        List<long[]> order = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        if (lrcText != null) {
            for (String raw : lrcText.split("\\r?\\n")) {
                Matcher m = TIME_TAG.matcher(raw);
                int end = 0;
                List<Long> stamps = new ArrayList<>();
                while (m.find() && m.start() == end) {
                    long millis = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
                    if (m.group(3) != null) {
                        String frac = (m.group(3) + "00").substring(0, 3);
                        millis += Long.parseLong(frac);
                    }
                    stamps.add(millis);
                    end = m.end();
                }
                String text = raw.substring(end).trim();
                if (stamps.isEmpty() || text.isEmpty()) continue;
                for (long stamp : stamps) {
                    order.add(new long[]{stamp, texts.size()});
                    texts.add(text);
                }
            }
        }
        Collections.sort(order, (a, b) -> Long.compare(a[0], b[0]));
        synchronized (lines) {
            lines.clear();
            for (long[] entry : order) {
                lines.add(texts.get((int) entry[1]));
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return;
        float y = getHeight() / 2f;
        synchronized (lines) {
            for (int i = 0; i < lines.size() && y < getHeight(); i++) {
                TextPaint paint = i == 0 ? currentPaint : normalPaint;
                StaticLayout layout = StaticLayout.Builder
                        .obtain(lines.get(i), 0, lines.get(i).length(), paint, width)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .build();
                canvas.save();
                canvas.translate(getPaddingLeft(), y);
                layout.draw(canvas);
                canvas.restore();
                y += layout.getHeight() + lineGap;
            }
        }
    }
}
