import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;

import org.junit.jupiter.api.Test;

public class GraphCanvasTest
{
  // The label is drawn into labelImage and a quarter turn of it is kept.
  @Test
  public void rotateLabelsKeepsAQuarterTurnOfTheLabel() throws Exception
  {
    GraphCanvas canvas = new GraphCanvas();
    BufferedImage label = new BufferedImage(120, 30, BufferedImage.TYPE_INT_ARGB);
    label.setRGB(2, 1, 0xffff0000);
    canvas.labelImage = label;
    canvas.rotateLabels();

    PixelGrabber grabber = new PixelGrabber(canvas.transformedImage, 0, 0, -1, -1, true);
    grabber.grabPixels();
    assertEquals(30, grabber.getWidth());
    assertEquals(120, grabber.getHeight());
    int[] pixels = (int[])grabber.getPixels();
    // A positive quarter turn takes (x, y) to (height-1-y, x).
    assertEquals(0xffff0000, pixels[2*30 + 28]);
    // The label text was drawn before the copy was taken.
    boolean drawn = false;
    for (int x = 0; x < 120; x++)
      for (int y = 5; y < 25; y++)
        drawn |= label.getRGB(x, y) != 0;
    assertTrue(drawn);
  }
}
