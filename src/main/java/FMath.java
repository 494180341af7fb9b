/**
 * Static numeric helpers that share no state: array extremes, statistics, hyperbolic functions,
 * Carlson elliptic integrals, rounding and small vector and matrix products. leastSquares builds
 * the normal equations and solves them with gaussElim, which rewrites the matrix it is given. ellf
 * and ellpi reflect angles above pi/2 and call raw forms built on rf, and for ellpi also rj; rj in
 * turn calls rc and rf. sigDig turns a digit count into decimal places for roundOff.
 */
public abstract class FMath
{
	
 public static void main(String args[])
	{
		
	}


 /**
  * Because the test is ==, a later equal value takes the position, so {3,5,5} gives 2; an empty
  * array throws at list[0].
  */
 public static int arrayMax(double list[])
 {
   double max = list[0];
   int maxposition = 0;
   for (int i = 1; i < list.length; i++)
    {
	 max = Math.max(max,list[i]);
	 if (max == list[i])
	   maxposition = i;
	}
   return maxposition;
 }

  public static int arrayMin(double list[])
 {
   double min = list[0];
   int minposition = 0;
   for (int i = 1; i < list.length; i++)
    {
	 min = Math.min(min,list[i]);
	 if (min == list[i])
	   minposition = i;
	}
   return minposition;
} 

 /**
  * Returns polynomial coefficients with the constant term first. Row i holds the sums of x^(i+j)
  * in columns 0..order and the sum of x^i*y in the last column. Any exception, such as xVals being
  * shorter than yVals, gives an empty array.
  */
 public static double[] leastSquares(double [] xVals, double [] yVals, int order)
 {
   try
   {	
     double [][] matrix = new double[order+1][order+2];
     for (int i = 0 ; i <= order; i++)
     {
       for (int j = 0; j < yVals.length; j++)
         matrix[i][order+1] = matrix[i][order+1] + (Math.pow(xVals[j],i)*yVals[j]);
       for (int j = 0; j <= order; j++)
       {
	 for (int k = 0; k < yVals.length; k++)
	 {
	   // Example, order 1 with x = {0,1,2}: row 0 gets 3 and 3, and row 1 gets 3 and 5.
	   matrix[i][j] = matrix[i][j] + Math.pow(xVals[k],j+i); 
	 } 
       }
     } 
     return gaussElim(matrix);
   }
   catch (Exception n)
   {
     return new double [0];
   }
 } 

 public static double [] gaussElim(double [][] a)
 {
   //...Gaussian elimination for an N by N+1 system
   //   of equations
   //   The augmented matrix is A. 
   //   Returns the solution vector as an array.
   double temp[];
   int N = a.length;
   double [] X = new double[N];
  
   for( int i = 0; i < N; i++)
   {//...Forward elimination with partial pivoting.
     // Partial pivoting: picks the row at or below i with the largest absolute entry in column i.
     int n = i;
     for (int k = i; k < N; k++)
       if (Math.abs(a[k][i]) > Math.abs(a[n][i]))
         n = k;
     if (n != i)
     {
       temp = a[i];
       a[i] = a[n];
       a[n] = temp;
     }
     // Runs right to left so that a[i][i] keeps the pivot value until it divides itself last and
     // becomes 1.
     for (int k = N; k >= i; k--)
       a[i][k] = a[i][k]/a[i][i];
     for (int k = i+1; k <= N-1; k++)
     {
       // Also runs downward, because a[k][i] is the multiplier and must be used before it is
       // zeroed.
       for(int j = N; j >= i; j--)
         a[k][j] = a[k][j] - a[k][i]*a[i][j];
     } 
   }  
     //...Back substitution.
     for( int i = N -1; i >= 0; i--)
     {
       double sum = a[i][N];
       for (int j = N -1; j > i; j--)
         sum = sum - a[i][j]*X[j];
       X[i] = sum/a[i][i];       
     }  
   return X;
 }

 /**
  * Uses n-1: {1,2,3} has mean 2 and squared deviations summing to 2, so the result is sqrt(2/2) =
  * 1. A single value gives 0/0, which is NaN.
  */
 public static double standardDeviation(double [] list)
 {
   double stdDev     = 0.0;
   double sigma      = 0.0;
   double average    = mean(list);
   for (int i = 0; i < list.length; i++)
     sigma += Math.pow((list[i] - average),2.0);
   stdDev = Math.sqrt(sigma/(list.length -1));
   return stdDev;
 } 

