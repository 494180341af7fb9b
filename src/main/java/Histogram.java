import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * The Histogram class creates a histogram canvas that redraws itself as
 * data points are fed into it via the addData method.
 * </p>
 * The Histogram also calculates a gaussian and overlays it on the
 * histogram, and calculates the apropriate Gaussian mean and width.
 */
public class Histogram extends Canvas
{
	int WIDTH;
	int HEIGHT;
	int xEdge=15;
	int yEdge=15;
	int counter=0;

	double xMax;
	double xMin;
	double yMax;
	double mean;
	double sigma;
	double amplitude;

	// parameters for after the points have been "zoomed in"
	double calcMin=1000;
	double calcMax=13000;

	int resolution;

	int countArray[];
	double binArray[];

	double dataArray[] = new double[0];
	/**
	 * The constructor takes in a range for the x axis, as well as a resolution.
	 * It requires no y-axis range becuase the y axis will be automatically set.
	 * No data points need be initially submitted.
	 *
	 * @param min the min value for the x axis
	 * @param max the max value for the x axis
	 * @param num the number of histogram boxes that you want to show between the
	 * minimum and the maximum
	 */
	public Histogram(double min,double max,int num)
	{
		setBackground(Color.black);
		xMax=max;
		xMin=min;

		resolution=num;
		countArray = new int[resolution];
		binArray = new double[resolution];

		int a=0;
		for(double i=min+(max-min)/(2*resolution);i<max;i+=((max-min)/resolution))
		{
			binArray[a]=i;
			a++;
		}

		WIDTH=getSize().width;
		HEIGHT=getSize().height;

		addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{

				if (e.isShiftDown()) {
									System.out.println(screenToData(e.getX(),1)[0]+"   "+screenToData(1,e.getY())[1]);
				}
			}
		});
	}

/********************************************************************/
/********************************************************************/
	/**
	 * This method takes in a new data value and adds it to the plot.
	 * It also automatically adjusts the Y scale to fit the data.  
	 * @param value the data value
	 */
	public void addData(double value)
	{

		// Values outside the x range are dropped entirely. They are neither binned nor kept for
		// calculate().
		if (value < xMin || value > xMax)
		{
			return;
		}

		// find bin
		for (int i=0; i < resolution; i++)
		{
			// A bin takes its lower edge, and leaves its upper edge to the next bin; the last bin
			// also takes xMax.
			if (value >= (xMin + ((double)i / (double)resolution ) * (xMax-xMin)) &&
					(value < (xMin + ((double)(i+1) / (double)resolution ) * (xMax-xMin)) || i == resolution-1) )
			{
				countArray[i]++;
				// The y scale stays one count above the tallest bar, so the bar never touches the
				// top. For example, a bin reaching 4 makes yMax 5.
				yMax=Math.max(yMax,countArray[i]+1);
			}
		}
		counter++;

		// Keep the raw values for calculate()
		double[] dataCopy = dataArray.clone();
		// The array grows by one slot per call and copies every earlier value, so each add costs
		// time in proportion to the points already stored.
		dataArray = new double[dataArray.length + 1];
		for ( int i = 0 ; i < dataCopy.length ; i++ )
		{
			dataArray[i] = dataCopy[i];
		}
		dataArray[dataArray.length - 1] = value;

		// end array management code

	}

