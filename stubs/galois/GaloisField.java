// Stand-in for the prime Galois field of the modulus-929 error correction (galois.GaloisField): integers
// modulo a prime, inverses by Fermat's little theorem.
package galois;

import polynomial.Polynomial;

public final class GaloisField {
    public static final GaloisField DEFAULT = new GaloisField(929);

    public final int modulus;
    public final Polynomial zero;
    public final Polynomial one;

    public GaloisField(int modulus) {
        this.modulus = modulus;
        this.zero = new Polynomial(this, new int[]{0});
        this.one = new Polynomial(this, new int[]{1});
    }

    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    public int subtract(int a, int b) {
        return (modulus + a - b) % modulus;
    }

    public int multiply(int a, int b) {
        return (int) ((long) a * b % modulus);
    }

    public int inverse(int a) {
        if (a % modulus == 0) {
            throw new ArithmeticException("0 has no inverse");
        }
        int result = 1;
        int base = a % modulus;
        for (int e = modulus - 2; e > 0; e >>= 1) {
            if ((e & 1) != 0) {
                result = multiply(result, base);
            }
            base = multiply(base, base);
        }
        return result;
    }

    public Polynomial buildMonomial(int degree, int coefficient) {
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new Polynomial(this, coefficients);
    }
}
