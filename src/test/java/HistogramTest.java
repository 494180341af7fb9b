/*
 * After setResolution(7) and reset, the test checks that data fall into seven bins of 6000/7
 * km/sec, each about 857.14 wide, and that calculate fits a finite amplitude.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class HistogramTest
{
	// Seven bins of 6000/7 km/sec from 4000.
	@Test
	public void resetAfterSetResolutionBinsAndFitsWithTheNewNumberOfBins()
	{
		Histogram histogram=new Histogram(4000.0, 10000.0, 50);
		histogram.setResolution(7);
		histogram.reset();
		histogram.addData(4100.0);
		histogram.addData(4100.0);
		histogram.addData(5000.0);
		histogram.addData(9990.0);
		histogram.calculate();
		// 4100 is 0.12 bin widths in, 5000 is 1.17 and 9990 is 6.99, so they land in bins 0, 1 and
		// 6.
		assertArrayEquals(new int[]{2, 1, 0, 0, 0, 0, 1}, histogram.countArray);
		assertEquals(7, histogram.binArray.length);
		assertEquals(4000.0+6.5*6000.0/7, histogram.binArray[6], 1e-6);
		assertTrue(histogram.amplitude > 0 && !Double.isInfinite(histogram.amplitude));

		// More bins without reset: the data are binned again.
		histogram.setResolution(10);
		histogram.addData(9990.0);
		// Ten bins are 600 wide; the earlier 9990 and the new one both fall in bin 9.
		assertEquals(2, histogram.countArray[9]);
	}
}
