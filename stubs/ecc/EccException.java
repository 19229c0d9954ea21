// Stand-in for the modulus-929 error-correction failure (ecc.EccException): a codeword that cannot be repaired.
package ecc;

public class EccException extends Exception {
    private EccException() {
        super("codeword cannot be corrected");
    }

    public static EccException getInstance() {
        return new EccException();
    }
}
