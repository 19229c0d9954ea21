// Stand-in for the player's audio event listener (audio.AudioEventListener) and the dispatcher that holds it.
package audio;

public interface AudioEventListener {
    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);

    final class EventDispatcher {
        public final AudioEventListener listener;

        public EventDispatcher(AudioEventListener listener) {
            this.listener = listener;
        }
    }
}
