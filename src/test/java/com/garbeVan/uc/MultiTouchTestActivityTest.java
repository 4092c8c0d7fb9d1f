/*
 * Feeds hand-built MotionEvents to MultiTouchTestActivity on a laid-out ImageView, then checks the
 * scale and translation in the view's image matrix. One listener handles both gestures, so the
 * zoom starts from the matrix the drag left behind.
 */
package com.garbeVan.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchTestActivityTest {

    /** A touch event with one pointer for each x, y pair. */
    private static MotionEvent event(int action, float... xy) {
        // Half the values give the pointer count, so an odd trailing value is ignored; pointer ids
        // follow array order from 0.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and x and
        // y precision are 1.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // Keeps only the two scale entries and the two translation entries of the 3x3 matrix.
        return new float[] {values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomTheImage() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // A 100x100 bitmap in a 100x100 view fits exactly, so the image matrix starts as identity
        // and holds only what the gestures add.
        view.layout(0, 0, 100, 100);
        MultiTouchTestActivity listener = new MultiTouchTestActivity();

        assertTrue(listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 10, 10)));
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 30, 40));
        listener.onTouch(view, event(MotionEvent.ACTION_UP, 30, 40));
        // Dragging from (10, 10) to (30, 40) gives translation (20, 30) at scale 1; the UP event
        // leaves the matrix as it is.
        assertArrayEquals(new float[] {1, 1, 20, 30}, values(view), 0.01f);

        // The new DOWN copies the view's matrix, so the earlier drag carries into the zoom.
        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 0, 0));
        // The pointer index is packed into the action's upper bits, and getActionMasked removes
        // it. The fingers are 20 apart, over the 10-pixel threshold, so zoom starts with mid at
        // (10, 0).
        listener.onTouch(view, event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 20, 0));
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 0, 0, 40, 0));
        // The spacing grows from 20 to 40, so scale 2 about (10, 0) turns the drag's (20, 30) into
        // (30, 60).
        assertArrayEquals(new float[] {2, 2, 30, 60}, values(view), 0.01f);
    }
}
