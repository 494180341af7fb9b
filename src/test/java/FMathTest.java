/*
 * These tests check FMath's numeric helpers against hand-worked results or closed forms:
 * statistics, extremes, a polynomial fit with Gaussian elimination, hyperbolic functions, Carlson
 * and Legendre elliptic integrals, rounding, and vector and matrix products.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

public class FMathTest
{
	@Test
	public void meanAndSampleStandardDeviation()
	{
		double[] list={2, 4, 4, 4, 5, 5, 7, 9};
		assertEquals(5.0, FMath.mean(list), 1e-12);
		// The mean is 40/8 = 5; the squared deviations sum to 9+1+1+1+0+0+4+16 = 32, and dividing
		// by n-1 = 7 gives the sample form.
		assertEquals(Math.sqrt(32.0/7), FMath.standardDeviation(list), 1e-12);
	}

	@Test
	public void extremesTakeTheLastOnTies()
	{
		// The maximum 5 sits at indices 1 and 2, and the minimum 1 at indices 1 and 3.
		assertEquals(2, FMath.arrayMax(new double[]{3, 5, 5, 1}));
		assertEquals(3, FMath.arrayMin(new double[]{2, 1, 4, 1}));
	}

	@Test
	public void leastSquaresAndGaussElim()
	{
		double[] x={0, 1, 2, 3, 4};
		double[] y=new double[5];
		for(int i=0; i<5; i++) y[i]=1+2*x[i]+3*x[i]*x[i];
		// The points lie exactly on 1+2x+3x², so a degree-2 fit returns its coefficients from the
		// constant term up.
		assertArrayEquals(new double[]{1, 2, 3}, FMath.leastSquares(x, y, 2), 1e-9);
		// Fewer x than y values: the fit fails and gives an empty array.
		assertEquals(0, FMath.leastSquares(new double[]{0, 1}, y, 2).length);
		// A zero first pivot needs the rows swapped: y = 2, x + y = 3.
		assertArrayEquals(new double[]{1, 2}, FMath.gaussElim(new double[][]{{0, 1, 2}, {1, 1, 3}}), 1e-12);
	}

	@Test
	public void hyperbolicFunctions()
	{
		assertEquals(Math.cosh(1.3), FMath.cosh(1.3), 1e-12);
		assertEquals(Math.sinh(-1.3), FMath.sinh(-1.3), 1e-12);
		assertEquals(1.3, FMath.acosh(Math.cosh(1.3)), 1e-12);
		assertEquals(-1.3, FMath.asinh(Math.sinh(-1.3)), 1e-12);
	}

	// Carlson's test values, and K(k), E(k) for the modulus k = 0.5.
	@Test
	public void ellipticIntegrals()
	{
		assertEquals(1.3110287771461, FMath.rf(1, 2, 0), 1e-6);
		// R_C(0, y) is pi/(2 sqrt y), so y = 1/4 gives pi.
		assertEquals(Math.PI, FMath.rc(0, 0.25), 1e-8);
		assertEquals(Math.log(2)/3, FMath.rc(0.25, -2), 1e-8);
		assertEquals(0.14297579667157, FMath.rj(2, 3, 4, 5), 1e-8);
		assertEquals(0.24723819703052, FMath.rj(2, 3, 4, -0.5), 1e-8);
		// Permuting the first three arguments must not change R_J.
		assertEquals(0.24723819703052, FMath.rj(4, 2, 3, -0.5), 1e-10);

		double k=1.685750354812596;
		assertEquals(k, FMath.ellf(Math.PI/2, 0.5), 1e-6);
		// The integrand is symmetric about pi/2, so F(pi, k) = 2K(k).
		assertEquals(2*k, FMath.ellf(Math.PI, 0.5), 1e-6);
		// 1/(1 + n sin^2): with k = 0 the integral to pi/2 is pi/(2 sqrt(1 + n)), and with n = -k^2
		// it is E(k)/(1 - k^2).
		assertEquals(Math.PI/4, FMath.ellpi(Math.PI/2, 3, 0), 1e-6);
		assertEquals(1.4674622093394272/0.75, FMath.ellpi(Math.PI/2, -0.25, 0.5), 1e-6);
	}

	@Test
	public void roundingToPlacesAndSignificantDigits()
	{
		assertEquals(1234.57, FMath.roundOff(1234.5678, 2));
		// A negative number of places rounds to hundreds.
		assertEquals(1200.0, FMath.roundOff(1234.5, -2));
		assertEquals(1.23E-5, FMath.roundOff(1.23456E-5, 2));
		assertEquals(12.3, FMath.sigDig(12.3456, 3));
		assertEquals(0.0123, FMath.sigDig(0.012345, 3));
		// sigDig keeps three significant digits at any magnitude.
		assertEquals(1.71E10, FMath.sigDig(1.7119049E10, 3));
	}

	@Test
	public void vectorsAndMatrices()
	{
		assertEquals(5.0, FMath.rss(3, 4));
		assertEquals(3.0, FMath.rss(1, 2, 2));
		assertEquals(32.0, FMath.dotprod(new double[]{1, 2, 3}, new double[]{4, 5, 6}));
		// Vectors of different lengths give NaN.
		assertEquals(Double.NaN, FMath.dotprod(new double[]{1, 2}, new double[]{1}));

		double[][] a={{1, 2, 3}, {4, 5, 6}};
		double[][] b={{7, 8}, {9, 10}, {11, 12}};
		assertArrayEquals(new double[][]{{58, 64}, {139, 154}}, FMath.matrixmult(a, b));
		assertArrayEquals(new double[][]{{14}, {32}}, FMath.matrixmult(a, new double[][]{{1}, {2}, {3}}));
		// Two 2x3 matrices cannot be multiplied, so the result is null.
		assertNull(FMath.matrixmult(a, a));
	}
}