/********************************************************************/
/********************************************************************/

	/**
	 * This method automatically calculates the standard deviation and the
	 * mean of the data points, as well as adjusting to fit the appropriate
	 * Guassian.
	 */
	public void calculate()
	{
		int count = 0;
		// The first pass only counts the points inside the calc bounds (inclusive), so the second
		// pass can fill an array of exactly that size.
		for ( int i = 0 ; i < dataArray.length ; i++ )
		{
			if ( dataArray[i] >= calcMin && dataArray[i] <= calcMax ) { count++; }
		}

		double[] calcArray = new double[count];

		int j=0;
		for ( int i = 0 ; i < dataArray.length ; i++ )
		{
			if ( dataArray[i] >= calcMin && dataArray[i] <= calcMax )
			{
				calcArray[j]=dataArray[i];
				j++;
			}
		}

		sigma = FMath.standardDeviation(calcArray);
		mean = FMath.mean(calcArray);

		// Parameters for gaussian, so as to get the correct number of points and correct amplatude:
		double ampCalc=0;
		int ampTagAlong=0;

		for (int i=0; i<countArray.length; i++)
		{
			if (binArray[i] >= calcMin && binArray[i] <= calcMax && countArray[i] != 0 )
			{
				ampTagAlong++;
				// If a bin fits A*exp(-(x-mean)^2/(2*sigma^2)), this term equals ln(A) for that
				// bin. Averaging it gives the geometric mean of the per-bin amplitude estimates.
				// Empty bins are skipped because ln(0) is undefined.
				ampCalc += Math.log(countArray[i])+(Math.pow(binArray[i]-mean,2)/(2*sigma*sigma));
			}
		}
		// When no bin qualifies, this is 0/0 and amplitude becomes NaN.
		amplitude = Math.exp(ampCalc/ampTagAlong);

		this.repaint();
	}
/********************************************************************/
/********************************************************************/

	public double getMean()
	{
		return mean;
	}

/********************************************************************/
/********************************************************************/

	public double getSigma()
	{
		return sigma;
	}

/********************************************************************/
/********************************************************************/

	/**
	 * This method completely resets the graph.
	 */
	public void reset()
	{
		countArray = new int[resolution];
		dataArray = new double[0];
		yMax = 0;
		amplitude = 0;
		sigma = 0;
		mean = 0;
		this.repaint();
		int a=0;

		binArray = new double[resolution];
		for(double i=xMin+(xMax-xMin)/(2*resolution);i<xMax;i+=((xMax-xMin)/resolution))
		{
			binArray[a]=i;
			a++;
		}

	}

/********************************************************************/
/********************************************************************/

	/**
	 * This method resets the resolution.
	 * It is non-destructive to data: the data points are binned again, and the fit is cleared
	 * until calculate is called.
	 * @param v the desired resolution of the graph
	 */
	public void setResolution(int v)
	{
		resolution = v;
		double[] data = dataArray;
		reset();
		for (int i = 0; i < data.length; i++) addData(data[i]);
	}

/********************************************************************/
/********************************************************************/

	/**
	 * This sets the bounds that the calculate method will work between - ie, a cut
	 * on only the datapoints between the minimum and maximum parameters.
	 * This method has no repaint causes, and does not force calculate nor does
	 * it redraw the histogram.
	 * @param min the minimum value acceptable for calculate
	 * @param max the maximum value acceptable for calculate
	 */
	public void setCalcBounds(double min,double max)
	{
		calcMin = min;
		calcMax = max;
	}

