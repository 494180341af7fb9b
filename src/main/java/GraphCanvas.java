/*
 * Plots cumulative fractional luminosity against radius. setDataArray turns the checked galaxies
 * into sorted, cumulative, normalised points, finds the half-light radius and sets xMax and yMax;
 * paint then draws the grid, the curve and a dashed marker. dataToScreen maps points from the axis
 * bounds and the current size. screenToData reads the WIDTH and HEIGHT fields that dataToScreen
 * stores, so it needs a prior dataToScreen call. reset clears the points and the radius.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.FilteredImageSource;

public class GraphCanvas extends Canvas
 {
  public double xMax = 0.0;
  public double xMin = 0.0;
  public double yMax = 0.0;
  public double yMin = 0.0;
  int xEdge = 15;
  int yEdge = 15;
  public String xLabel = new String();
  public String yLabel = new String();
  Image labelImage;
  Image transformedImage;
  double totalLuminosity = 0.0;
  double [][] dataArray = new double [0][2];
  double hlrad;
  int WIDTH;
  int HEIGHT;
  
  public GraphCanvas()
   {
     super();
     setBackground(Color.black);
     repaint(); 
   }
   
   /**
    * Only runs once labelImage exists; it draws the label text into it and creates a copy passed
    * through RotateFilter.
    */
   public void rotateLabels()
   {
     if (labelImage != null)
     {      
       Graphics rotGraphics = labelImage.getGraphics();
       RotateFilter R = new RotateFilter(Math.PI/2.0);
       rotGraphics.drawString("Fractional Luminosity",5,20);
       transformedImage =   createImage( 
        new FilteredImageSource(labelImage.getSource(), R));
     }
   }

   public double getHlrad()
   {
     return hlrad;
   }

   public void paint (Graphics xyGraph)
   {
     int X;
     int Y;
     xyGraph.setFont(new Font("Courier",Font.PLAIN,10));      
     xyGraph.setColor(Color.gray);
     // Vertical grid lines fall every 200 data units, from 0 up to below xMax.
     for (double i = 0.0; i < xMax; i = i + 200) 
     {
       xyGraph.setColor(Color.gray);
       X = (int)(xEdge + ((getSize().width - xEdge)/(xMax-xMin))*(i - xMin));
       
       xyGraph.drawLine(X,0,X,getSize().height - yEdge);
       xyGraph.setColor(Color.white);
       xyGraph.drawString(Math.round(i)+"",X-9,getSize().height - yEdge - 2);
     }  
     xyGraph.drawString("Radius (arcsec)",getSize().width/2 - 30, getSize().height - 1);   
     for (double j = 0; j <= 1.0; j = j + 0.25)
     {
       xyGraph.setColor(Color.gray);
       Y = (int)(getSize().height - yEdge - ((getSize().height-yEdge)/(yMax-yMin))*(j - yMin));
       xyGraph.drawLine(xEdge,Y,getSize().width,Y);
       xyGraph.setColor(Color.white);
       if (j > 0)
         xyGraph.drawString(j+"",xEdge+2,Y+10);
     }
     xyGraph.drawString("Fractional",5,10);
     xyGraph.drawString("Luminosity",5,18);

     // Without Applet3.currentCluster only the grid and labels are drawn.
     if (Applet3.currentCluster == null)
       return;

     xyGraph.setColor(Color.yellow);
     for (int i = 1; i < dataArray.length; i++)
     {
       Point p = dataToScreen(dataArray[i-1][0],dataArray[i-1][1]);       
       Point q = dataToScreen(dataArray[i][0],dataArray[i][1]);       
       xyGraph.drawLine(p.x,p.y,q.x,q.y);
     }
         
     //Mark the half light radius with a dashed line and its value.
     xyGraph.setColor(Color.white);
     if ( hlrad > 0)
     {
       // Each step draws the stretch from i-.01 to i, leaving a .01 gap, which gives a dashed line
       // from 0 up to .50.
       for (double i = .01; i <= .50; i = i + .02)
       {
         Point p = dataToScreen (hlrad,i-.01);
         Point q = dataToScreen (hlrad,i);
         xyGraph.drawLine(p.x,p.y,q.x,q.y);
       }
       Point r = dataToScreen(hlrad,.50);
       xyGraph.drawString(FMath.sigDig(hlrad,3)+ " arcsec",r.x+2,r.y+10);
     }
   } 

   public double getTotalLuminosity()
   {
     return totalLuminosity;
   }

   public void reset()
   {
     dataArray = new double [0][2];
     hlrad = 0.0;
   }   

   public void setDataArray(Galaxy[] finalGalaxys)
   {
     
     dataArray = new double [finalGalaxys.length][2];
    
     for (int i = 0; i < finalGalaxys.length; i++)/* radius and luminosity 
				     of each checked galaxy*/
     {
       // Unchecked galaxies keep the row [0,0], so they sort to the front and add no luminosity. A
       // magnitude of 5 gives 10^-2 = 0.01.
       if (finalGalaxys[i].isChecked())
       {       
         dataArray[i][0] = finalGalaxys[i].rad;
         dataArray[i][1] = Math.pow(10.0,-.4*finalGalaxys[i].mag);
       }
     }

     for (int i = 0; i <  dataArray.length; i++) //...Sort the radius to be in ascending order
     {
       int pos= i;
       for (int k = i; k <  dataArray.length; k++)
         if (dataArray[k][0] < dataArray[pos][0])
           pos = k;
       double[] temp = dataArray[pos];
       dataArray[pos] = dataArray[i];
       dataArray[i] = temp;
     }

     // With a single row this loop does not run, so totalLuminosity keeps its previous value.
     for (int i = 1; i < dataArray.length; i++) //..Cumulative luminosity over all galaxies
     {
       dataArray[i][1] = dataArray[i][1] + dataArray[i-1][1];
       if (i == dataArray.length-1)
         totalLuminosity = dataArray[i][1];
     }
      

     // Row 0 is normalised here, since the loop compares each row with the one before it.
     dataArray[0][1] = dataArray[0][1]/dataArray[dataArray.length-1][1];
     for (int i = 1; i < dataArray.length; i++)//...Normalized luminosity
     {
       dataArray[i][1] = dataArray[i][1]/dataArray[dataArray.length-1][1];
        
       if ((dataArray[i][1] >= .5 && dataArray[i-1][1] <= .5)) 
       {/* Where the luminosity equals half of the total luminosity,
	   interpolate linearly between the two neighboring points:
	   r = r1 + (r2-r1)/(lum2-lum1)*(.5-lum1)*/
         double gapX = dataArray[i][0] - dataArray[i-1][0];
	 double gapY = dataArray[i][1] - dataArray[i-1][1]; 
	 // Example: radii 10 and 20 with fractions .4 and .6 give 10 + 10/.2*.1 = 15. A later crossing
	 // overwrites an earlier one.
	 hlrad = dataArray[i-1][0] + gapX/gapY*(.5-dataArray[i-1][1]);
       } 
     } 
   //..Set the upper bounds of the graph
   xMax = dataArray[dataArray.length-1][0];
   yMax = 1.1;
   } 
   /* Convert from data coordinates to pixel coordinates.*/
   public Point dataToScreen(double dataX, double dataY)
   {
     WIDTH = getSize().width;
     HEIGHT = getSize().height;
     double xOrigin = 0;
     double yOrigin = 0;
     double xRange = xMax - xMin;
     double yRange = yMax - 0;
     // Scale the data ranges to the drawable area. 
     int x = (int)(xOrigin + xEdge + ((WIDTH - xEdge) / xRange ) * (dataX - xMin) );
     int y = (int)(HEIGHT - yEdge - ((HEIGHT - yEdge) / yRange ) * (dataY - 0) - yOrigin );
     Point pixel = new Point(x, y);
     return pixel;
  }

 /* Convert from pixel coordinates to data coordinates. */
 public double[] screenToData(Point pixel)
 {
   double[] myPoint = new double[2];
   double xRange = xMax - xMin;
   double yRange = yMax - yMin;
  // Scale the pixel position by the data ranges. 
   double x = (pixel.x) * (xRange / WIDTH) + xMin;
   double y = ((-1.0)*pixel.y*yRange+HEIGHT*yRange+HEIGHT*yMin)/HEIGHT;
   myPoint[0] = x; 
   myPoint[1] = y;            
   return myPoint;  // data coordinates x and y
 } 

  public void setXLabel(String string)
  {
    xLabel = string;
  }

  public void setYLabel(String string)
  {
    yLabel = string;
  }
   
   
    
  public void setXMin(double num)
   {
     xMin = num;
   }
  
  public void setXMax(double num)
   {
     xMax = num;
   }
  
  public void setYMin(double num)
   {
     yMin = num;
   }
  
  public void setYMax(double num)
   {
     yMax = num;
   }
    
}
