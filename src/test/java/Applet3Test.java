/*
 * These tests start the applet through AppletViewer.start, on a fresh temporary code base or on
 * the default one. They then act as a user would, by dispatching item, mouse and action events
 * straight to its components. Results are read back from Applet3's static fields, so each test
 * starts the applet anew and checks what that latest start left there. analyzePair writes a
 * two-galaxy cluster and presses Analyze, and three tests build on it. printed swaps System.out so
 * that console output can be checked.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class Applet3Test
{
	/**
	 * JUnit gives each test its own empty folder, so the folder has no data/clusters.txt until a
	 * test writes one.
	 */
	@TempDir
	Path dir;

	/** Runs the task with System.out captured and returns what it printed. */
	static String printed(ThrowingRunnable task) throws Exception
	{
		// The old stream is kept so that the finally block can restore it even when the task
		// throws; without that, later output would go into a discarded buffer.
		PrintStream out=System.out;
		ByteArrayOutputStream buffer=new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try{
			task.run();
		}finally{
			System.setOut(out);
		}
		return buffer.toString();
	}

	/**
	 * This is a Runnable whose run may throw checked exceptions, so that lambdas calling
	 * AppletViewer.start can be passed to printed.
	 */
	interface ThrowingRunnable
	{
		void run() throws Exception;
	}

	/** Picks an entry of the cluster choice as the user does. */
	static void choose(int index)
	{
		// Choice.select changes the selection without notifying item listeners, so the ItemEvent
		// is dispatched by hand with the item now selected; index 0 is the "Select a cluster"
		// prompt.
		Applet3.clusterChoice.select(index);
		Applet3.clusterChoice.dispatchEvent(new ItemEvent(Applet3.clusterChoice, ItemEvent.ITEM_STATE_CHANGED, Applet3.clusterChoice.getSelectedItem(), ItemEvent.SELECTED));
	}

	@Test
	public void startBuildsTheButtonsAndCardsWithTheColourParameters() throws Exception
	{
		// The bare argument becomes the code base and the name=value pairs become parameters; an
		// unreadable activeColor must not stop start.
		Applet3 applet=AppletViewer.start(new String[]{dir.toString(), "bgColor=336699", "activeColor=not-a-colour"});
		assertEquals(new Color(0x336699), applet.getBackground());
		assertEquals(Color.gray, Applet3.selectButton.getBackground());
		assertEquals(Color.darkGray, Applet3.dataButton.getBackground());
		assertEquals("Select", Applet3.selectButton.getLabel());
		assertEquals("Analyze", Applet3.dataButton.getLabel());
		assertEquals(2, applet.centerPanel.getComponentCount());
		assertEquals(700, applet.centerPanel.getBounds().width);
		// The bottom edge is y plus height, so the centre panel must end exactly at 600.
		assertEquals(600, applet.centerPanel.getBounds().y+applet.centerPanel.getBounds().height);
	}

	@Test
	public void listClustersReadsEachLineOrKeepsOnlyThePrompt() throws Exception
	{
		// The fresh folder has no data directory, so the cluster list cannot be opened; a message
		// is printed and the choice keeps only its prompt.
		String output=printed(() -> AppletViewer.start(new String[]{dir.toString()}));
		assertEquals(1, Applet3.clusterChoice.getItemCount());
		assertTrue(output.contains("Unable to open clusters.txt"));

		Files.createDirectories(dir.resolve("data"));
		Files.writeString(dir.resolve("data/clusters.txt"), "Alpha\nBeta\n");
		// Two lines give two entries after the prompt, so there are 3 items in all and the second
		// line, Beta, is at index 2.
		AppletViewer.start(new String[]{dir.toString()});
		assertEquals(3, Applet3.clusterChoice.getItemCount());
		assertEquals("Select a cluster", Applet3.clusterChoice.getItem(0));
		assertEquals("Beta", Applet3.clusterChoice.getItem(2));
	}

	// With the sample that ships beside the classes, the default code base
	@Test
	public void choosingAClusterLoadsItAndThePromptClearsIt() throws Exception
	{
		Applet3 applet=AppletViewer.start(new String[0]);
		choose(1);
		Cluster cluster=Applet3.currentCluster;
		assertEquals("Sample", cluster.name);
		assertEquals(10, cluster.galList.size());
		Galaxy first=(Galaxy)cluster.galList.elementAt(0);
		assertEquals(7000.0, first.vel);
		assertEquals(14.2, first.mag);
		assertEquals(600, cluster.imageSize.width);
		assertEquals(500, cluster.imageSize.height);
		// The velocity range 4000 to 10000 shows up both in the histogram and, written as
		// Double.toString text, in the calculation fields.
		assertEquals(4000.0, Applet3.histogram.xMin);
		assertEquals(10000.0, Applet3.histogram.xMax);
		assertEquals("4000.0", CalculationPanel.calcMinInputField.getText());
		assertEquals("10000.0", CalculationPanel.calcMaxInputField.getText());
		assertEquals("Made-up sample data", applet.dataCreditLabel.getText());
		assertEquals("Blank placeholder image", applet.imageCreditLabel.getText());
		assertTrue(applet.dataCreditHeader.isVisible());
		assertNotNull(Applet3.clusterViewer.clusterImage);

		// Choosing the prompt again clears the cluster from the applet and the viewer, and hides
		// the credit header.
		choose(0);
		assertNull(Applet3.currentCluster);
		assertNull(Applet3.clusterViewer.currentCluster);
		assertNull(Applet3.clusterViewer.clusterImage);
		assertEquals("", applet.dataCreditLabel.getText());
		assertFalse(applet.dataCreditHeader.isVisible());
	}

	static void mouse(Component target, int id, int x, int y, int modifiers)
	{
		// The arguments give a click count of 1 and no popup trigger; x and y are relative to the
		// target.
		target.dispatchEvent(new MouseEvent(target, id, 0, modifiers, x, y, 1, false));
	}

	@Test
	public void pointerAndKeysPickGalaxiesOnTheImage() throws Exception
	{
		AppletViewer.start(new String[0]);
		choose(1);
		Component holder=Applet3.clusterViewer.imageHolder;
		Galaxy first=(Galaxy)Applet3.currentCluster.galList.elementAt(0);

		// At four pixels from the galaxy's point the pointer is still over it, so the property
		// list shows its five lines.
		mouse(holder, MouseEvent.MOUSE_MOVED, first.x+4, first.y+4, 0);
		assertArrayEquals(new String[]{"Number: 1", "Name: SMP-01", "Mag: 14.2", "Vel: 7000.0 km/sec", "Rad: 14.1 arcsec"}, Applet3.propList.getItems());
		// Each press toggles the checked state, and a checked galaxy adds a sixth line to the
		// list.
		mouse(holder, MouseEvent.MOUSE_PRESSED, first.x+4, first.y+4, 0);
		assertTrue(first.isChecked());
		assertEquals("Is in the data set", Applet3.propList.getItem(5));
		mouse(holder, MouseEvent.MOUSE_PRESSED, first.x+4, first.y+4, 0);
		assertFalse(first.isChecked());

		// Eight pixels off, the pointer has left the galaxy and a click toggles nothing.
		mouse(holder, MouseEvent.MOUSE_MOVED, first.x+8, first.y, 0);
		assertEquals(0, Applet3.propList.getItemCount());
		mouse(holder, MouseEvent.MOUSE_PRESSED, first.x+8, first.y, 0);
		assertFalse(first.isChecked());

		// Keys go to the focus owner, which a window that is not shown has not got, so the viewer's
		// key listener is handed the event.
		holder.getKeyListeners()[0].keyPressed(new KeyEvent(holder, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK|InputEvent.ALT_DOWN_MASK|InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_C, 'C'));
		// Ctrl+Alt+Shift+C checks every galaxy of the cluster.
		for(Object galaxy : Applet3.currentCluster.galList) assertTrue(((Galaxy)galaxy).isChecked());
		// A Ctrl-press, here at (0, 0), unchecks them all again.
		mouse(holder, MouseEvent.MOUSE_PRESSED, 0, 0, InputEvent.CTRL_DOWN_MASK);
		for(Object galaxy : Applet3.currentCluster.galList) assertFalse(((Galaxy)galaxy).isChecked());
	}

	static void press(Button button)
	{
		// Component.dispatchEvent runs the listeners before it returns, so the effects of a press
		// can be asserted right after it.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	/**
	 * Starts the applet on a cluster of two galaxies of equal magnitude at 10 and 20 arcsec, with
	 * velocities on bin edges, checks both and presses Analyze.
	 */
	void analyzePair() throws Exception
	{
		Files.createDirectories(dir.resolve("data"));
		Files.writeString(dir.resolve("data/clusters.txt"), "Pair\n");
		// In the two galaxy rows the fields are number, name, x, y, velocity (7000 and 7600),
		// magnitude 15 and radius (10 and 20); the # line gives the 4000 to 10000 range.
		Files.writeString(dir.resolve("data/Pair.db"), "!100!100\n#4000#10000\n$data$image\n1|A|10|10|7000|15|10\n2|B|30|30|7600|15|20\n");
		AppletViewer.start(new String[]{dir.toString()});
		choose(1);
		// Setting checked directly avoids clicking at pixel positions.
		for(Object galaxy : Applet3.currentCluster.galList) ((Galaxy)galaxy).checked=true;
		press(Applet3.dataButton);
	}

	@Test
	public void analyzeFitsTheVelocitiesAndTheLightCurve() throws Exception
	{
		analyzePair();
		// The mean is (7000+7600)/2 = 7300; each deviation is 300, so the sample variance is
		// (90000+90000)/(2-1) = 180000.
		assertEquals(7300.0, Applet3.histogram.getMean(), 1e-9);
		assertEquals(Math.sqrt(180000.0), Applet3.histogram.getSigma(), 1e-9);
		// 120 km/sec bins from 4000: 7000 and 7600 open bins 25 and 30.
		assertEquals(1, Applet3.histogram.countArray[25]);
		assertEquals(1, Applet3.histogram.countArray[30]);
		// The galaxies are equally bright, so within radius 10 lies half the light, which makes 10
		// the half-light radius.
		assertEquals(0.5, Applet3.lightGraph.dataArray[0][1], 1e-12);
		assertEquals(10.0, Applet3.lightGraph.getHlrad(), 1e-9);
		// A velocity at the top of the range opens the last bin.
		Applet3.histogram.addData(10000.0);
		// (10000-4000)/120 = 50 would be past the end of the array, so a velocity at the top edge
		// is counted in bin 49.
		assertEquals(1, Applet3.histogram.countArray[49]);
		assertTrue(Applet3.calcPanel.calcButton.isEnabled());

		// With the prompt chosen, Analyze leaves the light curve empty and disables Calculate.
		choose(0);
		press(Applet3.dataButton);
		assertEquals(0, Applet3.lightGraph.dataArray.length);
		assertFalse(Applet3.calcPanel.calcButton.isEnabled());
	}

	// For the pair, mean 7300, dispersion sqrt(180000), half-light radius 10 arcsec and
	// total luminosity 2e-6.
	@Test
	public void calculateDerivesTheClusterValuesFromTheBoundsAndHubbleConstant() throws Exception
	{
		analyzePair();
		CalculationPanel panel=Applet3.calcPanel;
		press(panel.calcButton);
		// With H0 empty, only the prompt message is shown and no results are filled in.
		assertEquals("Enter a Hubble Constant", panel.invalidH0Label.getText());
		assertEquals("", panel.distanceLabel.getText());

		// The typed bounds 0 and 7500 do not hold: after the press the fields read 4000.0 and
		// 10000.0 again.
		CalculationPanel.calcMinInputField.setText("0");
		CalculationPanel.calcMaxInputField.setText("7500");
		CalculationPanel.h0InputField.setText("70");
		press(panel.calcButton);
		assertEquals("4000.0", CalculationPanel.calcMinInputField.getText());
		assertEquals("10000.0", CalculationPanel.calcMaxInputField.getText());
		assertEquals("", panel.invalidH0Label.getText());
		// 7300/70 is about 104.29 Mpc, which at three significant digits is 104.0.
		assertEquals("Cluster Distance: 104.0 Mpc", panel.distanceLabel.getText());
		assertEquals("Luminosity: 1.71E10 solar luminosities", panel.luminosityLabel.getText());
		// 10 arcsec at 104.29 Mpc is 10/206265*104.29, about 0.005056 Mpc, shown as 0.00506.
		assertEquals("Half-Light Radius: 0.00506 Mpc", panel.hlradLabel.getText());
		assertEquals("Mass: 2.05E12 solar masses", panel.massLabel.getText());
		assertEquals("M/L ratio: 120.0", panel.mlLabel.getText());
	}

	// The histogram is 340 pixels square, from 4000 to 10000 km/sec and 0 to 2 counts.
	@Test
	public void shiftMoveOnTheHistogramPrintsTheDataCoordinates() throws Exception
	{
		analyzePair();
		Histogram histogram=Applet3.histogram;
		// The histogram is painted once on a 340 by 340 image before the pointer is moved over it.
		histogram.paint(new BufferedImage(340, 340, BufferedImage.TYPE_INT_RGB).getGraphics());
		// The centre (170, 170) maps to 4000 + 0.5*6000 = 7000 on x and to 2 - 0.5*2 = 1 count on
		// y, since y grows downward.
		String[] readout=printed(() -> mouse(histogram, MouseEvent.MOUSE_MOVED, 170, 170, InputEvent.SHIFT_DOWN_MASK)).trim().split("\\s+");
		assertEquals(7000.0, Double.parseDouble(readout[0]), 1e-6);
		assertEquals(1.0, Double.parseDouble(readout[1]), 1e-9);
		// Without Shift the same move prints nothing.
		assertEquals("", printed(() -> mouse(histogram, MouseEvent.MOUSE_MOVED, 170, 170, 0)));
	}
}
