/*
 * Checks that an ImagePaint gives a TexturePaint of its BufferedImage anchored at 0,0 with the
 * image's own size. A 64 by 32 image therefore repeats every 64 by 32 pixels.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class ImagePaintTest {
    @Test
    void tilesImageAtItsSize() {
        ImagePaint paint = new ImagePaint();
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        paint.set$bufferedImage(image);
        TexturePaint texture = (TexturePaint) paint.impl_getPlatformPaint();
        assertSame(image, texture.getImage());
        assertEquals(new Rectangle2D.Double(0, 0, 64, 32), texture.getAnchorRect());
    }
}