 public static double mean(double [] list)
 {
   double result = 0.0;
   for (int i =0; i < list.length; i++)
     result = result + list[i];
   return result/list.length;
 }         


 public static double cosh(double x)
 {

   return  (Math.exp(x) + Math.exp(-1.0*x))/2.0;
 }

 public static double sinh(double x)
 {

   return  (Math.exp(x) - Math.exp(-1.0*x))/2.0;
 }

 public static double acosh(double x)
 {

   // Below 1 the square-root argument is negative, and Math.sqrt returns NaN.
   return  Math.log(x+Math.sqrt(Math.pow(x,2.0)-1.0));
 }

 public static double asinh(double x)
 {

   return  Math.log(x+Math.sqrt(Math.pow(x,2.0)+1.0));
 }

 //Elliptic integral of the first kind F(phi,k), evaluated with Carlson's rf.
 //Angles beyond pi/2 are reflected about pi/2.
 public static double ellf(double phi, double m)
 {
   double ans;
   double s;
   double pio2 = Math.PI/2.0;
   if (phi <= pio2)
    ans = ellfraw(phi,m);
   else
   {
     s = 2.0*ellfraw(pio2,m);
     ans = s - ellfraw(pio2+pio2-phi,m);
   }
   return ans;
 }

 private static double ellfraw(double phi, double m)
 {
   double s = Math.sin(phi);
   // The product (1-s*m)(1+s*m) is 1 - m^2 sin^2 phi, so m is used as the modulus, not its square.
   double ans = s*rf(Math.pow(Math.cos(phi),2.0),(1.0-s*m)*(1.0+s*m),1.0);
   return ans;
 }
  
 //Carlson's symmetrical form of an incomplete elliptical integral of 
 //the third kind Pi(n, phi, m)
  public static double ellpi(double phi, double en, double m)
 {
   double ans;
   double s;
   double pio2 = 1.570796;
   if (phi <= pio2)
    ans = ellpiraw(phi,en,m);
   else
   {
     s = 2.0*ellpiraw(pio2,en,m);
     ans = s - ellpiraw(pio2+pio2-phi,en,m);
   }
   return ans;
 }

 private static double ellpiraw(double phi, double en, double m)
 {
   double s = Math.sin(phi);
   double enss = en*s*s;
   double cm1 = Math.pow(Math.cos(phi),2.0);
   double d1  = (1.0-s*m)*(1.0+s*m);
   // Subtracts RJ, taken at p = 1 + en*sin^2 phi and scaled by en*sin^2 phi/3, from RF, then
   // multiplies by sin phi.
   return s*(rf(cm1,d1,1.0) - enss*rj(cm1,d1,1.0,1.0+enss)/3.0);
 }
 
 //Codes follow for the symmetric elliptic integrals. rf and rj are
 //used to evaluate elliptic integrals of the first and third kind, respectively; rc()
 //is called by rj().
 //FCT	rf(x,y,z);	Carlson's form of Legendre's incomplete elliptic integral of the first kind.
 //FCT	rc(x,y);	Carlson's degenerate incomplete elliptic integral.
 public static double rf(double x, double y, double z)
 { 
   double ERRTOL = 0.08, TINY = 1.5e-38, BIG = 3.0e37;
   double ans, ex, ey, ez, ed, m, sqrty, sqrtz; 
   double lambda, sqrtx;
   double e3, e22;
   double c1 =(1.0/24.0), c2 = 0.1, c3 =(3.0/44.0), c4 = (1.0/14.0);
   // Negative or out-of-range arguments return 0.0 instead of throwing.
   if (Math.min(Math.min(x,y),z) < 0.0 || (Math.min(Math.min(x+y,x+z),y+z) < TINY) ||
Math.max(Math.min(x,y),z) > BIG)
   {
     ans = 0.0;
   }
   else
   {
     // Each pass replaces x, y and z by (value+lambda)/4, which keeps RF unchanged while the three
     // values close in on their mean m. The loop stops once every relative deviation from m is
     // within ERRTOL; the series in e2 and e3 then finishes the result.
     do
     {
       sqrtx = Math.sqrt(x);
       sqrty = Math.sqrt(y);
       sqrtz = Math.sqrt(z);
       lambda = sqrtx*(sqrty+sqrtz) + sqrty*sqrtz;
       x = .25*(x+lambda);
       y = .25*(y+lambda);
       z = .25*(z+lambda);
       m = .3333333333333333*(x+y+z);
       ex = (m - x)/m;
       ey = (m - y)/m;
       ez = (m - z)/m;
       ed = Math.max(Math.max(Math.abs(ex),Math.abs(ey)),Math.abs(ez));
     }
     while (ed > ERRTOL);
     e22 = ex*ey - Math.pow(ez,2.0);
     e3  = ex*ey*ez;
     ans = (1.0 + (c1*e22 - c2 - c3*e3)*e22 + c4*e3)/Math.sqrt(m);
   }
   return ans;
 }

