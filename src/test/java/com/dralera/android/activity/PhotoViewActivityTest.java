/*
 * Drives the picture viewer under Robolectric. It is launched with a picture address in the "URL"
 * extra, a tap on the rotate-left button must turn the PhotoView's display matrix, and the back
 * button must finish the screen. No picture has to load, because the checks read only the matrix
 * and the activity's finishing state.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;

import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.senab.photoview.PhotoView;

/** The picture viewer that question, answer and comment pictures open (extra "URL"). */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

	@Test
	public void pictureRotatesAndBackCloses() {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class).putExtra("URL", "http://127.0.0.1:1/a.png");
		PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, open).setup().get();
		viewer.findViewById(R.id.turnleft).performClick();
		float[] m = new float[9];
		((PhotoView) viewer.findViewById(R.id.iv_photo)).getDisplayMatrix().getValues(m);
		// A quarter turn to the left is a rotation of -90 degrees, which puts sin(-90°) = -1 into
		// MSKEW_Y; the 0.01 tolerance absorbs float rounding.
		assertEquals(-1f, m[Matrix.MSKEW_Y], 0.01f);
		viewer.findViewById(R.id.return_prepage).performClick();
		assertTrue(viewer.isFinishing());
	}
}
