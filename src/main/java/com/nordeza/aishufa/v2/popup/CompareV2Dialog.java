/*
 * Builds a score comparison dialog with a row of data.star stars, a line of rounded scores, and
 * two StrokeView panels. One panel draws the user's strokes in black and the other the model's
 * strokes in red. Showing the dialog starts both panels' reveal animations. Any dismissal,
 * including the close button's cancel, pauses them. play() and pause() always act on both panels.
 */
package com.nordeza.aishufa.v2.popup;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordeza.aishufa.R;
import com.nordeza.aishufa.request.ReqPageInfo;
import com.nordeza.aishufa.request.ReqStrokeScore1;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分对比：星级与分数，左边是自己写的字，右边是老师的范字，两边按笔顺一笔一笔写出来。play() 开始（或接着）
 * 写，pause() 停下
 */
public class CompareV2Dialog extends Dialog {

    private final StrokeView mine;
    private final StrokeView model;

    public CompareV2Dialog(Context context, ReqPageInfo.RangeInfo range, ReqStrokeScore1.Data data) {
        super(context);
        setContentView(R.layout.dialog_shufa_compare);
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < data.star; i++) stars.append('★');
        ((TextView) findViewById(R.id.text_star)).setText(stars);
        ((TextView) findViewById(R.id.text_score)).setText("得分 " + Math.round(range.count_fraction)
                + "，最低 " + Math.round(range.min_fraction) + "，待改进 " + range.min_fraction_number + " 笔");
        mine = new StrokeView(context, data.coordinate, Color.BLACK);
        model = new StrokeView(context, data.model_coordinate_list, Color.RED);
        ((FrameLayout) findViewById(R.id.frame_mine)).addView(mine);
        ((FrameLayout) findViewById(R.id.frame_model)).addView(model);
        findViewById(R.id.text_close).setOnClickListener(v -> cancel());
        setOnShowListener(d -> play());
        setOnDismissListener(d -> pause());
    }

    public void play() {
        mine.play();
        model.play();
    }

    public void pause() {
        mine.pause();
        model.pause();
    }

    /**
     * Draws strokes of "x,y,force" points fitted into the view; the animator reveals them in
     * writing order.
     */
    private static class StrokeView extends View {
        /**
         * One flat array per stroke, alternating x and y. The force value after the second comma
         * is dropped.
         */
        private final List<float[]> strokes = new ArrayList<>();
        private final RectF bounds = new RectF();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        /**
         * Number of points across all strokes. The reveal counts points, not strokes. shown starts
         * at 1, so a view that was never played draws the whole character.
         */
        private int total;
        private float shown = 1f;

        StrokeView(Context context, List<List<String>> coordinate, int color) {
            super(context);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            if (coordinate != null) {
                for (List<String> stroke : coordinate) {
                    // Each point string must hold at least two comma-separated numbers, or the
                    // constructor throws.
                    float[] points = new float[stroke.size() * 2];
                    for (int i = 0; i < stroke.size(); i++) {
                        String[] xyf = stroke.get(i).split(",");
                        points[i * 2] = Float.parseFloat(xyf[0]);
                        points[i * 2 + 1] = Float.parseFloat(xyf[1]);
                        // The first point seeds the box, because a union from the default zero box
                        // would pull in the origin. An empty leading stroke leaves total at 0, so
                        // the next stroke's first point does the seeding.
                        if (total == 0 && i == 0) bounds.set(points[0], points[1], points[0], points[1]);
                        bounds.union(points[i * 2], points[i * 2 + 1]);
                    }
                    strokes.add(points);
                    total += stroke.size();
                }
            }
            // 20 ms per point, with a floor of one second. For example, 120 points run for 2.4 s
            // and 30 points run for 1 s.
            animator.setDuration(Math.max(1000, total * 20L));
            animator.addUpdateListener(a -> {
                shown = (float) a.getAnimatedValue();
                invalidate();
            });
        }

        /**
         * Resumes a paused reveal where it stopped and restarts a finished one from nothing. A
         * reveal that is still running is left alone.
         */
        void play() {
            if (animator.isPaused()) animator.resume();
            else if (!animator.isRunning()) animator.start();
        }

        void pause() {
            animator.pause();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (total == 0) return;
            float pad = 16f;
            // Width and height are floored at 1, so a single point or a straight line doesn't
            // divide by zero. Taking the smaller ratio keeps the aspect ratio and fits the drawing
            // inside a 16-pixel margin.
            float w = Math.max(1f, bounds.width()), h = Math.max(1f, bounds.height());
            float scale = Math.min((getWidth() - 2 * pad) / w, (getHeight() - 2 * pad) / h);
            // Each point costs one unit of left. A stroke of n points draws its n-1 segments while
            // left stays above 1, and one more unit is spent at its end. Example: strokes of 3 and
            // 2 points give total 5, and at shown 0.6 left is 3. The first stroke then draws both
            // its segments and the second stroke draws none.
            int left = Math.round(total * shown);
            for (float[] points : strokes) {
                for (int i = 0; i + 1 < points.length / 2 && left > 1; i++, left--) {
                    canvas.drawLine(pad + (points[i * 2] - bounds.left) * scale, pad + (points[i * 2 + 1] - bounds.top) * scale,
                            pad + (points[i * 2 + 2] - bounds.left) * scale, pad + (points[i * 2 + 3] - bounds.top) * scale, paint);
                }
                left--;
                if (left <= 0) break;
            }
        }
    }
}
