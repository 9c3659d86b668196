/*
 * Checks that a BackgroundImage makes an ImageView that covers the given width and height while
 * keeping the image's ratio. It does this by fitting one side and leaving the other fit at 0. The
 * image helper loads a file URL into a JavaFX Image in the runtime order.
 */
package torvalio.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.image.BufferedImage;
import java.io.File;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackgroundImageTest {
    private static Image image(File file) throws Exception {
        Image image = new Image(true);
        image.addTriggers$();
        image.set$url(file.toURI().toURL().toString());
        image.applyDefaults$();
        image.complete$();
        return image;
    }

    @Test
    void coversAreaKeepingRatio(@TempDir File folder) throws Exception {
        File file = new File(folder, "wide.png");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        Image image = image(file);
        BackgroundImage background = new BackgroundImage(true);
        background.addTriggers$();
        background.set$image(image);
        background.set$width(800.0F);
        background.set$height(300.0F);
        background.applyDefaults$();
        background.complete$();
        ImageView view = (ImageView) background.create();
        // The 400 by 200 image has ratio 2, and the 800 by 300 area has ratio about 2.67. The area
        // is wider, so the width is fitted to 800, making the height 400, which covers 300.
        assertEquals(800.0F, view.loc$fitWidth().getAsFloat());
        assertEquals(0.0F, view.loc$fitHeight().getAsFloat());
        // A 300 by 300 area has ratio 1, below the image's 2. So the height is fitted to 300,
        // making the width 600, which covers 300.
        background.set$width(300.0F);
        assertEquals(0.0F, view.loc$fitWidth().getAsFloat());
        assertEquals(300.0F, view.loc$fitHeight().getAsFloat());
        // A new image reaches the view, as it reaches the fit sizes.
        File tall = new File(folder, "tall.png");
        ImageIO.write(new BufferedImage(100, 400, BufferedImage.TYPE_INT_RGB), "png", tall);
        Image next = image(tall);
        background.set$image(next);
        assertSame(next, view.loc$image().get());
    }
}
