/*
 * Builds a two-card applet for choosing a galaxy cluster and analysing it. The select card holds
 * the cluster image, a choice filled from data/clusters.txt, a property list and credits; the data
 * card holds the histogram, graph and calculation panel. Components and the current cluster sit in
 * static fields so Cluster and CalculationPanel can reach the histogram, graph and codebase
 * directly. start must set codebase before makeLayout, which creates and fills clusterChoice, and
 * only then can the choice's listener be attached.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class Applet3 extends Applet{  

	Color bgColor=Color.darkGray, activeColor=Color.gray, inactiveColor=Color.darkGray;

	static ImageViewer clusterViewer;
	static Histogram histogram;
	static List propList;
	static GraphCanvas lightGraph;
	static CalculationPanel calcPanel;

	static Cluster currentCluster;
	static Galaxy currentGalaxy;

	static Button selectButton, dataButton;

	Label dataCreditHeader=new Label("Data source:"),
				  imageCreditHeader=new Label("Image source"),
				  dataCreditLabel=new Label(""),
				  imageCreditLabel=new Label("");

	static String codebase;

	CardLayout cardLayout;
	static Choice clusterChoice;
	Panel northPanel, centerPanel;
	Panel selectPanel, dataPanel;
	int WIDTH= this.getSize().width, HEIGHT= this.getSize().height;

	public void start(){
		
		// Each color parameter is parsed as base-16 text, so "808080" gives Color(0x808080); a
		// missing parameter or bad text throws, is swallowed, and the field keeps its default.
		try{bgColor=new Color (Integer.parseInt(getParameter("bgColor"), 16));
		}catch(Exception e){}
		
		try{activeColor=new Color (Integer.parseInt(getParameter("activeColor"), 16));
		}catch(Exception e){}
		
		try{inactiveColor=new Color (Integer.parseInt(getParameter("inactiveColor"), 16));
		}catch(Exception e){}
		
		
		
		imageCreditLabel.setBackground(bgColor);
		dataCreditLabel.setBackground(bgColor);
		setBackground(bgColor);
			
		cardLayout=new CardLayout();

		clusterViewer=new ImageViewer();
		histogram=new Histogram(2000.0, 12000.0, 50);
		calcPanel= new CalculationPanel();
		propList=new List(6);

		lightGraph=new GraphCanvas();
		
		northPanel=new Panel();
		centerPanel=new Panel(cardLayout);
		
		dataPanel=new Panel();
		dataPanel.setBackground(bgColor);
		selectPanel=new Panel();
		selectPanel.setBackground(bgColor);

		selectButton=new Button("Select");
		selectButton.setBackground(activeColor);
		selectButton.setForeground(Color.red);
		
		dataButton=new Button("Analyze");
		dataButton.setBackground(inactiveColor);

		// Must be set before makeLayout, because ListClusters and Cluster build their URLs from
		// it.
		codebase=getCodeBase().toString();

		this.makeLayout();

		// The two buttons act as tabs: the button for the shown card gets activeColor with red
		// text, and the other gets inactiveColor with black text.
		selectButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				cardLayout.show(centerPanel, "select");
				selectButton.setBackground(activeColor);
				selectButton.setForeground(Color.red);
				dataButton.setBackground(inactiveColor);
				dataButton.setForeground(Color.black);
				
			}
		});

		dataButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				cardLayout.show(centerPanel, "data");
				dataButton.setBackground(activeColor);
				dataButton.setForeground(Color.red);
				selectButton.setBackground(inactiveColor);
				selectButton.setForeground(Color.black);
				
				// The histogram is reset and refilled on every Analyze press, using only galaxies
				// whose isChecked is true.
				histogram.reset();
				// With no cluster the graph is reset and Calculate is disabled, so calculate
				// cannot run without data.
				if(currentCluster==null){
					lightGraph.reset();
					calcPanel.calcButton.setEnabled(false);
				}
				else{
					for(int i=0; i<currentCluster.galList.size(); i++){
						if(((Galaxy)currentCluster.galList.elementAt(i)).isChecked())histogram.addData(((Galaxy)currentCluster.galList.elementAt(i)).vel);
					}
					histogram.calculate();

					// Unlike the histogram, the graph receives every galaxy, checked or not,
					// copied from the Vector into an array.
					Galaxy[] galaxys= new Galaxy[currentCluster.galList.size()];
					for(int i=0; i<galaxys.length; i++){
						galaxys[i]=(Galaxy)currentCluster.galList.elementAt(i);
					}
					lightGraph.setDataArray(galaxys);

					calcPanel.calcButton.setEnabled(true);
				}

			}
		});



		clusterChoice.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				
				// The headers stay hidden unless loadCluster gets through setting both credit
				// texts.
				dataCreditHeader.setVisible(false);
				imageCreditHeader.setVisible(false);

				if(propList.getItemCount()>0)propList.removeAll();

				// Index 0 is the "Select a cluster" prompt added first by ListClusters, so
				// choosing it, or having no selection (-1), clears the viewer and current cluster
				// instead of loading.
				if(clusterChoice.getSelectedIndex()<=0){
				
					clusterViewer.setCluster(null);
					currentCluster=null;
					dataCreditLabel.setText("");
					imageCreditLabel.setText("");
				}
				else{
					
					loadCluster(clusterChoice.getSelectedItem());
				}
			}
		});

	}
	/**
	 * Adds the prompt, then one item per line of clusters.txt, each taken as a cluster name for
	 * loadCluster. If reading fails, the error is printed and the items added so far remain.
	 */
	public void ListClusters(){
		try{
			clusterChoice.addItem("Select a cluster");
			URLConnection clusterCon= (new URL(codebase+"/data/clusters.txt")).openConnection();
			clusterCon.setDoInput(true);
			clusterCon.setUseCaches(false);
			DataInputStream clusters= new DataInputStream(clusterCon.getInputStream());
			BufferedReader bf= new BufferedReader(new InputStreamReader(clusters));

			String database_name;
		   	while((database_name=bf.readLine())!= null){
				clusterChoice.addItem(database_name);
			}
			clusters.close();
		}catch(Exception e){
				System.out.println("Unable to open clusters.txt");
				System.out.println(e);
		}
	}

	public void  loadCluster(String cluster){
		// Building a Cluster reads its database during the constructor, which also overwrites the
		// histogram's ranges and CalculationPanel's bound fields.
		currentCluster=new Cluster (cluster);
		clusterViewer.setCluster(currentCluster);
		
		try{
			dataCreditLabel.setText((currentCluster.dataCredit));
			imageCreditLabel.setText(currentCluster.imageCredit);
			
			imageCreditHeader.setVisible(true);
			dataCreditHeader.setVisible(true);
									
		
		}catch(NullPointerException e){
			dataCreditLabel.setText("");
			imageCreditLabel.setText("");
			imageCreditHeader.setVisible(false);
			dataCreditHeader.setVisible(false);
		}

	}

	/**
	 * Clears the list and, for a non-null galaxy, adds five property lines, plus a sixth if the
	 * galaxy is checked. Null leaves the list empty and currentGalaxy unchanged.
	 */
	public static void setCurrentGalaxy(Galaxy gal){
		if(propList.getItemCount()>0)	propList.removeAll();

		if(gal!=null){
			currentGalaxy=gal;
			
			propList.add("Number: "+currentGalaxy.number);
			propList.add("Name: "+currentGalaxy.name);
			propList.add("Mag: "+currentGalaxy.mag);
			propList.add("Vel: "+currentGalaxy.vel+" km/sec");
			propList.add("Rad: "+FMath.roundOff(currentGalaxy.rad,3)+" arcsec");
			if(currentGalaxy.isChecked())propList.add("Is in the data set");
		}
	}



	public void makeLayout(){
		// Absolute positions: the buttons sit at y=5 with height 30, so the card panel starts at
		// y=35 beneath them.
		removeAll();
		setLayout(null);

		add(centerPanel);
		centerPanel.setBounds(0, 35, 700, 565);
		
		add(selectButton);
		selectButton.setBounds(0, 5, 120, 30);
		add(dataButton);
		dataButton.setBounds(130, 5, 120, 30);

		//begin selectPanel
		selectPanel.setLayout(null);
		selectPanel.add(clusterViewer);
		clusterViewer.setBounds(5, 5, 500, 500);
		
		clusterChoice=new Choice();
		// clusterChoice is created here so it exists before ListClusters fills it and before start
		// attaches its listener.
		ListClusters();
		selectPanel.add(clusterChoice);
		clusterChoice.setBounds(510, 5, 150, 35);

		selectPanel.add(propList);
		propList.setBounds(510, 45, 150, 120);
		propList.setBackground(Color.lightGray);

		selectPanel.add(dataCreditLabel);
		selectPanel.add(imageCreditLabel);
		selectPanel.add(dataCreditHeader);
		selectPanel.add(imageCreditHeader);
		imageCreditHeader.setVisible(false);
		dataCreditHeader.setVisible(false);	
				
		dataCreditHeader.setBounds(510, 180, 150, 30);
		dataCreditLabel.setBounds(510, 210, 180, 30);
		dataCreditHeader.setFont(new Font("Times", Font.PLAIN,11));
		dataCreditLabel.setFont(new Font("Times", Font.PLAIN,11));
		imageCreditHeader.setFont(new Font("Times", Font.PLAIN,11));
		imageCreditLabel.setFont(new Font("Times", Font.PLAIN,11));
		imageCreditHeader.setBounds(510, 245, 150, 30);
		imageCreditLabel.setBounds(510, 275, 180, 30);
		
		//End selectPanel 

		//begin dataPanel
		dataPanel.setLayout(null);
		dataPanel.add(histogram);
		histogram.setBounds(5, 5, 340, 340);
		
		dataPanel.add(lightGraph);
		lightGraph.setBounds(355, 5, 340, 340);

		dataPanel.add(calcPanel);
		calcPanel.setBounds(5, 350, 690, 140);
		//end dataPanel

		//begin general components
		centerPanel.add(selectPanel, "select");
		// The names select and data must match the strings passed to cardLayout.show; select,
		// added first, is the card shown at startup.
		centerPanel.add(dataPanel, "data");
	}
}