/********************************************************************/
/********************************************************************/

	/**
	 * Method that repaints the histogram.
	 * @param g the graphics context
	 */
	public void paint(Graphics g)
	{
		// The size is re-read on every paint because the canvas can be resized after construction.
		WIDTH=getSize().width;
		HEIGHT=getSize().height;


		g.setFont(new Font("Courier",Font.PLAIN,10));
		g.setColor(Color.gray);
		for(int i=0;i<yMax;i+=2) {
			Point a=dataToScreen(xMin,i);
			Point b=dataToScreen(xMax,i);
			g.drawLine(a.x,a.y,b.x,b.y);
		}
		for(double i=xMin;i<xMax;i+=1000) {
			Point a=dataToScreen(i,0);
			Point b=dataToScreen(i,yMax);
			g.drawLine(a.x,a.y,b.x,b.y);
		}
		// The grid is always drawn. Everything below it needs a selected cluster and at least one
		// data point.
		if (Applet3.currentCluster == null || dataArray.length <= 0 ) return;

		g.setColor(Color.yellow);
		// This draws dashes yMax/20 tall every yMax/10, which gives ten dashes marking each calc
		// bound from 0 to yMax.
		for(double i=yMax/20;i<=yMax;i+=yMax/10) {
			Point a=dataToScreen(calcMin,i-yMax/20);
			Point b=dataToScreen(calcMin,i);
			g.drawLine(a.x,a.y,b.x,b.y);
			a=dataToScreen(calcMax,i-yMax/20);
			b=dataToScreen(calcMax,i);
			g.drawLine(a.x,a.y,b.x,b.y);
		}

		g.setColor(Color.blue);
		for(int i=0;i<resolution;i++) {
			// The bar height is scaled so that a count of yMax fills the plot height above the
			// bottom margin.
			int top=(int)(countArray[i]/yMax*(HEIGHT-yEdge));
			// The width is one bin's share of the plot width minus one pixel, which leaves a gap
			// between bars.
			g.fillRect(dataToScreen(binArray[i]-(xMax-xMin)/(2*resolution),0).x,HEIGHT-yEdge-top,(WIDTH-xEdge)/resolution-1,top);
		}

		g.setColor(Color.red);
		for(int i=1;i<binArray.length;i++)
		{
			// The fitted Gaussian is drawn as straight segments between adjacent bin positions.
			Point a=dataToScreen(binArray[i-1],amplitude*
			Math.exp(-((binArray[i-1]-mean)*(binArray[i-1]-mean))/(2*sigma*sigma)));
			Point b=dataToScreen(binArray[i],amplitude*
			Math.exp(-((binArray[i]-mean)*(binArray[i]-mean))/(2*sigma*sigma)));
			g.drawLine(a.x,a.y,b.x,b.y);
		}

		//changes color to white
				  g.setColor(Color.white);
		//draws the numbers on y axis
		for(int i=2;i<yMax;i+=2) {
			Point a=dataToScreen(xMin,i);
			g.drawString(i+"",a.x+3,a.y+4);
		}

		//draws the numbers on x axis
		for(double i=xMin;i<xMax;i+=1000) {
			Point a=dataToScreen(i,0);
			g.drawString(Math.round(i)+"",a.x-10,a.y-3);
		}

		g.drawString("Galaxy Velocity (km/sec)", dataToScreen(xMax/2,0).x-30,HEIGHT-2 );
		g.drawString("Velocity Dispersion = "+(int)sigma+" km/sec", 100,15);
		g.drawString("Mean Velocity = "+(int)mean+" km/sec", 100,30);

	}

/********************************************************************/
/********************************************************************/

	public Point dataToScreen(double x,double y)
	{
		int xSc=0;
		int ySc=0;

		double xRange = xMax - xMin;
		double yRange = yMax - 0;

		// Maps xMin to xEdge and xMax to WIDTH. For example, with WIDTH 415, xEdge 15 and a range
		// of 0 to 4000, x = 2000 gives 15 + 400/4000*2000 = 215.
		xSc = (int)(xEdge+(WIDTH-xEdge)/xRange*(x-xMin));
		// Maps y = 0 to the bottom margin (HEIGHT - yEdge) and y = yMax to the top row 0.
		ySc = (int)(HEIGHT-yEdge-(HEIGHT-yEdge)/yRange*(y-0));

		return (new Point(xSc,ySc));
	}

/********************************************************************/
/********************************************************************/

	public double[] screenToData(int xSc,int ySc)
	{
		double x=0;
		double y=0;

		double xRange = xMax - xMin;
		double yRange = yMax - 0;

		x = xSc/(WIDTH/xRange)+xMin;
		y =  -((ySc-HEIGHT)/(HEIGHT/yRange));

		double[] temp = {x,y};

		return (temp);
	}
}

/********************************************************************/
/********************************************************************/