  public static double rj(double x, double y, double z, double p)
 {
   double a = 0.0;
   double b = 0.0;
   double rcx = 0.0;
   double ERRTOL = .05, TINY = 2.5e-13, BIG = 9.0e11;
   double ans, ex, ey, ez, ep, m, sqrty, sqrtz, alpha;
   double beta;
   double lambda, sqrtx;
   double xt, yt, zt, pt;
   double ea, eb, ec, ed, ee;
   double c1 =(3.0/14.0), c2 =(1.0/3.0), c3 =(3.0/22.0), c4 = (3.0/26.0);
   double c5 =.75*c3, c6 =1.5*c4, c7 =.5*c2, c8 =c3 +c3;
   double sigma = 0.0;
   double pow= 1.0;

   // Argument limits are checked but not enforced.
   if (!(Math.min(Math.min(x,y),z) < 0.0) && !(Math.min(Math.min(x+y,x+z),Math.min(y+z,Math.abs(p))) < TINY) 
       && Math.max(Math.max(x,y),Math.max(z,Math.abs(p))) > BIG)
   {
      
   }

   // For p <= 0, x, y and z are sorted into xt <= yt <= zt and p is replaced by a positive pt. The
   // values a, b and rcx are kept for the conversion back at the end.
   if (p > 0.0)
   {
     xt = x;
     yt = y;
     zt = z;
     pt = p;
   }
   else
   {
     xt = Math.min(Math.min(x,y),z);
     zt = Math.max(Math.max(x,y),z);
     yt = (x +y +z) - xt - zt;
     a = 1.0/(yt-p);
     b = a*(zt-yt)*(yt-xt);
     pt = yt + b;
     rcx = rc(xt*zt/yt, p*pt/yt);
   }
  
     
   do
   {
     sqrtx = Math.sqrt(xt);
     sqrty = Math.sqrt(yt);
     sqrtz = Math.sqrt(zt);
     lambda =sqrtx*(sqrty+sqrtz) + sqrty*sqrtz;
     alpha =Math.pow(pt*(sqrtx+sqrty+sqrtz) + sqrtx*sqrty*sqrtz,2.0);
     beta  =pt*Math.pow(pt+lambda,2.0);
     // The rc terms are weighted by pow, which falls by a factor of four each pass, as the
     // arguments are quartered.
     sigma = sigma + (pow*rc(alpha,beta));
     pow = .25*pow;
     xt = .25*(xt+lambda);
     yt = .25*(yt+lambda);
     zt = .25*(zt+lambda);
     pt = .25*(pt+lambda);
     m = .2*(xt+yt+zt+pt+pt);
     ex = (m - xt)/m;
     ey = (m - yt)/m;
     ez = (m - zt)/m;
     ep = (m - pt)/m;
   }
   while (Math.max(Math.max(Math.abs(ex),Math.abs(ey)),Math.max(Math.abs(ez),Math.abs(ep))) > ERRTOL);
   ea  = ex*(ey+ez) + ey*ez; 
   eb  = ex*ey*ez;
   ec  = Math.pow(ep,2.0);
   ed  = ea - 3.0*ec;
   ee  = eb + 2.0*ep*(ea-ec);
   ans = 3.0*sigma+pow*(1.0 + ed*(-c1 + c5*ed - c6*ee) + eb*(c7 + ep*(-c8 + ep*c4))
         + ep*ea*(c2 - ep*c3) - c2*ep*ec)/(m*Math.sqrt(m));
   if (p <= 0.0) ans = a*(b*ans + 3.0*(rcx - rf(xt,yt,zt)));
   return ans;
 } 


