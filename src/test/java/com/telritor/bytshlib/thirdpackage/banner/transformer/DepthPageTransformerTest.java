/*
 * Checks DepthPageTransformer on a 200-pixel-wide page at three positions: halfway in from the
 * right, centred, and fully beyond one page.
 */
package com.telritor.bytshlib.thirdpackage.banner.transformer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DepthPageTransformerTest {
    @Test
    public void pageEnteringFromTheRightFadesAndShrinksInPlace() {
        View page = new View(RuntimeEnvironment.getApplication());
        // Gives the view a width of 200, which the translation is computed from; before layout the
        // width is 0.
        page.layout(0, 0, 200, 100);
        DepthPageTransformer transformer = new DepthPageTransformer();
        transformer.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getAlpha(), 0.001f);
        // -100 is the width of 200 times -0.5, which keeps the page in place. The scale 0.875 is
        // 0.75 + 0.25 × (1 − 0.5).
        assertEquals(-100f, page.getTranslationX(), 0.001f);
        assertEquals(0.875f, page.getScaleX(), 0.001f);
        // The same view is reused, so position 0 must undo the alpha, shift and scale of the
        // earlier call.
        transformer.transformPage(page, 0f);
        assertEquals(1f, page.getAlpha(), 0.001f);
        assertEquals(0f, page.getTranslationX(), 0.001f);
        assertEquals(1f, page.getScaleY(), 0.001f);
        // Beyond position 1 the page is hidden with alpha 0.
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
    }
}
