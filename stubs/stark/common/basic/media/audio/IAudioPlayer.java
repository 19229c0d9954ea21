// Stand-in for the maker's audio player interface: play a file or content uri, pause and resume, and tell a
// listener when playing starts or stops and where the playback is; release frees the player.
package stark.common.basic.media.audio;

public interface IAudioPlayer {
    void setListener(IListener listener);

    void play(String path);

    boolean isPlaying();

    void pause();

    void resume();

    void release();

    interface IListener {
        void onPlayChange(boolean isPlaying);

        void onUpdatePlayTime(int curTimeMs, int totalTimeMs);
    }
}
