/*
 * Loads one galaxy cluster from the codebase: the constructor parses data/<name>.db and then
 * requests data/<name>.jpg. Database lines are routed by their first character: "!" gives the
 * image size, "#" the velocity range, which is written into the shared histogram and the
 * calculation fields, and "$" the credits. Any other line containing "|" is a galaxy record.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;

public class Cluster{
	public String name;
	public Dimension imageSize;
	public Image image;
	String dataCredit, imageCredit;

	public Point center;
	public Vector galList=new Vector(10,1);

	int xOrigin, yOrigin;
	double ppasX, ppasY;
	
	public Cluster(String s){
		name=new String(s);
		// Galaxies are read before the image is requested; Toolkit.getImage returns at once and
		// loads the image asynchronously.
		this.getGalaxies();
		this.setImage();
	}
	public String getName(){
		return name;
	}
	
	public void setImage(){

		try{
			image=Toolkit.getDefaultToolkit().getImage(new URL(Applet3.codebase+"data/"+name+".jpg") );	
		}
		catch(Exception e){
			System.out.println("error opening image file:");
			System.out.println(e);
		}
	}	
	
	public Image getImage(){
		
		return image;
	}
	/**
	 * Two passes: count the checked galaxies, then copy their velocities; five galaxies with three
	 * checked give an array of length 3, and none checked gives an empty array.
	 */
	public double[] getVelArray(){
		int calcListSize=0, j=0;
		double[] velArray;
		//count the number of galaxies in the dispersion array
		for(int i=0; i<galList.size(); i++){
			if(((Galaxy)galList.elementAt(i)).isChecked())calcListSize++;
		}

		velArray=new double[calcListSize];
		for(int i=0; i<galList.size(); i++){
			if(((Galaxy)galList.elementAt(i)).isChecked()){
				velArray[j]=((Galaxy)galList.elementAt(i)).vel;
				j++;	
			}	
		}
		return velArray;
	}

	public void getGalaxies(){
		try{
			URLConnection profConnection= (new URL(Applet3.codebase+"/data/"+name+".db")).openConnection();
			profConnection.setDoInput(true);
			profConnection.setUseCaches(false);
			DataInputStream profile= new DataInputStream(profConnection.getInputStream());
			BufferedReader bf= new BufferedReader(new InputStreamReader(profile));
			
			String line;
			while((line=bf.readLine())!=null){
				if(line.indexOf("!")==0){
					StringTokenizer imageStats=new StringTokenizer(line, "!");
					// For example, "!640!480" yields the tokens 640 and 480, since StringTokenizer
					// skips the empty token before the leading delimiter.
					imageSize=new Dimension(Integer.parseInt(imageStats.nextToken().trim()), Integer.parseInt(imageStats.nextToken().trim()));
				}
				
				else if(line.indexOf("#")==0){
					StringTokenizer clusterStats=new StringTokenizer(line, "#");
					Applet3.histogram.xMin=(Double.valueOf(clusterStats.nextToken().trim()));
					Applet3.histogram.xMax=(Double.valueOf(clusterStats.nextToken().trim()));
					Applet3.histogram.calcMin=Applet3.histogram.xMin;
					Applet3.histogram.calcMax=Applet3.histogram.xMax;
					
					CalculationPanel.calcMinInputField.setText(Applet3.histogram.calcMin+"");
					CalculationPanel.calcMaxInputField.setText(Applet3.histogram.calcMax+"");
										
				}
				else if(line.indexOf("$")==0){
					StringTokenizer credits=new StringTokenizer(line, "$");
					dataCredit=credits.nextToken().trim();
					imageCredit=credits.nextToken().trim();
				}
				else if(line.indexOf("|")!=-1){
					StringTokenizer data=new StringTokenizer(line, "|");
					String 	num=data.nextToken().trim(),
							name=data.nextToken().trim(),
							x=data.nextToken().trim(),
							y=data.nextToken().trim(),
							vel=data.nextToken().trim(),
							mag=data.nextToken().trim(),
							rad=data.nextToken().trim();
				
					// Galaxy takes mag before vel, unlike the file's column order.
					galList.addElement(new Galaxy(num, name, Integer.parseInt(x), Integer.parseInt(y), Double.valueOf(mag).doubleValue(), Double.valueOf(vel).doubleValue(), Double.valueOf(rad).doubleValue()));
				}
			}					
			profile.close();
		}
		
		catch(Exception e){
			System.out.println(e);
		}	
	}
}
