/*
 * Holds one galaxy's catalogue values: number, name, sky coordinates kept both as skyPoint and as
 * x and y, magnitude, velocity and radius. It also holds a checked flag that
 * GraphCanvas.setDataArray reads.
 */
import java.awt.Point;

public class Galaxy
{
  Point skyPoint;
  Point location;
  String number;
  String name;
  int x;
  int y;
  double vel;
  double mag;
  double rad;
  boolean checked = false;

   
   public boolean isChecked()
   {
     return checked;
   }


  public Galaxy() 
  {
    location = new Point(0,0); 
  }
  
  public Galaxy(String number, String name, int xCoord, int yCoord, double dmag, double dvel, double drad)
  {
    super();
    skyPoint = new Point(xCoord, yCoord);
    location = new Point(0,0);
    x = xCoord; 
    y = yCoord;
    this.number = number;
    this.name = name;
    vel = dvel;
    mag = dmag;
    rad = drad;
  }
  
}
