/*
 * Tracks a set of round video players so they can be paused, resumed or released together. Each
 * player appears at most once, and all mutating and bulk methods lock on the registry.
 */
package app.config;

import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerRegistry {

    private List<CommonRoundVideoPlayer> players = new ArrayList<>();

    /**
     * Duplicates are rejected by an equals check, so registering the same player twice never leads
     * to a double pause or release.
     */
    public synchronized void register(CommonRoundVideoPlayer player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    /**
     * Not synchronized itself; releasePlayer calls it while already holding the lock.
     */
    public boolean isRegistered(CommonRoundVideoPlayer player) {
        if (CollectionUtils.isEmpty(players)) {
            return false;
        }

        return players.contains(player);
    }

    public synchronized boolean isAnyPlaying() {
        for (CommonRoundVideoPlayer player : players) {
            if (player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    public synchronized void pauseAll() {
        for (CommonRoundVideoPlayer player : players) {
            player.pausePlayer();
        }
    }

    public synchronized void releaseAll() {
        try {
            if (!CollectionUtils.isEmpty(players)) {
                // release unregisters the player, so the loop walks a copy of the list
                for (CommonRoundVideoPlayer player : new ArrayList<>(players)) {
                    if (player != null) {
                        player.release(this);
                    }
                }
                // The final clear empties the list even for a player whose release did not
                // unregister it.
                players.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void releasePlayer(CommonRoundVideoPlayer player) {
        if (player != null && isRegistered(player)) {
            // Released before removal; the remove has no effect if release already unregistered
            // the player.
            player.release(this);
            players.remove(player);
        }
    }

    public synchronized void unregister(CommonRoundVideoPlayer player) {
        if (player != null) {
            players.remove(player);
        }
    }

    public synchronized void resumeAll() {
        for (CommonRoundVideoPlayer player : players) {
            player.resumePlayer();
        }
    }
}
