import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

public class FMathTest
{
	// Job 15
	@Test
	public void vectorsAndMatrices()
	{
		double[][] a={{1, 2, 3}, {4, 5, 6}};
		double[][] b={{7, 8}, {9, 10}, {11, 12}};
		assertArrayEquals(new double[][]{{58, 64}, {139, 154}}, FMath.matrixmult(a, b));
		assertArrayEquals(new double[][]{{14}, {32}}, FMath.matrixmult(a, new double[][]{{1}, {2}, {3}}));
		assertNull(FMath.matrixmult(a, a));
	}
}
