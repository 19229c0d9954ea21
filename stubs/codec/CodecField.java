// Stand-in for the GF(2^m) field of the Reed-Solomon codec (codec.CodecField): power and log tables built
// from a primitive polynomial; addition is XOR, products go through the tables.
package codec;

public final class CodecField {
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final CodecPolynomial zero;
    public final CodecPolynomial one;

    /** primitive: the field's reducing polynomial as bits (x^8 + x^4 + x^3 + x^2 + 1 is 0x11D); size = 2^m. */
    public CodecField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        this.zero = new CodecPolynomial(this, new int[]{0});
        this.one = new CodecPolynomial(this, new int[]{1});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException("0 has no inverse");
        }
        return expTable[size - 1 - logTable[a]];
    }

    public CodecPolynomial buildMonomial(int degree, int coefficient) {
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new CodecPolynomial(this, coefficients);
    }
}
