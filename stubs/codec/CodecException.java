// Stand-in for the Reed-Solomon decoder's checked failure (codec.CodecException): a codeword it cannot repair.
package codec;

public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
