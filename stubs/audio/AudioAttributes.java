// Stand-in for the player library's AudioAttributes (audio): the audio usage, handed to listeners as is.
package audio;

public final class AudioAttributes {
}
