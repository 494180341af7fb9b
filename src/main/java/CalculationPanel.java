/*
 * Holds the inputs and outputs of the cluster calculation. Pressing Calculate first passes the
 * typed dispersion bounds to the shared histogram, or rewrites the fields from its calcMin/calcMax
 * when they are invalid. It then checks the Hubble constant, recalculates the histogram and
 * derives distance, half-light radius, mass, luminosity and their ratio into the output labels.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CalculationPanel extends Panel{
	Button calcButton;
	/**
	 * Static so Cluster can write a loaded cluster's default bounds into these fields.
	 */
	public static	TextField h0InputField, calcMinInputField, calcMaxInputField;
	
	double G=.00443;
	double solarLuminosity=4.74;

	//calculation output labels
	Label 	distanceLabel, luminosityLabel, hlradLabel,
	massLabel, mlLabel;

	Label invalidH0Label=new Label();

	//constructor
	public CalculationPanel(){

		setBackground(Color.black);

		//instantiate text fields
		calcButton= new Button("Calculate");
		calcButton.setForeground(Color.white);
		calcButton.setBackground(Color.darkGray);
		h0InputField= new TextField();
		calcMinInputField=new TextField();
		calcMaxInputField=new TextField();
		h0InputField.setBackground(Color.black);
		calcMinInputField.setBackground(Color.black);
		calcMaxInputField.setBackground(Color.black);
		h0InputField.setForeground(Color.white);
		calcMinInputField.setForeground(Color.white);
		calcMaxInputField.setForeground(Color.white);
		calcButton.setBackground(Color.darkGray);
		distanceLabel= new Label();
		distanceLabel.setForeground(Color.white);
		luminosityLabel=new Label();
		luminosityLabel.setForeground(Color.white);
		hlradLabel=new Label();
		hlradLabel.setForeground(Color.white);
		massLabel=new Label();
		massLabel.setForeground(Color.white);
		mlLabel=new Label();
		mlLabel.setForeground(Color.white);

		this.makeLayout();

		calcButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){

				//set calculation bounds
				try{
					// A zero in either bound is treated like unparsable text, so min "0" sends
					// control to the catch, which restores both fields from the histogram.
					if(Double.valueOf(calcMinInputField.getText()).doubleValue()==0.0||Double.valueOf(calcMaxInputField.getText()).doubleValue()==0.0){
						throw new NumberFormatException();
					}
					Applet3.histogram.setCalcBounds(Double.valueOf(calcMinInputField.getText()),Double.valueOf(calcMaxInputField.getText()));
				}

				catch(NumberFormatException f){
					calcMinInputField.setText(Applet3.histogram.calcMin+"");
					calcMaxInputField.setText(Applet3.histogram.calcMax+"");
				}

				//check to make sure Hubble constant is entered
				try{
					// Rejects empty, unparsable, zero or negative input; only a positive value
					// clears the warning and runs the calculation.
					if(Double.valueOf(h0InputField.getText().trim()).doubleValue()<=0.0){
						throw new NumberFormatException();
					}
					invalidH0Label.setText("");

					// Recalculating first means the mean and sigma read in calculate() reflect the
					// bounds just set.
					Applet3.histogram.calculate();
				
					calculate();
				}
			
				catch(NumberFormatException f){
					invalidH0Label.setText("Enter a Hubble Constant");
				}									
			}	
	
		});

	}
	public void reset(){
		h0InputField= new TextField();
		calcMinInputField=new TextField();
		calcMaxInputField=new TextField();
		distanceLabel= new Label();
		luminosityLabel=new Label();
		hlradLabel=new Label();
		massLabel=new Label();
		mlLabel=new Label();
	}
	/**
	 * Worked example: mean 7000 and h0 70 give distance 100; getHlrad 412.53 gives hlrad
	 * 100*412.53/206265 = 0.2; sigma 1000 gives mass 0.2*1e7*1e6/0.00443 ≈ 4.51e14.
	 */
	public void calculate(){
		double h0=Double.valueOf(h0InputField.getText()).doubleValue();
		
		double distance=Applet3.histogram.getMean()/h0;
		distanceLabel.setText("Cluster Distance: "+FMath.sigDig(distance,3)+" Mpc");

		double hlrad=distance*(Applet3.lightGraph.getHlrad())/206265.0;
		hlradLabel.setText("Half-Light Radius: "+FMath.sigDig(hlrad,3)+" Mpc");

		double mass=hlrad*10000000.0*(Math.pow(Applet3.histogram.getSigma(),2))/G;
		massLabel.setText("Mass: "+FMath.sigDig(mass, 3)+" solar masses");

		// With distance 100, (1e8)^2/100 = 1e14, times 10^(0.4*4.74) ≈ 78.7 gives about 7.87e15,
		// which is then scaled by the graph's total luminosity.
		double lum=(Math.pow((distance*1000000),2))/100*Math.pow(10, .4*solarLuminosity);
		lum=lum*(Applet3.lightGraph.getTotalLuminosity());

		luminosityLabel.setText("Luminosity: "+FMath.sigDig(lum,3)+" solar luminosities");

		mlLabel.setText("M/L ratio: "+FMath.sigDig((mass/lum), 3));		
	}
		public void makeLayout(){

		// Absolute layout: labels at x=0, inputs at x=250 or 110, and the five results stacked 30
		// px apart at x=350.
		this.setLayout(null);

		Label hubbleLabel=new Label("Hubble Constant:");
		hubbleLabel.setForeground(Color.white);

		Label calcMinLabel=new Label("Lower bound of dispersion calculation:");
		Label calcMaxLabel=new Label("Upper bound of dispersion calculation:");
		calcMinLabel.setForeground(Color.white);
		calcMaxLabel.setForeground(Color.white);
		
		this.add(calcMinLabel);calcMinLabel.setBounds(0, 5, 240, 25);
		this.add(calcMinInputField);calcMinInputField.setBounds(250, 3, 90, 30);
		this.add(calcMaxLabel);calcMaxLabel.setBounds(0, 35, 240, 25);
		this.add(calcMaxInputField);calcMaxInputField.setBounds(250, 33, 90, 30);

		this.add(hubbleLabel);hubbleLabel.setBounds(0, 60, 110, 25);
		this.add(h0InputField);h0InputField.setBounds(110, 60, 40, 30);
		this.add(invalidH0Label);invalidH0Label.setBounds(160, 60, 180, 30);
		invalidH0Label.setForeground(Color.red);

		this.add(calcButton);calcButton.setBounds(0, 90, 150, 25);

		this.add(distanceLabel);distanceLabel.setBounds(350, 0, 350, 25);
		this.add(luminosityLabel);luminosityLabel.setBounds(350, 30, 350, 25);
		this.add(hlradLabel);hlradLabel.setBounds(350, 60, 350, 25);
		this.add(massLabel);massLabel.setBounds(350, 90, 350, 25);
		this.add(mlLabel);mlLabel.setBounds(350, 120, 350, 25);
		
	}
}