 public static double rc(double x, double y)
 {
   double ERRTOL = .04, TINY = 1.69e-38, BIG = 3.0e37;
   double c1 =.3, c2 = 1.0/7.0, c3 = .375, c4 = 9.0/22.0, ans, s, alamb, ave, w, sqrty, sqrtx, xt, yt;
   
   // Argument limits are checked but not enforced.
   if (!(x < 0.0) && (y != 0.0) && !(x+Math.abs(y) < TINY) && !(x+Math.abs(y) > BIG) && (y < -1.72e19) && (x > 0.0 && x < 0.010281960000000001))
   { 
    
   }

   // For y <= 0, the call is shifted to xt = x - y and yt = -y with weight w = sqrt(x)/sqrt(xt),
   // so the loop sees a positive yt.
   if (y > 0.0)
   {
     xt = x;
     yt = y;
     w = 1.0;
   }
   else
   {
     xt = x-y;
     yt = -1.0*y;
     w = Math.sqrt(x)/Math.sqrt(xt);
   }
     
   do
   {
     sqrtx = Math.sqrt(xt);
     sqrty = Math.sqrt(yt);
     alamb = 2.0*sqrtx*sqrty + yt;
     xt = .25*(xt+alamb);
     yt = .25*(yt+alamb);
     ave = .3333333333333333*(xt+yt+yt);
     s = (yt - ave)/ave;
   }
   while (Math.abs(s) > ERRTOL);
   ans = w*(1.0 + s*s*(c1+s*(c2 + s*(c3+s*c4))))/Math.sqrt(ave);
   return ans;

 }

 /**
  * Scales, rounds and unscales: 3.14159 with 2 places gives round(314.159) = 314, then 3.14. For
  * scientific notation only the mantissa is rounded and the exponent text is put back, so
  * 1.23456E-5 gives 1.23E-5.
  */
 public static double roundOff(double value,int places) 
 {
   if (Double.toString(value).indexOf('E') == -1)
   return Math.round(value * Math.pow(10.0,places)) / Math.pow(10.0,places);
   else 
   {
      String S1 = Double.toString(value);
      String exponent = S1.substring(S1.indexOf('E'),S1.length());
      String inter = Double.toString(roundOff(Double.valueOf(S1.substring(0,S1.indexOf('E'))).doubleValue(),places));
      return Double.valueOf(inter+exponent).doubleValue();       
   }
 }

 /**
  * decimalIndex counts the characters before the point, a minus sign included. Example: 12.3456
  * with 3 digits gives index 2, hence 1 place and 12.3. Below one, it is minus the zeros after the
  * point: 0.012345 with 3 digits gives index -1, hence 4 places and 0.0123.
  */
 public static double sigDig(double value,int digits)
 {
   String temp = Double.toString(value);
   // In scientific notation this is the position of '.' in the mantissa, 1 or 2, so the mantissa
   // gets digits-1 or digits-2 places.
   int decimalIndex = temp.indexOf('.');
   if (Math.abs(value) < 1 && value != 0 && temp.indexOf('E') == -1)
     decimalIndex = (int)Math.floor(Math.log10(Math.abs(value))) + 1;
   int inputDecimalplaces = digits - decimalIndex;
   double result  = roundOff(value,inputDecimalplaces);
   return result; 
 } 

 public static double rss(double value1,double value2, double value3) 
 {
   return  Math.sqrt(Math.pow(value1,2.0) + Math.pow(value2,2.0) + Math.pow(value3,2.0));
 }

  public static double rss(double value1,double value2) 
 {
   return  Math.sqrt(Math.pow(value1,2.0) + Math.pow(value2,2.0));
 }

 public static double dotprod(double [] A, double [] B)
 {
   
   if (A.length != B.length)
     return Double.NaN;
   double sum = 0;
   for (int i = 0; i < A.length; i++)
     sum = sum + A[i]*B[i];
   return sum;
 }         

 public static double [][] matrixmult(double [][] A, double [][] B) 
 {
   // Returns null when A's column count differs from B's row count. A[0] and B[0] set the
   // dimensions for every row.
   if (A[0].length != B.length)
     return null;
   double [][] C = new double [A.length][B[0].length];
   for (int i = 0; i < A.length; i++)
   {
     for (int j = 0; j <  A[0].length; j++)
 
     { 
       if (B[0].length > 1 )
       {  
         for(int k = 0; k < B[0].length ; k++)
         C[i][k] = C[i][k] + A[i][j]*B[j][k];
       }
       else
         C[i][0] = C[i][0] + A[i][j]*B[j][0];
     }      
   }
     
   return C;
 }
}
