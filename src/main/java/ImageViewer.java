import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ScrollPane;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * This class handles the image viewer.
 * Mainly, it consists of an underlying scrollbox (rather, scrollpane) that
 * contains an instance of the ImageHolder.  The ImageHolder is solely
 * responsible for drawing the images and the galaxy markers on top of it.
 * The ImageViewer holds the adjustment listeners that redraw imageholder
 * when the scroll position changes.
 */
public class ImageViewer extends ScrollPane
{
	int WIDTH = getSize().width;
	int HEIGHT = getSize().height;
	Cluster currentCluster;
	double pparcsecX;
	double pparcsecY;
	int xCenter;
	int yCenter;
	int xScreen;
	int yScreen;
	Image clusterImage;
	// This canvas is inside a ScrollPane so that's weird
	ImageHolder imageHolder;
	int mouseX = 0;
	int mouseY = 0;

/**
 * Constructor creates the scrollpane object and the adjustment listeners for it.
 * This is a single constructor and takes no additional parameters.
 */
	public ImageViewer()
	{

		super(SCROLLBARS_ALWAYS);
		imageHolder = new ImageHolder();
		add(imageHolder);

		// Scrolling moves the visible part of the holder, so both scrollbars trigger a repaint of
		// it.
		getHAdjustable().addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent e) 
			{
				imageHolder.repaint();
			}
		});
		getVAdjustable().addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent e) 
			{
				imageHolder.repaint();
			}
		});

	}

/* **************************************** */

	/**
	 * Sets the image displayed in the image viewer to the image
	 * associated with the submitted cluster.
	 * @param cl the cluster that the viewer switches to.
	 */
	public void setCluster(Cluster cl)
	{
		currentCluster = cl;
		if (currentCluster != null)
		{
			imageHolder.setSize(currentCluster.imageSize);
			clusterImage=currentCluster.getImage();
		} else
		{
			// A null cluster clears the image, and the holder then paints the credits text
			// instead.
			clusterImage = null;
		}
		imageHolder.repaint();
	}

/* **************************************** */

class ImageHolder extends Canvas
	{

		Galaxy tempGal;
		boolean overOld=false;
		boolean overNew;

		/**
		 * Repaints the image and any galaxies within it (with little green circles).
		 */
		public void paint(Graphics g)
		{
			if ( currentCluster == null )
			{
				g.drawString("Credits:",100,230);
				g.drawString("Scientific Development: Alex Morgan (Example University)",100,245);
				g.drawString("Programming: Sam Carter (Example University)",100,260);
				return;
			}

			// Keeping the canvas at the image size lets the scroll pane scroll across the whole
			// image.
			setSize(currentCluster.imageSize);
			g.drawImage(clusterImage, 0, 0, this);
			g.setColor(Color.green);
			for( int i=0 ; i<currentCluster.galList.size() ; i++ )
			{
				if ( ((Galaxy)(currentCluster.galList.elementAt(i))).isChecked() == false ) continue;
				// A 10-pixel circle is centred on the galaxy position.
				g.drawOval(((Galaxy)(currentCluster.galList.elementAt(i))).x-5,
							  ((Galaxy)(currentCluster.galList.elementAt(i))).y-5,
							  10,10);
			}
		}

		public ImageHolder()
		{
			addMouseMotionListener(new MouseMotionAdapter()
			{
				public void mouseMoved(MouseEvent q)
				{
					mouseX=q.getX();
					mouseY=q.getY();
					if(currentCluster == null) { return; }
					for(int i=0;i<currentCluster.galList.size();i++)
					{
						tempGal=(Galaxy)currentCluster.galList.elementAt(i);
						// The first galaxy within 7 pixels wins. tempGal becomes null only when
						// the loop reaches the last galaxy with no hit. With an empty list,
						// neither branch runs and the previous values remain.
						if(FMath.rss(tempGal.x-mouseX,tempGal.y-mouseY)<7)
						{
							overNew=true;
							break;
						} else if ( i == currentCluster.galList.size()-1 )
						{
							tempGal=null;
							overNew=false;
						}
					}
					// The current galaxy is only updated when the pointer enters or leaves a
					// galaxy. The small repaint covers the top-left corner of the visible area.
					if(overOld != overNew)
					{
						repaint(5+getScrollPosition().x,5+getScrollPosition().y,80,35);
						Applet3.setCurrentGalaxy( tempGal );
					}
					overOld=overNew;
				}
			});

			addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{

					// Modifiers are matched by their display text, lowercased, so all three must
					// appear with the C key.
					String modString = e.getKeyModifiersText(e.getModifiers()).toLowerCase();

					// Ctrl+Alt+Shift+C checks every galaxy
					if ( currentCluster != null && e.getKeyCode() == KeyEvent.VK_C && modString.indexOf("alt") != -1 && modString.indexOf("shift") != -1 && modString.indexOf("ctrl") != -1 )
					{
						for(int i=0;i<currentCluster.galList.size();i++)
						{
							((Galaxy)currentCluster.galList.elementAt(i)).checked = true;
						}
						repaint();
					}
				}
			}
			);
			addMouseListener(new MouseAdapter(){
				public void mousePressed(MouseEvent q)
					{	mouseX=q.getX();
					mouseY=q.getY();
					if(currentCluster == null) { return; }
					if(q.isShiftDown())
					{
						} else if (q.isControlDown()){
							for(int i=0;i<currentCluster.galList.size();i++)
							{
								((Galaxy)currentCluster.galList.elementAt(i)).checked = false;
							}
							repaint();
						} else
						{
							// tempGal is the galaxy under the pointer from the last mouse move. A
							// plain click toggles only that galaxy and repaints a 12-pixel square
							// around its circle.
							if(tempGal != null)
							{
								if(tempGal.isChecked())
								{
									tempGal.checked = false;
								} else
								{
									tempGal.checked = true;
								}
								Applet3.setCurrentGalaxy(tempGal);
								repaint(tempGal.x-6,tempGal.y-6,12,12);
							}
						}
					}
				});
		}
	}
}
