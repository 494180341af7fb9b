import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * Turns the filtered image by an angle in radians, in the same sense as Graphics2D.rotate: a
 * positive angle turns the x axis toward the y axis. The output is sized to hold the whole turned
 * image, and the corners that the source does not cover are transparent. The source pixels are
 * kept until the image is complete, then sent on in one pass.
 */
public class RotateFilter extends ImageFilter
{
  double angle;
  int width;
  int height;
  int[] pixels;

  public RotateFilter(double angle)
  {
    this.angle = angle;
  }

  public void setDimensions(int width, int height)
  {
    // The consumer gets the turned size in imageComplete.
    this.width = width;
    this.height = height;
    pixels = new int[width*height];
  }

  public void setColorModel(ColorModel model)
  {
    consumer.setColorModel(ColorModel.getRGBdefault());
  }

  public void setHints(int hints)
  {
    consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | (hints & SINGLEFRAME));
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pix, int off, int scansize)
  {
    for (int j = 0; j < h; j++)
      for (int i = 0; i < w; i++)
        pixels[(y+j)*width + x+i] = model.getRGB(pix[off + j*scansize + i] & 0xff);
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pix, int off, int scansize)
  {
    for (int j = 0; j < h; j++)
      for (int i = 0; i < w; i++)
        pixels[(y+j)*width + x+i] = model.getRGB(pix[off + j*scansize + i]);
  }

  public void imageComplete(int status)
  {
    if (status == IMAGEERROR || status == IMAGEABORTED)
    {
      consumer.imageComplete(status);
      return;
    }
    double cos = Math.cos(angle);
    double sin = Math.sin(angle);
    // The bounding box of the turned image; the small margin keeps rounding error in cos and sin
    // from adding a column or row.
    int outWidth = (int)Math.ceil(width*Math.abs(cos) + height*Math.abs(sin) - 1e-9);
    int outHeight = (int)Math.ceil(width*Math.abs(sin) + height*Math.abs(cos) - 1e-9);
    int[] out = new int[outWidth*outHeight];
    // Each output pixel centre is turned back by -angle about the centres of both images, and
    // takes the source pixel it lands in.
    for (int oy = 0; oy < outHeight; oy++)
      for (int ox = 0; ox < outWidth; ox++)
      {
        double u = ox + 0.5 - outWidth/2.0;
        double v = oy + 0.5 - outHeight/2.0;
        int x = (int)Math.floor(u*cos + v*sin + width/2.0);
        int y = (int)Math.floor(-u*sin + v*cos + height/2.0);
        if (x >= 0 && x < width && y >= 0 && y < height)
          out[oy*outWidth + ox] = pixels[y*width + x];
      }
    consumer.setDimensions(outWidth, outHeight);
    consumer.setPixels(0, 0, outWidth, outHeight, ColorModel.getRGBdefault(), out, 0, outWidth);
    consumer.imageComplete(status);
  }
}
