// Stand-in for the player library's CueGroup (text): subtitle cues shown together, handed to listeners as is.
package text;

public final class CueGroup {
}
